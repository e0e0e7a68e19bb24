/*
 * Renders business-card messages in a RongCloud chat list and produces their one-line summaries.
 * newView inflates the card layout, caches its views in a ViewHolder tag and lazily creates the
 * shared FinalBitmap loader. bindView then fills in the name and avatar, preferring values carried
 * in the message and falling back to the cached UserInfo for its user_id.
 */
package com.ralvefen.dlcrongcloudlibrary.style;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvefen.dlcrongcloudlibrary.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.UserInfo;

import net.tsz.afinal.FinalBitmap;

@ProviderTag(messageContent = BusinessCardMessageContent.class, showReadState = true)
public class BusinessCardMessageItemProvider extends IContainerItemProvider.MessageProvider<BusinessCardMessageContent> {


    /**
     * Created on the first newView call and reused for every row; bindView assumes newView has
     * already run.
     */
    public FinalBitmap fb;

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_business_card, null);
        ViewHolder holder = new ViewHolder();
        holder.nameText = (TextView) view.findViewById(R.id.name_text);
        holder.headImg = (AsyncImageView) view.findViewById(R.id.head_img);
        view.setTag(holder);
        if (fb == null) {
            fb = FinalBitmap.create(context);
            // Caps decoded bitmap size at 1080 by 1920 pixels.
            fb.configBitmapMaxHeight(1920);
            fb.configBitmapMaxWidth(1080);
        }
        return view;
    }

    @Override
    public void bindView(View view, int position, BusinessCardMessageContent businessCardMessageContent, UIMessage message) {

        // May return null when no info is cached for this id, and each branch below handles that
        // case.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(businessCardMessageContent.getUser_id());
        ViewHolder holder = (ViewHolder) view.getTag();
        if (businessCardMessageContent.getUserName() != null) {
            holder.nameText.setText(businessCardMessageContent.getUserName());
        } else if (userInfo != null) {
            holder.nameText.setText(userInfo.getName());
        } else {
            // Clears the text so that a reused view does not show an earlier card's name.
            holder.nameText.setText("");
        }

        if (businessCardMessageContent.getUserImgUrl() != null) {
            fb.display(holder.headImg, businessCardMessageContent.getUserImgUrl());
        } else if (userInfo != null && userInfo.getPortraitUri() != null) {
            holder.headImg.setAvatar(userInfo.getPortraitUri());
        } else {
            // Clears the image for the same reason when neither source has an avatar.
            holder.headImg.setImageDrawable(null);
        }
    }

    @Override
    public Spannable getContentSummary(BusinessCardMessageContent businessCardMessageContent) {

        // Uses the same fallback order as bindView: a card with userName A is summarized as 名片[A],
        // and one with no name or cached info as plain 名片.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(businessCardMessageContent.getUser_id());
        if (businessCardMessageContent.getUserName() != null) {
            return new SpannableString("名片[" + businessCardMessageContent.getUserName() + "]");
        } else if (userInfo != null) {
            return new SpannableString("名片[" + userInfo.getName() + "]");
        } else {
            return new SpannableString("名片");
        }
    }

    @Override
    public void onItemClick(View view, int i, BusinessCardMessageContent businessCardMessageContent, UIMessage uiMessage) {

    }

    private class ViewHolder {
        TextView nameText;
        AsyncImageView headImg;
    }
}
