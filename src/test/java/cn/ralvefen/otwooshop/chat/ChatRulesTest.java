package cn.ralvefen.otwooshop.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.chat.activity.ConversationActivity;
import cn.ralvefen.otwooshop.chat.activity.FriendDetailActivity;
import cn.ralvefen.otwooshop.chat.activity.GroupingManagementActivity;
import cn.ralvefen.otwooshop.chat.activity.NewFriendActivity;
import cn.ralvefen.otwooshop.chat.activity.NewFriendSearchActivity;
import cn.ralvefen.otwooshop.chat.activity.RemarksActivity;
import cn.ralvefen.otwooshop.login.activity.ConfirmationActivity;
import cn.ralvefen.otwooshop.login.activity.NearByActivity;
import cn.ralvefen.otwooshop.login.activity.PersonDetailsAcceptActivity;
import cn.ralvefen.otwooshop.login.activity.PersonDetailsActivity;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.activity.MainActivity;
import cn.ralvefen.otwooshop.main.fragment.ChatFragment;

import com.aigestudio.wheelpicker.WheelPicker;
import com.ralvefen.dlcrongcloudlibrary.style.BusinessCardMessageContent;

import io.rong.message.InformationNotificationMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The rules that the chat jobs rest on: refused requests, paged lists of people, the IM's set-up. */
public class ChatRulesTest extends ChatTestBase {

    @Test
    public void refusedRequestsLeaveTheScreensAsTheyWere() throws Exception {
        // Each test uses its own range of phone numbers (136591…, 136592…, 136593…). Profiles show
        // these numbers as nicknames, which is what the assertions compare against.
        User amy = register("13659100001");
        User ben = register("13659100002");
        User cat = register("13659100003");
        // Ben and Amy start as friends, so Amy's later request to Ben is refused as already in her
        // contacts.
        befriend(ben, amy);
        logInAs(cat.phone);
        // Made while logged in as Cat, so Amy has exactly one pending request, which row 0 of her
        // new-friends list shows.
        ok(SendCodeBean.class, cb -> MainHttp.get().addFriend(String.valueOf(amy.id), "", amy.phone, "Cat here", cb));
        logInAs(amy.phone);

        // Asking a friend again, from the profile that a search opens.
        PersonDetailsActivity bensProfile = start(PersonDetailsActivity.getNewIntent(mApp, ben.id));
        waitFor(() -> text(bensProfile, R.id.tv_nickname).equals(ben.phone));
        click(bensProfile, R.id.btn_add_to_contact);
        ConfirmationActivity confirmation = startNext(bensProfile);
        type(confirmation, R.id.et_confirmation_content, "Hi again");
        // toastAfter returns the text of the toast that the click raises. After the refusal, the
        // screen stays open with the typed words kept.
        assertEquals("Already in your contacts", toastAfter(() -> click(confirmation, R.id.btn_send)));
        assertFalse(confirmation.isFinishing());
        assertEquals("Hi again", text(confirmation, R.id.et_confirmation_content));

        // Accepting on Cat's profile what the list's button has accepted already.
        NewFriendActivity newFriends = start(new Intent(mApp, NewFriendActivity.class));
        RecyclerView requests = newFriends.findViewById(R.id.recycler_view);
        // Cat's profile is opened from the row first, then the list's own button accepts. The
        // profile's accept then meets a request that is already handled.
        click(row(requests, 0));
        PersonDetailsAcceptActivity catsProfile = startNext(newFriends);
        View accept = row(requests, 0).findViewById(R.id.btn_accept);
        assertEquals("You are friends now", toastAfter(() -> click(accept)));
        // No expected rows: the accepted request has left the list.
        assertRows(requests);
        assertEquals("There is no friend request from this user", toastAfter(() -> click(catsProfile, R.id.btn_add_to_contact)));
        assertFalse(catsProfile.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(catsProfile).getResultCode());

        // An alias and a group for Ben, whom Amy's profile still shows after he has ended the friendship.
        FriendDetailActivity bensDetail = start(FriendDetailActivity.getNewIntent(mApp, ben.id));
        // Waits until the detail has loaded the group before Ben ends the friendship, so the
        // screen still shows him as a friend afterwards.
        waitFor(() -> text(bensDetail, R.id.tv_group).equals("Friends"));
        logInAs(ben.phone);
        // Done as Ben, since only the logged-in user can end his own friendships through MainHttp.
        ok(SendCodeBean.class, cb -> MainHttp.get().deleteUserOrFriend(String.valueOf(amy.id), cb));
        logInAs(amy.phone);
        click(bensDetail, R.id.ll_remarks);
        RemarksActivity remarks = startNext(bensDetail);
        type(remarks, R.id.et_remark, "Benny");
        assertEquals("Not in your contacts", toastAfter(() -> click(remarks, R.id.btn_save)));
        assertFalse(remarks.isFinishing());
        click(bensDetail, R.id.ll_group);
        Dialog groups = ShadowDialog.getLatestDialog();
        // Turning the wheel 2 steps picks a group other than Friends. After the refusal, tv_group
        // must still read Friends.
        turn((WheelPicker) groups.findViewById(R.id.wheel_select), 2);
        assertEquals("Not in your contacts", toastAfter(() -> click(groups.findViewById(R.id.tv_sure))));
        assertEquals("Friends", text(bensDetail, R.id.tv_group));

        // A group can't take the name of another.
        GroupingManagementActivity manage = start(new Intent(mApp, GroupingManagementActivity.class));
        RecyclerView list = manage.findViewById(R.id.recycler_view);
        // Row 1 is Family, as the final assertRows shows, so renaming it to Friends clashes with
        // row 0.
        click(row(list, 1).findViewById(R.id.edit_tv));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((TextView) rename.findViewById(R.id.edit_et)).setText("Friends");
        assertEquals("There is already a group of this name", toastAfter(() -> click(rename.findViewById(R.id.sure))));
        // Each group row joins its name and its two action labels with "|", the labels coming from
        // en.addressBook.
        String actions = "|" + en.addressBook.editKey + "|" + en.addressBook.delecte;
        assertRows(list, "Friends" + actions, "Family" + actions, "Colleagues" + actions);
        click(((TitleBar) manage.findViewById(R.id.TitleBar)).leftImage);
    }

    @Test
    public void peopleComeNearestFirstAPageAtATimeAndFriendsOpenTheirProfile() throws Exception {
        User amy = register("13659200001");
        // Sets the position of the user registered just before. Others[i-1] sits i×0.001° of
        // latitude north of Amy, about 0.111 km per step. So i=1 gives 0.11km, i=2 gives 0.22km,
        // and i=21 gives 21×0.1112≈2.34km.
        seenAt(25.04, 102.71);
        List<User> others = new ArrayList<>();
        // 21 others make one full page of 20 plus a second page of one.
        for (int i = 1; i <= 21; i++) {
            others.add(register(String.format("136592001%02d", i)));
            seenAt(25.04 + i * 0.001, 102.71);
        }
        // Only others[1] is a friend, so row 1 opens FriendDetailActivity while row 0 opens
        // PersonDetailsActivity.
        befriend(others.get(1), amy);
        logInAs(amy.phone);

        // As the home page's legend opens it.
        NearByActivity nearBy = start(new Intent(mApp, NearByActivity.class).putExtra("from_main", "yes"));
        RecyclerView near = nearBy.findViewById(R.id.recycler_view);
        waitFor(() -> near.getAdapter().getItemCount() == 20);
        assertEquals(others.get(0).phone + "|0.11km", joined(row(near, 0)));
        assertEquals(others.get(1).phone + "|0.22km", joined(row(near, 1)));
        scrollToEnd(near);
        waitFor(() -> near.getAdapter().getItemCount() == 21);
        // Brings the last row on screen so that its view exists before joined reads it.
        near.scrollToPosition(20);
        assertEquals(others.get(20).phone + "|2.34km", joined(row(near, 20)));
        near.scrollToPosition(0);
        click(row(near, 0));
        assertEquals(PersonDetailsActivity.class.getName(), shadowOf(nearBy).getNextStartedActivity().getComponent().getClassName());
        click(row(near, 1));
        assertEquals(FriendDetailActivity.class.getName(), shadowOf(nearBy).getNextStartedActivity().getComponent().getClassName());

        // Search results come a page at a time too, for the keyword last searched.
        NewFriendSearchActivity search = start(new Intent(mApp, NewFriendSearchActivity.class));
        // The keyword is the prefix shared by all 21 others' numbers, which Amy's 13659200001 does
        // not contain. So 21 matches come back as pages of 20 and 1.
        searchFor(search, R.id.et_search, "136592001");
        RecyclerView found = search.findViewById(R.id.recycler_view);
        waitFor(() -> found.getAdapter().getItemCount() == 20);
        scrollToEnd(found);
        waitFor(() -> found.getAdapter().getItemCount() == 21);
    }

    @Test
    public void plainNoticesKeepTheConversationAndCardsTakeTheNamesTheImKnows() throws Exception {
        User amy = register("13659300001");
        User ben = register("13659300002");
        User cat = register("13659300003");
        befriend(amy, ben);
        ok(SendCodeBean.class, cb -> MainHttp.get().updateRemark(String.valueOf(amy.id), "Amy B", cb));
        send(ben, amy, InformationNotificationMessage.obtain("Ben has a new photo"));
        send(ben, amy, BusinessCardMessageContent.obtain(cat.imId, "1", null, null));
        logInAs(amy.phone);
        // Amy's alias for Ben, Bobby, is what the conversation row and the card message show in
        // place of his number.
        ok(SendCodeBean.class, cb -> MainHttp.get().updateRemark(String.valueOf(ben.id), "Bobby", cb));

        MainActivity main = startApp();
        ChatFragment chat = chatTab(main);
        // One conversation row, from Ben: his alias, then the card summarised with Cat's phone,
        // then 1.
        assertRows(conversations(chat), "Bobby|名片[" + cat.phone + "]|1");
        click(row(conversations(chat), 0));
        ConversationActivity conversation = startNext(main);
        RecyclerView messages = find(conversation.findViewById(R.id.conversation), RecyclerView.class);
        // The plain notice appears as its own row. The card row shows the sender's alias and Cat's
        // phone, the name the IM has for Cat.
        assertRows(messages, "Ben has a new photo", "Bobby|" + cat.phone);
    }
}
