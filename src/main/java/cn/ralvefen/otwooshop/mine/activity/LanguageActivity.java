/*
 * Lets the user pick the app language from a string-array resource. Taps keep the choice in memory
 * only. When save is pressed, UserHelper persists the choice and the app's launch activity is
 * started again so the new language is loaded.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.mine.adapter.LanguageAdapter;
import cn.ralvefen.otwooshop.utils.UserHelper;

import java.util.ArrayList;

/**
 * 语言设置
 */

public class LanguageActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.save_tv)
    TextView mSaveTv;

    private ArrayList<String> mList;
    private int mLanguageStatus;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_language;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitlebar.leftExit(this);
        // initData must run first, because initRecyclerView hands mList to the adapter and the
        // list would otherwise still be null.
        initData();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The stored status doubles as a row index into the language list, so the current language
        // is highlighted when the screen opens.
        mLanguageStatus = UserHelper.get().getLanguageStatus();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        final LanguageAdapter adapter = new LanguageAdapter(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(mList);
        adapter.setPosition(mLanguageStatus);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // A tap only moves the highlight; nothing is persisted until the save button is
                // pressed.
                mLanguageStatus = position;
                adapter.setPosition(position);
            }
        });

    }

    private void initData() {
        mList = new ArrayList<>();
        String[] list = getResources().getStringArray(R.array.languageList);
        for (int i = 0; i < list.length; i++) {
            mList.add(list[i]);
        }
    }


    @OnClick(R.id.save_tv)
    public void onClick() {
        UserHelper.get().saveLanguageStatus(mLanguageStatus);
        //重启应用
        Intent intent = getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
