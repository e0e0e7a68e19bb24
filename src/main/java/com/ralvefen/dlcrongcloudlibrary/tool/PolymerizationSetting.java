package com.ralvefen.dlcrongcloudlibrary.tool;

/**
 * Which conversation types the conversation list aggregates (private, group) and which it lists
 * at all (chat rooms, discussions).
 */
public class PolymerizationSetting {
    private boolean mPrivate;
    private boolean mGroup;
    private boolean mChatroom;
    private boolean mDiscussion;

    public boolean isPrivate() {
        return mPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        mPrivate = aPrivate;
    }

    public boolean isGroup() {
        return mGroup;
    }

    public void setGroup(boolean group) {
        mGroup = group;
    }

    public boolean isChatroom() {
        return mChatroom;
    }

    public void setChatroom(boolean chatroom) {
        mChatroom = chatroom;
    }

    public boolean isDiscussion() {
        return mDiscussion;
    }

    public void setDiscussion(boolean discussion) {
        mDiscussion = discussion;
    }
}
