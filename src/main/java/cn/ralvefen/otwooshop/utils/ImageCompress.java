/*
 * Copies or shrinks picked images into the external storage DCIM folder and returns the new files.
 * get() hands out the single shared instance and clears the static mStrings list, so each batch
 * must start with get(). compressImg walks the ImageItem list and skips empty paths, missing files
 * and files whose size reads as zero. It passes the rest to compress and collects each non-null
 * output path in mStrings in input order. Files under COMPRESS_LIMIT bytes are copied as they are;
 * larger ones are downsampled and re-encoded.
 */
package cn.ralvefen.otwooshop.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.garnotia.myutils.LogPlus;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * <创建图片工具类，用于压缩多张图片>
 *
 */
public class ImageCompress {
    /**
     * Byte threshold: a file of 399999 bytes is copied unchanged, and one of 400000 or more is
     * re-encoded.
     */
    private static final int COMPRESS_LIMIT = 400000;// 图片大小限制
    private static final String IMG_PATH = "/DCIM/";
    /**
     * Output paths of the current batch; static, shared by every caller, and reset only by get().
     */
    private static ArrayList<String> mStrings;

    private static class Holder {
        private static ImageCompress img = new ImageCompress();
    }

    public static ImageCompress get() {
        mStrings = new ArrayList<>();
        return Holder.img;
    }


    /**
     * Returns only the first output path as a File; if no picture yields output, mStrings is empty
     * and get(0) throws IndexOutOfBoundsException, and without a fresh get() first it returns an
     * earlier batch's first output.
     */
    public File compressImg(List<ImageItem> publishImgPaths) {
        for (ImageItem s : publishImgPaths) {
            String filePath = s.path;
            File file = new File(filePath);
            // 判断这个路径是否为空，是否存在
            if (isInvalid(filePath)) continue;
            if (!file.exists()) continue;
            String s1 = formetFileSize(getFileSize(new File(filePath)));
            // getFileSize also returns 0 when the size cannot be read, so such files are skipped
            // as well.
            if ("0B".equals(s1)) {
                continue;
            } else {
                String s2 = compress(filePath);
                if (s2 != null) mStrings.add(s2);
            }
        }

        return new File(mStrings.get(0));
    }

    /**
     * Returns at most imageNumber results; pictures that could not be read or written are left
     * out.
     */
    public List<File> compressImg(List<ImageItem> publishImgPaths, int imageNumber) {
        for (ImageItem s : publishImgPaths) {
            String filePath = s.path;
            File file = new File(filePath);
            // 判断这个路径是否为空，是否存在
            if (isInvalid(filePath)) continue;
            if (!file.exists()) continue;
            String s1 = formetFileSize(getFileSize(new File(filePath)));
            if ("0B".equals(s1)) {
                continue;
            } else {
                String s2 = compress(filePath);
                if (s2 != null) mStrings.add(s2);
            }
        }
        ArrayList<File> objects = new ArrayList<>();
        // imageNumber caps the result; 0 or a negative value gives an empty list, and paths kept
        // from earlier calls since the last get() come first.
        for (int i = 0; i < imageNumber && i < mStrings.size(); i++) {
            objects.add(new File(mStrings.get(i)));
        }
        return objects;
    }


    /**
     * Returns the absolute output path, or null when the path is empty, the file is missing,
     * decoding fails or writing fails.
     */
    private String compress(String path) {
        // 要保存的文件路径
        String lastFileName = null;
        // 判断这个路径是否为空，是否存在
        if (isInvalid(path)) return lastFileName;
        File file = new File(path);
        if (!file.exists()) return lastFileName;
        FileOutputStream fileOutputStream = null;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        // 时间戳做名称, with the picture's place in this run: pictures of one millisecond keep apart
        String fileName = System.currentTimeMillis() + "_" + mStrings.size();
        // The check is case-sensitive: "a.png" stays PNG, while "a.PNG" and every other ending
        // become JPEG with a .jpg name.
        if (path.endsWith("png")) {
            //原路径是png图，格式保持一致
            fileName += ".png";
            format = Bitmap.CompressFormat.PNG;
        } else {
            fileName += ".jpg";
        }
        lastFileName = IMG_PATH + fileName;
        // The output goes into the DCIM folder of external storage, named by the millisecond
        // timestamp and its place in the run.
        lastFileName = String.format("%s%s", Environment.getExternalStorageDirectory(), lastFileName);
        LogPlus.e("lastFileName", lastFileName);
        // copy keeps the original bytes; a failed copy turns the result into null, so compressImg
        // leaves it out.
        if (file.length() < COMPRESS_LIMIT) lastFileName = copy(path, lastFileName) ? lastFileName : null;
        else {
            // 保存图片
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 将图片变为原来的 1/2
            options.inSampleSize = 2;
            // 读取SD卡的文件
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) return null;
            // 压缩质量50%
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 50 applies to JPEG; Android's PNG encoder is lossless and ignores it.
            bitmap.compress(format, 50, baos);
            try {
                fileOutputStream = new FileOutputStream(lastFileName);
                byte[] bytes = baos.toByteArray();
                fileOutputStream.write(bytes);
                if (bitmap != null) bitmap.recycle();
                System.gc();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                lastFileName = null;
            } catch (IOException e) {
                e.printStackTrace();
                lastFileName = null;
            } finally {
                try {
                    if (baos != null) baos.close();
                    if (fileOutputStream != null) fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return lastFileName;
    }

    /**
     * 判断字符串是否为空
     */
    private static boolean isInvalid(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * 转换文件大小
     */
    private static String formetFileSize(long fileS) {
        // Formats a byte count with one decimal and a unit: 1536 becomes "1.5KB" and 0 becomes
        // "0B"; callers compare only against "0B".
        DecimalFormat df = new DecimalFormat("#.0");
        String fileSizeString;
        if (fileS == 0) fileSizeString = "0B";
        else if (fileS < 1024) fileSizeString = df.format((double) fileS) + "B";
        else if (fileS < 1048576) fileSizeString = df.format((double) fileS / 1024) + "KB";
        else if (fileS < 1073741824) fileSizeString = df.format((double) fileS / 1048576) + "MB";
        else fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        return fileSizeString;
    }

    private static long getFileSize(File f) {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
                try {
                    // For a local file, available() reports the bytes left to read, which before
                    // any read is the file length; errors leave size at 0.
                    size = fis.available();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null) fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            LogPlus.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * Streams srcPath into dstPath in 1024-byte chunks and returns true only once every byte has
     * been written; open, read or write errors return false.
     */
    private static boolean copy(String srcPath, String dstPath) {
        boolean flag = false;
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(srcPath);
            out = new FileOutputStream(dstPath);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            flag = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }
}
