/*
 * Stand-in for RongCloud IMKit's RongUserInfoManager (cn.rongcloud.sdk, not served by any
 * registry): the names and avatars of the users that the IM shows, kept as they are given, asked
 * of the app's provider when missing.
 */
package io.rong.imkit.userInfoCache;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> mUserInfos = new ConcurrentHashMap<>();
    private final List<OnUserInfoChangedListener> mListeners = new CopyOnWriteArrayList<>();
    private RongIM.UserInfoProvider mProvider;
    private boolean mCacheProvided;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cacheProvided) {
        mProvider = provider;
        mCacheProvided = cacheProvided;
    }

    /** The user's kept info; else the provider's answer, which may be null until it refreshes the cache. */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        UserInfo userInfo = mUserInfos.get(userId);
        if (userInfo == null && mProvider != null) {
            userInfo = mProvider.getUserInfo(userId);
            if (userInfo != null && mCacheProvided) {
                mUserInfos.put(userId, userInfo);
            }
        }
        return userInfo;
    }

    /** Keeps the info and tells the screens that show it. */
    public void setUserInfo(UserInfo userInfo) {
        mUserInfos.put(userInfo.getUserId(), userInfo);
        for (OnUserInfoChangedListener listener : mListeners) {
            listener.onUserInfoChanged(userInfo);
        }
    }

    public void addOnUserInfoChangedListener(OnUserInfoChangedListener listener) {
        mListeners.add(listener);
    }

    public void removeOnUserInfoChangedListener(OnUserInfoChangedListener listener) {
        mListeners.remove(listener);
    }

    /** Told when a user's name or avatar changes. */
    public interface OnUserInfoChangedListener {
        void onUserInfoChanged(UserInfo userInfo);
    }
}
