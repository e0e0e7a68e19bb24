/*
 * Lets the user pick an app language from a list fetched from the server, then enters the chat
 * conversation list. On creation it requests runtime permissions, ignoring the outcome, and loads
 * the language entries into the adapter. Confirming the selection either reuses a language file
 * already on disk or downloads it first. In both cases LanguageManager switches to that file and
 * id, and connectRongIm then connects the chat service when a token is stored. startMainActivity
 * opens the conversation list and finishes this screen, both after a successful connection and
 * when no token or an invalid one is found.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.adapter.SelectLanguageAdapter;
import cn.ralvefen.otwooshop.main.bean.LanguageBean;
import cn.ralvefen.otwooshop.utils.FileDownloaderManager;
import cn.ralvefen.otwooshop.utils.LanguageManager;
import cn.ralvefen.otwooshop.utils.UserHelper;

import com.ralvefen.dlcpermissionlibrary.PermissionCallback;
import com.ralvefen.dlcpermissionlibrary.PermissionUtil;
import com.ralvefen.dlcrongcloudlibrary.mInterface.ConnectCallback;
import com.ralvefen.dlcrongcloudlibrary.tool.DLCIMKitTools;
import com.ralvefen.dlcrongcloudlibrary.tool.DLCIMTools;
import com.ralvefen.dlcrongcloudlibrary.tool.PolymerizationSetting;
import com.liulishuo.filedownloader.BaseDownloadTask;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class SelectLanguageActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    @BindView(R.id.logo_tv)
    TextView mLogoTv;
    private SelectLanguageAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_select_language;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Language data may be null here, so the title text is only set when it exists.
        if (mLanguangeData != null) {
            mLogoTv.setText(mLanguangeData.Home.appName);
        }
        requestPermission();
        initRecycler();
        initData();
    }

    private void requestPermission() {
        // Both callbacks are empty, so granting or denying permissions does not change the rest of
        // the flow.
        PermissionUtil
                .getInstance(getApplicationContext())
                .requestAllDynamicPermissons(this, new PermissionCallback.TwoMethodCallback() {
                    @Override
                    public void onSuccessCallback(String[] successPermissions) {

                    }

                    @Override
                    public void onDeniedCallback(String[] deniedPermissions) {
                    }
                });
    }

    /**
     * Overridden with an empty body, so the base class's implementation of this hook does not run
     * on this screen.
     */
    @Override
    protected void setLanguageStatus() {

    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_decoration_line));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mAdapter = new SelectLanguageAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // Takes the wait text from a string resource rather than from the language data, which
        // onCreate treats as possibly null.
        showWaitingDialog(R.string.qingshaohou, true);

        MainHttp.get().queryLanguage(new Bean01Callback<LanguageBean>() {
            @Override
            public void onSuccess(LanguageBean languageBean) {
                // Replaces the adapter's list with the server's entries; on failure only a toast
                // is shown and the list keeps its previous contents.
                mAdapter.setNewData(languageBean.data);
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                dismissWaitingDialog();
            }
        });
    }


    private void connectRongIm() {
        // Without a stored token the chat connection is skipped and the conversation list opens
        // directly.
        if (TextUtils.isEmpty(UserHelper.get().getRongToken())) {
            startMainActivity();
        } else {
            DLCIMTools.getInstance(getActivity()).connect(UserHelper.get().getRongToken(), new ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.e("print", "融云token错误或过期 ");
                    startMainActivity();
                }

                @Override
                public void onSuccess(String userid) {
                    // Registers the current user with the chat UI, using the returned id along
                    // with the nickname and cover image stored by UserHelper.
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(userid, UserHelper.get().getNickname(), Uri.parse(UserHelper.get().getUserCover())));
                    startMainActivity();
                    dismissWaitingDialog();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // On a connection error the dialog is closed and the user stays on this
                    // screen, so they can confirm again.
                    showOneToast(errorMsg);
                    dismissWaitingDialog();
                }
            });
        }
    }

    private void startMainActivity() {
        PolymerizationSetting setting = new PolymerizationSetting();
        setting.setPrivate(false);//设置私聊/会话列表是否支持聚合
        setting.setGroup(false);//设置群组会话列表是否支持聚合
        setting.setChatroom(false);//设置聊天室是否加入至会话列表
        setting.setDiscussion(false);//设置是否支持设置讨论组
        DLCIMKitTools.getInstance(getActivity()).startConversationList(setting);
        // Finishing removes the language screen from the back stack, so pressing back does not
        // return here.
        finish();
    }


    @OnClick(R.id.btn_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Only a null list is guarded; getItem is then called with the adapter's current
                // selection index.
                if (mAdapter.getData() != null) {
                    showWaitingDialog(R.string.qingshaohou, true);
                    LanguageBean.DataBean item = mAdapter.getItem(mAdapter.getSelectPosition());
                    // A language file on disk is named by the entry's fileName plus a .txt
                    // extension; if that file exists, no download is needed.
                    if (FileDownloaderManager.getInstance().hasDownLoadFile(SelectLanguageActivity.this, item.fileName + ".txt")) {
                        // The language is set before connecting because connectRongIm can finish
                        // this activity at once when no token is stored.
                        LanguageManager.getInstance().setLanguage(item.fileName, item.id);
                        connectRongIm();
                    } else {
                        // The download address carries the selected entry's id as a query
                        // parameter.
                        String downloadUrl = "http://www.store.example/api/common/selectButton?id=" + item.id;
                        FileDownloaderManager.getInstance().startDownLoadFileLanguage(getActivity(), downloadUrl, new FileDownloaderManager.FileDownLoaderCallBack() {
                            @Override
                            public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                            }

                            @Override
                            public void downLoadComplated(BaseDownloadTask task) {
                                Log.e("SelectLanguageActivity", "下载完成");
                                // Follows the same order as the cached path: switch the language,
                                // then connect.
                                LanguageManager.getInstance().setLanguage(item.fileName, item.id);
                                connectRongIm();
                            }

                            @Override
                            public void downLoadError(BaseDownloadTask task, Throwable e) {
                                Log.e("SelectLanguageActivity", "下载错误：" + e.getMessage());
                                // A failed download only logs the error and closes the dialog; the
                                // language stays unchanged and the user remains on this screen.
                                dismissWaitingDialog();
                            }
                        });
                    }
                }
                break;
        }
    }
}
