package cn.ralvefen.otwooshop.main.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseFragment;
import cn.ralvefen.otwooshop.chat.activity.ContactsActivity;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.bean.UnReadMsg;
import cn.ralvefen.otwooshop.utils.UserHelper;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * Chat tab: the IM's conversation list in rong_content, the entry to the contacts, and a mark on
 * it while the server counts unread friend requests. Pulling down asks for the count again and
 * reloads the list.
 */
public class ChatFragment extends BaseFragment {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.ll_contact)
    LinearLayout mLlContact;
    @BindView(R.id.rong_content)
    FrameLayout mRongContent;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    @BindView(R.id.is_read_img)
    ImageView mIsReadImg;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleView();
        initConversationList();
        initRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the contacts, the requests seen there no longer count.
        getUnReadMsg();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager calls this before the view exists, too.
        if (isVisibleToUser && mRefresh != null) {
            mRefresh.startRefresh();
        }
    }

    private void initTitleView() {
        mTitlebar.setTitle(mLanguangeData.my.chat);
        TextView contactTv = mLlContact.findViewById(R.id.tv_contact);
        contactTv.setText(mLanguangeData.addressBook.addressBook);
    }

    /**
     * Puts the IM's list of private conversations, not aggregated, into rong_content; a new list
     * each time, so it shows the conversations as they are now.
     */
    private void initConversationList() {
        ConversationListFragment fragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .build();
        fragment.setUri(uri);
        getChildFragmentManager().beginTransaction().replace(R.id.rong_content, fragment).commit();
    }

    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_03b5fe);
        mRefresh.setHeaderView(mProgressLayout);
        mRefresh.setFloatRefresh(true);
        mRefresh.setEnableOverScroll(false);
        mRefresh.setEnableLoadmore(false);
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                initConversationList();
                getUnReadMsg();
            }
        });
    }

    /**
     * Shows the mark while the server counts unread friend requests. Without a logged-in user
     * there is nothing to count.
     */
    private void getUnReadMsg() {
        if (TextUtils.isEmpty(UserHelper.get().getToken())) {
            mIsReadImg.setVisibility(View.GONE);
            mRefresh.finishRefreshing();
            return;
        }
        MainHttp.get().getUnReadMsg(new Bean01Callback<UnReadMsg>() {
            @Override
            public void onSuccess(UnReadMsg unReadMsg) {
                // The answer may come after the view is gone.
                if (mIsReadImg == null) {
                    return;
                }
                mIsReadImg.setVisibility(unReadMsg.unRead > 0 ? View.VISIBLE : View.GONE);
                mRefresh.finishRefreshing();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                if (mRefresh != null) {
                    mRefresh.finishRefreshing();
                }
            }
        });
    }

    @OnClick(R.id.ll_contact)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_contact:
                startActivity(ContactsActivity.class);
                break;
            default:
                break;
        }
    }
}
