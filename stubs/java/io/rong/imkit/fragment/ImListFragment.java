/*
 * Part of the stand-in for RongCloud IMKit's fragments (cn.rongcloud.sdk, not served by any
 * registry): a list of what the IM holds (conversations, messages), asked for again while it is
 * shown whenever messages arrive or conversations change, and redrawn when a user's name or avatar
 * changes. Empty while the IM is not connected.
 */
package io.rong.imkit.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

abstract class ImListFragment<T> extends Fragment
        implements RongIMClient.OnConversationsChangedListener, RongUserInfoManager.OnUserInfoChangedListener {
    protected final List<T> mItems = new ArrayList<>();

    /** The adapter that draws mItems. */
    protected abstract RecyclerView.Adapter<?> adapter();

    /** Asks the IM for the items, to be answered to a Show. */
    protected abstract void load();

    /** Called once the IM's items are shown. */
    protected void shown() {
    }

    /** The user's name, or the id while the name is not known. */
    static String nameOf(String userId) {
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(userId);
        return userInfo != null && userInfo.getName() != null ? userInfo.getName() : userId;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addOnConversationsChangedListener(this);
        RongUserInfoManager.getInstance().addOnUserInfoChangedListener(this);
        load();
    }

    @Override
    public void onPause() {
        RongIMClient.getInstance().removeOnConversationsChangedListener(this);
        RongUserInfoManager.getInstance().removeOnUserInfoChangedListener(this);
        super.onPause();
    }

    @Override
    public void onConversationsChanged() {
        load();
    }

    @Override
    public void onUserInfoChanged(UserInfo userInfo) {
        adapter().notifyDataSetChanged();
    }

    /** Shows the items that the IM answers, or none when it fails. */
    protected class Show extends RongIMClient.ResultCallback<List<T>> {
        @Override
        public void onSuccess(List<T> items) {
            mItems.clear();
            mItems.addAll(items);
            adapter().notifyDataSetChanged();
            shown();
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            mItems.clear();
            adapter().notifyDataSetChanged();
        }
    }
}
