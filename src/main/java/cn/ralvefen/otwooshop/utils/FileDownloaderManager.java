/*
 * Downloads a language pack from a url into the language folder of the app's external files, and
 * checks whether a named file is already in that folder. A download's progress, completion and
 * errors go to the caller's FileDownLoaderCallBack, while its pending, paused and warn events are
 * dropped. The single instance is made on the first getInstance call and holds no state, so each
 * call works only from the Context it is given.
 */
package cn.ralvefen.otwooshop.utils;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * Downloads over FileDownloader into the app's external files.
 */
public class FileDownloaderManager {
    /**
     * The folder of the language files, which LanguageManager reads.
     */
    public static final String LANGUAGE_DIR = "download_language";
    private static FileDownloaderManager instance;

    public static FileDownloaderManager getInstance() {
        if (instance == null) {
            instance = new FileDownloaderManager();
        }
        return instance;
    }

    /**
     * True only if a file of that name is in the same folder that startDownLoadFileLanguage writes
     * to, so the name must be the one the download was saved under.
     */
    public boolean hasDownLoadFile(Context context, String fileName) {
        return new File(context.getExternalFilesDir(LANGUAGE_DIR), fileName).exists();
    }

    /**
     * Downloads a language file into the language folder, under the name that the server gives it.
     */
    public void startDownLoadFileLanguage(Context context, String url, final FileDownLoaderCallBack callBack) {
        // The true passed to setPath makes the path a folder, so the library names the file inside
        // it; start() queues the task at once and no handle to it is kept here.
        FileDownloader.getImpl().create(url)
                .setPath(context.getExternalFilesDir(LANGUAGE_DIR).getPath(), true)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Each forwarded event calls the callback without a null check, so a
                        // callback must be given.
                        callBack.downLoadProgress(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        callBack.downLoadComplated(task);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        callBack.downLoadError(task, e);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                }).start();
    }

    /**
     * A download ends in either downLoadComplated or downLoadError; downLoadProgress may come any
     * number of times before that.
     */
    public interface FileDownLoaderCallBack {
        void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);

        void downLoadComplated(BaseDownloadTask task);

        void downLoadError(BaseDownloadTask task, Throwable e);
    }
}
