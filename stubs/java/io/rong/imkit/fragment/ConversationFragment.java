/*
 * Stand-in for RongCloud IMKit's ConversationFragment (cn.rongcloud.sdk, not served by any
 * registry): the conversation that its activity's URI names
 * (rong://package/conversation/private?targetId=...), its messages drawn by the registered
 * templates, and a box to send text. Opening it counts the conversation's messages as read.
 */
package io.rong.imkit.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends ImListFragment<Message> {
    /** The view type of messages whose type has no template. */
    private static final int UNKNOWN = 0;
    /** The templates met so far; a message's view type is its template's place here, plus one. */
    private final List<IContainerItemProvider.MessageProvider> mTemplates = new ArrayList<>();
    private final MessageAdapter mAdapter = new MessageAdapter();
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private RecyclerView mList;
    private EditText mInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        mConversationType = Conversation.ConversationType.fromName(uri.getLastPathSegment());
        if (mConversationType == null) {
            mConversationType = Conversation.ConversationType.PRIVATE;
        }
        mTargetId = uri.getQueryParameter("targetId");

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mList = new RecyclerView(inflater.getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext());
        layoutManager.setStackFromEnd(true);
        mList.setLayoutManager(layoutManager);
        mList.setAdapter(mAdapter);
        root.addView(mList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // IMKit's input bar (RongExtension) also offers voice, emoji and plugin buttons, but this
        // stub's bar holds only a text box and a Send button.
        LinearLayout inputBar = new LinearLayout(inflater.getContext());
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setBackgroundColor(Color.rgb(0xf5, 0xf5, 0xf5));
        mInput = new EditText(inflater.getContext());
        inputBar.addView(mInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(inflater.getContext());
        send.setText("Send");
        send.setOnClickListener(v -> send());
        inputBar.addView(send);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        return mAdapter;
    }

    @Override
    protected void load() {
        RongIMClient.getInstance().getHistoryMessages(mConversationType, mTargetId, new Show());
    }

    /** The latest message comes into view. */
    @Override
    protected void shown() {
        if (!mItems.isEmpty() && mList != null) {
            mList.scrollToPosition(mItems.size() - 1);
        }
    }

    /** Sends the box's text; an empty box sends nothing. */
    private void send() {
        String text = mInput.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        RongIMClient.getInstance().sendMessage(mConversationType, mTargetId, TextMessage.obtain(text), new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                if (mInput != null) {
                    mInput.setText("");
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (getContext() != null) {
                    // A failed send in this stub only shows a toast and leaves the text in the
                    // box. IMKit instead shows the message in the list, marked as failed, with a
                    // way to send it again.
                    Toast.makeText(getContext(), errorCode.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {

        @Override
        public int getItemViewType(int position) {
            Message message = mItems.get(position);
            IContainerItemProvider.MessageProvider template = message.getContent() == null
                    ? null : RongIM.getMessageTemplate(message.getContent().getClass());
            if (template == null) {
                return UNKNOWN;
            }
            if (!mTemplates.contains(template)) {
                mTemplates.add(template);
            }
            return mTemplates.indexOf(template) + 1;
        }

        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            IContainerItemProvider.MessageProvider template = viewType == UNKNOWN ? null : mTemplates.get(viewType - 1);
            return new MessageHolder(parent, template);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(final MessageHolder holder, final int position) {
            final Message message = mItems.get(position);
            final UIMessage uiMessage = UIMessage.obtain(message);
            boolean centered = holder.mTemplate != null && holder.mTemplate.getClass().getAnnotation(ProviderTag.class).centerInHorizontal();
            int side = message.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START;
            ((LinearLayout) holder.itemView).setGravity(centered ? Gravity.CENTER_HORIZONTAL : side);
            holder.mName.setVisibility(centered ? View.GONE : View.VISIBLE);
            holder.mName.setText(nameOf(message.getSenderUserId()));
            if (holder.mTemplate == null) {
                ((TextView) holder.mContent).setText("[" + message.getObjectName() + "]");
                return;
            }
            holder.mTemplate.bindView(holder.mContent, position, uiMessage);
            holder.mContent.setOnClickListener(v -> holder.mTemplate.onItemClick(v, position, message.getContent(), uiMessage));
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }

    /** A row: the sender's name above the view that the message's template made. */
    private static class MessageHolder extends RecyclerView.ViewHolder {
        private final IContainerItemProvider.MessageProvider mTemplate;
        private final TextView mName;
        private final View mContent;

        /**
         * Each row in this stub holds only the sender's name above the message. IMKit's rows also
         * show the sender's portrait beside the message.
         */
        MessageHolder(ViewGroup parent, IContainerItemProvider.MessageProvider template) {
            super(new LinearLayout(parent.getContext()));
            mTemplate = template;
            LinearLayout row = (LinearLayout) itemView;
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getResources().getDisplayMetrics());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(padding * 2, padding, padding * 2, padding);
            mName = new TextView(parent.getContext());
            mName.setTextColor(Color.GRAY);
            mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            row.addView(mName);
            mContent = template == null ? new TextView(parent.getContext()) : template.newView(parent.getContext(), row);
            row.addView(mContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
