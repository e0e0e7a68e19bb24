package cn.ralvefen.otwooshop;

import android.app.Application;

import cn.ralvefen.commonlibrary.okgo.OkGoWrapper;
import cn.ralvefen.commonlibrary.utils.PrefUtil;
import cn.ralvefen.otwooshop.other.MyErrorTranslator;

import com.facebook.FacebookSdk;
import com.liulishuo.filedownloader.FileDownloader;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PrefUtil.init(this);
        OkGoWrapper.instance().setErrorTranslator(new MyErrorTranslator());
        FileDownloader.setup(this);
        FacebookSdk.sdkInitialize(this);
    }
}
