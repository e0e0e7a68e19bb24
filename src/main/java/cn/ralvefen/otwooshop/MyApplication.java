package cn.ralvefen.otwooshop;

import android.app.Application;

import cn.ralvefen.commonlibrary.okgo.OkGoWrapper;
import cn.ralvefen.commonlibrary.utils.PrefUtil;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.otwooshop.other.GlideImageLoader;
import cn.ralvefen.otwooshop.other.MyErrorTranslator;
import cn.ralvefen.otwooshop.utils.RongImManager;

import com.facebook.FacebookSdk;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.imagepicker.ImagePicker;
import com.ralvefen.dlcrongcloudlibrary.style.BusinessCardMessageContent;
import com.ralvefen.dlcrongcloudlibrary.style.BusinessCardMessageItemProvider;
import com.ralvefen.dlcrongcloudlibrary.style.TransferAccountsContent;

import io.rong.imkit.RongIM;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PrefUtil.init(this);
        ResUtil.init(this);
        OkGoWrapper.instance().setErrorTranslator(new MyErrorTranslator());
        FileDownloader.setup(this);
        FacebookSdk.sdkInitialize(this);
        // The picture picker shows the pictures with Glide on every screen that opens it.
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        // The IM: the library's message types and the template of business cards, the user-info
        // provider and the listener for friend-deletion notices.
        RongIM.registerMessageType(BusinessCardMessageContent.class);
        RongIM.registerMessageType(TransferAccountsContent.class);
        RongIM.registerMessageTemplate(new BusinessCardMessageItemProvider());
        RongImManager.getInstance().setRongProvider();
    }
}
