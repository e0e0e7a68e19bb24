/*
 * Registers this singleton with RongIM as the source of user profiles and installs a listener for
 * incoming messages, so `setRongProvider` must be called before either takes effect. When RongIM
 * asks for a profile, `getUserInfo` starts a server lookup and returns nothing at once; the answer
 * is later pushed into RongIM's cache. The listener watches for information notifications that
 * mark a deleted friend and removes the matching private conversation. `connectRongIm` connects
 * through `DLCIMTools` and, on success, sets the current user from data held by `UserHelper`.
 */
package cn.ralvefen.otwooshop.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.bean.FriendByRidBean;

import com.ralvefen.dlcrongcloudlibrary.mInterface.ConnectCallback;
import com.ralvefen.dlcrongcloudlibrary.tool.DLCIMTools;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;

public class RongImManager implements RongIM.UserInfoProvider {
    private static final String TAG = "RongImManager";
    /**
     * Eager singleton, built when the class loads, so every caller of getInstance shares one
     * provider.
     */
    private static RongImManager instance = new RongImManager();
    private String headPortrait = "https://images.example/logo/ic_driver_1@3x.png";

    private RongImManager() {

    }

    /**
     * 设置融云的用户信息提供器
     */
    public void setRongProvider() {
        // The second argument asks RongIM to cache profiles, which is what lets the later
        // refreshUserInfoCache call fill in names and portraits.
        RongIM.setUserInfoProvider(this, true);
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                // The marker may appear anywhere in the text, not only at the start.
                if (message.getContent() instanceof InformationNotificationMessage && ((InformationNotificationMessage) message.getContent()).getMessage().contains("DF_")) {
                    // Every occurrence of the marker is stripped, so "DF_123" gives target id
                    // "123".
                    String id = ((InformationNotificationMessage) message.getContent()).getMessage().replace("DF_", "");
                    //删除好友后就删除会话
                    RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, id, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            Log.e(TAG, "删除好友成功");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                            Log.e(TAG, "删除好友失败");
                        }
                    });
                    // Only the friend-deletion notification returns true; every other message
                    // falls through to false.
                    return true;
                }
                return false;
            }
        });
    }

    public static RongImManager getInstance() {
        return instance;
    }

    @Override
    public UserInfo getUserInfo(String targetId) {
        // Lookups run only while a login token exists; with no token RongIM just receives null.
        if (!TextUtils.isEmpty(UserHelper.get().getToken())) {
            MainHttp.get().queryFriendByRId(targetId, new Bean01Callback<FriendByRidBean>() {
                @Override
                public void onSuccess(FriendByRidBean friendByRidBean) {
                    // 更新用户信息
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(targetId, friendByRidBean.data.nickname, friendByRidBean.data.headImgUrl == null ? null : Uri.parse(friendByRidBean.data.headImgUrl)));
                }

                @Override
                public void onFailure(String msg, Throwable e) {

                }
            });
        }
        // Always null here; the real profile reaches RongIM asynchronously through
        // refreshUserInfoCache.
        return null;
    }


    /**
     * 连接融云服务器
     */
    private void connectRongIm(final Context context, String token) {
        DLCIMTools.getInstance(context).connect(token,

                new ConnectCallback() {
                    @Override
                    public void onSuccess(String userId) {
                        // `getUserCover` returns "" rather than null, so Uri.parse always receives
                        // a string.
                        RongIM.getInstance().setCurrentUserInfo(
                                new UserInfo(userId, UserHelper.get().getNickname(), Uri.parse(UserHelper.get().getUserCover())));

                    }

                    @Override
                    public void onTokenIncorrect() {
                        Log.e("print", "融云token错误或过期 ");
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        /*
                         * 连接融云失败
                         */
                    }
                });
    }

}
