/*
 * Lists the selectable languages, marks the user's current one, and on confirm switches the app to
 * the chosen language. initRecycler sets up mAdapter, then initData fills it from queryLanguage
 * and sets its selected position. onViewClicked reads the selected item from mAdapter. If a
 * "<fileName>.txt" file is already stored locally, it is applied at once. Otherwise the file is
 * downloaded first and applied on completion. Applying it means LanguageManager.setLanguage
 * followed by startMainActivity.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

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

import com.liulishuo.filedownloader.BaseDownloadTask;

public class MineSelectLanguageActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    /**
     * Holds the fetched language list and the selected index; written by initData's callback and
     * read by onViewClicked.
     */
    private SelectLanguageAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mine_select_language;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitlebar.leftExit(this);

        // initRecycler has to run first, because initData's success callback writes straight into
        // mAdapter.
        initRecycler();
        initData();

    }

    private void initRecycler() {
        // A vertical, non-reversed list, so rows appear in the server's order.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // The divider is drawn with a custom shape drawable, not the platform default.
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_decoration_line));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mAdapter = new SelectLanguageAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * 加载数据
     */
    private void initData() {
        // The dialog is closed in both callbacks, so it never outlives the request.
        showWaitingDialog(R.string.qingshaohou, true);
        MainHttp.get().queryLanguage(new Bean01Callback<LanguageBean>() {
            @Override
            public void onSuccess(LanguageBean languageBean) {
                // Every entry whose id equals the stored language id sets the selection, so with
                // duplicates the last match wins. With no match the adapter keeps whatever
                // position it already had. Example: ids [3, 7, 9] with stored id 7 select position
                // 1.
                for (int i = 0; i < languageBean.data.size(); i++) {
                    LanguageBean.DataBean data = languageBean.data.get(i);
                    int id = data.id;
                    if (id == UserHelper.get().getLanguageId()) {//初始化选中语言
                        mAdapter.setSelectPosition(i);
                    }

                }
                // The index was chosen from languageBean.data itself, so it lines up with the rows
                // handed over here.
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

    @OnClick(R.id.btn_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // The dialog shown here is closed only on download error; the other two paths
                // leave for MainActivity instead.
                if (mAdapter.getData() != null) {
                    showWaitingDialog(R.string.qingshaohou, true);
                    // Declared final so the download callback below can read its fileName and id.
                    final LanguageBean.DataBean item = mAdapter.getItem(mAdapter.getSelectPosition());
                    //判断本地是否有文件，有-》直接设置，无-》下载

                    if (FileDownloaderManager.getInstance().hasDownLoadFile(this, item.fileName + ".txt")) {
                        LanguageManager.getInstance().setLanguage(item.fileName, item.id);
                        startMainActivity();
                    } else {
                        // The download address carries the language id, e.g. id 5 requests
                        // "...selectButton?id=5".
                        String downloadUrl = "http://shop.example/api/common/selectButton?id=" + item.id;
                        FileDownloaderManager.getInstance().startDownLoadFileLanguage(getActivity(), downloadUrl, new FileDownloaderManager.FileDownLoaderCallBack() {
                            // Progress is not shown; the waiting dialog stays up until completion
                            // or error.
                            @Override
                            public void downLoadProgress(BaseDownloadTask downloadUrl, int soFarBytes, int totalBytes) {

                            }

                            // Applies the language the same way as the local-file branch once the
                            // file exists.
                            @Override
                            public void downLoadComplated(BaseDownloadTask downloadUrl) {
                                Log.e("SelectLanguageActivity", "下载完成");
                                //设置语种
                                LanguageManager.getInstance().setLanguage(item.fileName, item.id);
                                startMainActivity();
                            }

                            // The user stays on this screen with the selection intact and can
                            // press confirm again.
                            @Override
                            public void downLoadError(BaseDownloadTask downloadUrl, Throwable e) {
                                Log.e("SelectLanguageActivity", "下载错误：" + e.getMessage());
                                dismissWaitingDialog();
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * 选择成功启动main
     */
    private void startMainActivity() {
        Intent mIntent = new Intent(getApplicationContext(), MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes this screen and every other activity in the task, so
        // MainActivity starts as the only one.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mIntent);
    }
}
