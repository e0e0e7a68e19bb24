/*
 * Stand-in for RongCloud IMKit's ConversationListFragment (cn.rongcloud.sdk, not served by any
 * registry): the current user's conversations of the types that its URI lists
 * (rong://package/conversationlist?private=false&...), the latest first, each with the other
 * side's name, the summary of the latest message and the unread count; a tap opens the
 * conversation.
 */
package io.rong.imkit.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends ImListFragment<Conversation> {
    private final ConversationAdapter mAdapter = new ConversationAdapter();
    private Uri mUri;

    public void setUri(Uri uri) {
        mUri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.addItemDecoration(new DividerItemDecoration(inflater.getContext(), DividerItemDecoration.VERTICAL));
        list.setAdapter(mAdapter);
        return list;
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        return mAdapter;
    }

    /** The types that the URI names; private conversations when it names none. */
    private Conversation.ConversationType[] types() {
        List<Conversation.ConversationType> types = new ArrayList<>();
        if (mUri != null) {
            // Only each query parameter's name counts here and its value is ignored, whereas IMKit
            // reads true or false there as whether that type's conversations fold into one
            // aggregated row.
            for (String name : mUri.getQueryParameterNames()) {
                Conversation.ConversationType type = Conversation.ConversationType.fromName(name);
                if (type != null) {
                    types.add(type);
                }
            }
        }
        if (types.isEmpty()) {
            types.add(Conversation.ConversationType.PRIVATE);
        }
        return types.toArray(new Conversation.ConversationType[0]);
    }

    @Override
    protected void load() {
        RongIMClient.getInstance().getConversationList(new Show(), types());
    }

    @SuppressWarnings("unchecked")
    private static CharSequence summary(Conversation conversation) {
        MessageContent content = conversation.getLatestMessage();
        IContainerItemProvider.MessageProvider template = content == null ? null : RongIM.getMessageTemplate(content.getClass());
        return template == null ? "[" + conversation.getObjectName() + "]" : template.getContentSummary(content);
    }

    private class ConversationAdapter extends RecyclerView.Adapter<ConversationHolder> {

        @Override
        public ConversationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ConversationHolder(parent);
        }

        @Override
        public void onBindViewHolder(ConversationHolder holder, int position) {
            final Conversation conversation = mItems.get(position);
            // Rows in this stub carry no avatar and no time of the latest message, both of which
            // IMKit's conversation list shows.
            final String title = nameOf(conversation.getTargetId());
            holder.mTitle.setText(title);
            holder.mSummary.setText(summary(conversation));
            int unread = conversation.getUnreadMessageCount();
            holder.mUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            holder.mUnread.setText(String.valueOf(unread));
            holder.itemView.setOnClickListener(v -> RongIM.getInstance().startConversation(getActivity(),
                    conversation.getConversationType(), conversation.getTargetId(), title));
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }

    /** A row: the name above the latest message's summary, the unread count on the right. */
    private static class ConversationHolder extends RecyclerView.ViewHolder {
        private final TextView mTitle;
        private final TextView mSummary;
        private final TextView mUnread;

        ConversationHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            int padding = dp(row, 12);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding + padding / 3, padding, padding + padding / 3, padding);
            LinearLayout texts = new LinearLayout(parent.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mTitle = new TextView(parent.getContext());
            mTitle.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mTitle.setTypeface(Typeface.DEFAULT_BOLD);
            mTitle.setSingleLine();
            texts.addView(mTitle);
            mSummary = new TextView(parent.getContext());
            mSummary.setTextColor(Color.rgb(0x99, 0x99, 0x99));
            mSummary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mSummary.setSingleLine();
            texts.addView(mSummary);
            mUnread = new TextView(parent.getContext());
            mUnread.setTextColor(Color.WHITE);
            mUnread.setBackgroundColor(Color.rgb(0xe5, 0x39, 0x35));
            mUnread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mUnread.setPadding(padding / 2, 0, padding / 2, 0);
            row.addView(mUnread);
        }

        private static int dp(View view, int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
        }
    }
}
