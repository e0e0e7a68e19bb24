/*
 * Drives the chat tab, the contacts, group management, friend search and requests, and the IM
 * conversation screens end to end under Robolectric. Each test registers fresh users under its own
 * phone prefix, so no test reuses another's numbers, and switches the one app between them through
 * ChatTestBase. Setup goes through the app's own server and IM calls, made as whichever user was
 * logged in last. So the order of register, logInAs, send and befriend decides who each later call
 * acts for. The screens are then checked with assertRows, which waits until a list's visible rows,
 * joined by "|", match the expected texts.
 */
package cn.ralvefen.otwooshop.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.chat.activity.ContactsActivity;
import cn.ralvefen.otwooshop.chat.activity.ConversationActivity;
import cn.ralvefen.otwooshop.chat.activity.FriendDetailActivity;
import cn.ralvefen.otwooshop.chat.activity.GroupListActivity;
import cn.ralvefen.otwooshop.chat.activity.GroupingManagementActivity;
import cn.ralvefen.otwooshop.chat.activity.NewFriendActivity;
import cn.ralvefen.otwooshop.chat.activity.NewFriendSearchActivity;
import cn.ralvefen.otwooshop.chat.activity.RemarksActivity;
import cn.ralvefen.otwooshop.chat.bean.NewFriendListBean;
import cn.ralvefen.otwooshop.login.activity.ConfirmationActivity;
import cn.ralvefen.otwooshop.login.activity.LoginActivity;
import cn.ralvefen.otwooshop.login.activity.NearByActivity;
import cn.ralvefen.otwooshop.login.activity.PersonDetailsAcceptActivity;
import cn.ralvefen.otwooshop.login.activity.PersonDetailsActivity;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.activity.MainActivity;
import cn.ralvefen.otwooshop.main.bean.FriendInfoBean;
import cn.ralvefen.otwooshop.main.bean.UnReadMsg;
import cn.ralvefen.otwooshop.main.fragment.ChatFragment;

import com.aigestudio.wheelpicker.WheelPicker;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralvefen.dlcrongcloudlibrary.style.BusinessCardMessageContent;

import io.rong.message.TextMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The jobs of the chat tab and the contacts, each as two users do them. */
public class ChatTest extends ChatTestBase {

    @Test
    public void theChatTabShowsTheConversationsAndMarksNewFriendRequests() throws Exception {
        // register leaves the new user logged in, so after the next line Ben is the current user.
        User amy = register("13651000001");
        User ben = register("13651000002");
        // send logs in as Ben and connects his IM, so the message really leaves Ben's side.
        send(ben, amy, TextMessage.obtain("Hello Amy"));
        // Still logged in as Ben from send, so this is Ben's request to Amy. Nobody accepts it in
        // this test, so it stays pending.
        ok(SendCodeBean.class, cb -> MainHttp.get().addFriend(String.valueOf(amy.id), "", amy.phone, "Ben here", cb));
        // With nobody logged in, the app starts as a guest for the tab check below.
        logOut();

        // Nobody has logged in yet: the chat tab sends the user back home.
        MainActivity main = startApp();
        // Records each page the pager selects, in order, so the bounce back to home can be seen as
        // a sequence.
        List<Integer> pages = new ArrayList<>();
        ((ViewPager) main.findViewById(R.id.viewpager)).addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pages.add(position);
            }
        });
        tapTab(main, 1);
        // A guest's tap selects page 1 and then page 0, so exactly two selections are awaited
        // before comparing.
        waitFor(() -> pages.size() == 2);
        assertEquals(Arrays.asList(1, 0), pages);

        // logInOnScreen returns only after the "initFragment" event, so the IM is connected before
        // the chat tab is read.
        logInOnScreen(amy);
        ChatFragment chat = chatTab(main);
        assertEquals(en.my.chat, title(chat.getView()));
        View mark = chat.getView().findViewById(R.id.is_read_img);
        waitFor(() -> mark.getVisibility() == View.VISIBLE);
        // A conversation row joins the peer's name, the last message and the unread count; 1 here
        // is the single "Hello Amy".
        assertRows(conversations(chat), ben.phone + "|Hello Amy|1");
        // After logging in, the pager stays on the chat tab rather than bouncing home again.
        assertEquals(1, page(main));

        // Amy looks at her new friends from the contacts; then Ben writes again.
        ContactsActivity contacts = contacts(main);
        click(contacts, R.id.ll_new_friend);
        NewFriendActivity newFriends = startNext(contacts);
        // A request row is the sender's phone, the note left with the request and the accept
        // label.
        assertRows(newFriends.findViewById(R.id.recycler_view), ben.phone + "|Ben here|" + en.addressBook.accept);
        send(ben, amy, TextMessage.obtain("Are you there?"));
        // send switched the app to Ben, so Amy is logged back in and her IM reconnected before the
        // tab refreshes.
        logInAs(amy.phone);
        connectIm();

        pullDown(chat.getView().findViewById(R.id.refresh));
        // Both of Ben's messages are unread now, so the count reads 2 and the last text is the
        // newer one.
        assertRows(conversations(chat), ben.phone + "|Are you there?|2");
        waitFor(() -> mark.getVisibility() == View.GONE);
        // With the new friends list already opened, the test expects the server's unread count to
        // be 0 as well as the mark to be hidden.
        assertEquals(0, ((UnReadMsg) answer(UnReadMsg.class, cb -> MainHttp.get().getUnReadMsg(cb))).unRead);
    }

    @Test
    public void theContactGroupsListTheirFriendsAPageAtATime() throws Exception {
        User amy = register("13652000001");
        List<User> friends = new ArrayList<>();
        // 21 friends is one more than a page of 20, so the Friends list needs a second page.
        // "%02d" gives 13652000101 up to 13652000121.
        for (int i = 1; i <= 21; i++) {
            friends.add(register(String.format("136520001%02d", i)));
            // befriend ends logged in as the accepting user, Amy.
            befriend(friends.get(i - 1), amy);
        }
        logInAs(amy.phone);
        ContactsActivity contacts = contacts(startApp());
        assertEquals(en.addressBook.addressBook, title(contacts));
        RecyclerView groups = contacts.findViewById(R.id.recyclerview);
        // The three groups a new user is expected to have, in this order.
        assertRows(groups, "Friends", "Family", "Colleagues");

        // Family has nobody in it yet.
        click(row(groups, 1));
        GroupListActivity family = startNext(contacts);
        assertEquals("Family", title(family));
        TwinklingRefreshLayout familyRefresh = family.findViewById(R.id.refreshLayout);
        // The empty view is checked only once loading has ended, not while the first request is
        // still in flight.
        waitFor(() -> !familyRefresh.isRefreshing());
        assertShown(family.findViewById(R.id.EmptyView), true);
        back(family);

        click(row(groups, 0));
        GroupListActivity friendsGroup = startNext(contacts);
        assertEquals("Friends", title(friendsGroup));
        RecyclerView list = friendsGroup.findViewById(R.id.recycler_view);
        // The first page holds 20 rows; row 0 is the first friend registered.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(friends.get(0).phone, joined(row(list, 0)));
        // Scrolling to the end asks for the next page, which adds the single remaining friend.
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        // Row 20 is brought into view so that its view holder exists and row can read it.
        list.scrollToPosition(20);
        assertEquals(friends.get(20).phone, joined(row(list, 20)));
        // Back at the top, the pull below is taken by the refresh layout as a refresh instead of
        // scrolling the list.
        list.scrollBy(0, -100000);
        pullDown(friendsGroup.findViewById(R.id.refreshLayout));
        // A refresh reloads only the first page, so the count drops from 21 back to 20.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void groupsAreAddedRenamedAndDeleted() throws Exception {
        // The new user stays logged in, so the app opens as them.
        register("13653000001");
        ContactsActivity contacts = contacts(startApp());
        click(((TitleBar) contacts.findViewById(R.id.titlebar)).rightText);
        GroupingManagementActivity manage = startNext(contacts);
        RecyclerView groups = manage.findViewById(R.id.recycler_view);
        // Each management row shows the group's name followed by its edit and delete labels.
        String actions = "|" + en.addressBook.editKey + "|" + en.addressBook.delecte;
        assertRows(groups, "Friends" + actions, "Family" + actions, "Colleagues" + actions);

        // A group needs a name: the dialog stays until it has one.
        click(((TitleBar) manage.findViewById(R.id.TitleBar)).rightText);
        Dialog add = ShadowDialog.getLatestDialog();
        assertEquals(en.addressBook.addGroup, ((TextView) add.findViewById(R.id.title_tv)).getText().toString());
        click(add.findViewById(R.id.sure));
        // With the name box empty, pressing sure leaves the dialog open and adds nothing.
        assertTrue(add.isShowing());
        ((TextView) add.findViewById(R.id.edit_et)).setText("Work");
        assertEquals("The group has been added", toastAfter(() -> click(add.findViewById(R.id.sure))));
        // The new group is appended after the three existing ones, at index 3.
        assertRows(groups, "Friends" + actions, "Family" + actions, "Colleagues" + actions, "Work" + actions);

        click(row(groups, 3).findViewById(R.id.edit_tv));
        Dialog rename = ShadowDialog.getLatestDialog();
        assertEquals(en.addressBook.editGroupkey, ((TextView) rename.findViewById(R.id.title_tv)).getText().toString());
        ((TextView) rename.findViewById(R.id.edit_et)).setText("Office");
        assertEquals("The group has been renamed", toastAfter(() -> click(rename.findViewById(R.id.sure))));
        assertRows(groups, "Friends" + actions, "Family" + actions, "Colleagues" + actions, "Office" + actions);
        // groupNames reads the server, so the rename must have reached it and not only the list.
        assertEquals(Arrays.asList("Friends", "Family", "Colleagues", "Office"), groupNames());

        click(row(groups, 3).findViewById(R.id.delete_tv));
        Dialog delete = ShadowDialog.getLatestDialog();
        assertEquals(en.addressBook.jinggaoKey, ((TextView) delete.findViewById(R.id.message)).getText().toString());
        assertEquals("The group has been deleted", toastAfter(() -> click(delete.findViewById(R.id.sure))));
        assertRows(groups, "Friends" + actions, "Family" + actions, "Colleagues" + actions);
        assertEquals(Arrays.asList("Friends", "Family", "Colleagues"), groupNames());
        // Saving closes the management screen.
        click(manage, R.id.save_tv);
        assertTrue(manage.isFinishing());
    }

    @Test
    public void aFriendIsMovedGivenAnAliasWrittenToAndDeleted() throws Exception {
        User amy = register("13654000001");
        User ben = register("13654000002");
        // befriend leaves Ben logged in. The send below is his, and Amy logs in only afterwards.
        befriend(amy, ben);
        send(ben, amy, TextMessage.obtain("Hi Amy"));
        logInAs(amy.phone);
        MainActivity main = startApp();
        ChatFragment chat = chatTab(main);
        assertRows(conversations(chat), ben.phone + "|Hi Amy|1");
        ContactsActivity contacts = contacts(main);
        // Row 0 of the contact groups is Friends, where the accepted friend was placed, and Ben is
        // its only member.
        click(row(contacts.findViewById(R.id.recyclerview), 0));
        GroupListActivity group = startNext(contacts);
        click(row(group.findViewById(R.id.recycler_view), 0));
        FriendDetailActivity friend = startNext(group);
        // The detail fills in after its load, so the name is awaited before reading the group.
        waitFor(() -> text(friend, R.id.tv_name).equals(ben.phone));
        assertEquals("Friends", text(friend, R.id.tv_group));

        click(friend, R.id.ll_group);
        Dialog groups = ShadowDialog.getLatestDialog();
        // Index 1 on the wheel is Family, the second group in order.
        turn((WheelPicker) groups.findViewById(R.id.wheel_select), 1);
        click(groups.findViewById(R.id.tv_sure));
        waitFor(() -> text(friend, R.id.tv_group).equals("Family"));
        // friendsIn asks the server, so the move is checked there and not just on screen.
        assertEquals(1, friendsIn("Family"));

        // An alias of spaces is refused; a real one shows as the friend's name.
        click(friend, R.id.ll_remarks);
        RemarksActivity remarks = startNext(friend);
        assertEquals(ben.phone, text(remarks, R.id.et_remark));
        // An alias of only spaces is refused with the placeholder text as the toast.
        type(remarks, R.id.et_remark, "  ");
        assertEquals(en.friendsProfile.inputRemarkPlaceholder, toastAfter(() -> click(remarks, R.id.btn_save)));
        type(remarks, R.id.et_remark, "Bobby");
        assertEquals("The remark has been saved", toastAfter(() -> click(remarks, R.id.btn_save)));
        // The remarks screen's result goes back to the friend's detail, which then shows the alias
        // as the name.
        returnResult(friend, remarks);
        waitFor(() -> text(friend, R.id.tv_name).equals("Bobby"));

        click(friend, R.id.btn_send_msg);
        ConversationActivity conversation = startNext(friend);
        // The conversation screen takes its title from the alias.
        assertEquals("Bobby", title(conversation));

        click(friend, R.id.btn_del_friend);
        Dialog sure = ShadowDialog.getLatestDialog();
        assertEquals(en.friendsProfile.isDeleteFriend, ((TextView) sure.findViewById(R.id.message)).getText().toString());
        assertEquals("The friend has been deleted", toastAfter(() -> click(sure.findViewById(R.id.sure))));
        assertTrue(friend.isFinishing());
        // No expected rows: deleting the friend also removed Ben's conversation from Amy's chat
        // tab.
        assertRows(conversations(chat));
        assertEquals(0, friendsIn("Family"));

        // Ben's IM hears of it when his app starts: his conversation with Amy goes too.
        logInAs(ben.phone);
        ChatFragment bensChat = chatTab(startApp());
        // imConversations asks the IM's server, so this waits until Ben's own stored conversation
        // with Amy is gone before checking his tab.
        waitFor(() -> imConversations().isEmpty());
        assertRows(conversations(bensChat));
    }

    @Test
    public void peopleAreFoundByKeywordAndNearbyAndAskedToBeFriends() throws Exception {
        User amy = register("13655000001");
        // Ben is logged in after registering, so the next seenAt places Ben.
        User ben = register("13655000002");
        seenAt(30.268, 120.13);
        // Likewise, Cat is placed by the seenAt that follows; Amy never reports a position.
        User cat = register("13655000003");
        seenAt(30.259, 120.17);
        logInAs(amy.phone);
        // Amy shares Ben's longitude, 0.009° of latitude south of him, about 1.00 km. She shares
        // Cat's latitude, 0.04° of longitude west, about 0.04 × 111.32 × cos 30.26° ≈ 3.84 km.
        atPosition(30.259, 120.13);
        MainActivity main = startApp();

        // A search needs a keyword.
        ContactsActivity contacts = contacts(main);
        click(contacts, R.id.ll_new_friend);
        NewFriendActivity newFriends = startNext(contacts);
        click(newFriends, R.id.ll_search_friend);
        NewFriendSearchActivity search = startNext(newFriends);
        // An empty keyword is refused with a toast, before any search is run.
        assertEquals(en.other.pleaseEnterSearchKey, toastAfter(() -> searchFor(search, R.id.et_search, "")));
        searchFor(search, R.id.et_search, ben.phone);
        RecyclerView found = search.findViewById(R.id.recycler_view);
        // A search row shows the phone, the distance in km to two places and the look-over label.
        assertRows(found, ben.phone + "|1.00|" + mApp.getString(R.string.look_over));
        click(row(found, 0));
        PersonDetailsActivity person = startNext(search);
        waitFor(() -> text(person, R.id.tv_nickname).equals(ben.phone));
        // The profile writes the same 1.00 km distance as "[1.0km]".
        assertEquals("[1.0km]", text(person, R.id.tv_distance));
        back(person);

        // People nearby, from the legend of the home page's map: the nearest first.
        RecyclerView legend = main.findViewById(R.id.recyclerview_legend);
        // Tab 0 is the home page with the map and its legend.
        tapTab(main, 0);
        click(row(legend, 4));
        // The legend's tap starts the nearby screen later, so the intent is awaited before
        // starting it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        NearByActivity nearBy = startNext(main);
        assertEquals(en.peopleNearby.peopleNearby, title(nearBy));
        RecyclerView near = nearBy.findViewById(R.id.recycler_view);
        // The nearest comes first: Ben at 1.00 km, then Cat at 3.84 km. Amy herself is not listed.
        assertRows(near, ben.phone + "|1.00km", cat.phone + "|3.84km");

        click(row(near, 1));
        PersonDetailsActivity catsProfile = startNext(nearBy);
        waitFor(() -> text(catsProfile, R.id.tv_nickname).equals(cat.phone));
        click(catsProfile, R.id.btn_add_to_contact);
        ConfirmationActivity confirmation = startNext(catsProfile);
        // The request note is prefilled with Amy's nickname, which is still her phone.
        assertEquals(amy.phone, text(confirmation, R.id.et_confirmation_content));
        click(confirmation, R.id.iv_close);
        assertEquals("", text(confirmation, R.id.et_confirmation_content));
        // The note is typed with a trailing space, to check what the server keeps.
        type(confirmation, R.id.et_confirmation_content, "Hi Cat, it's Amy ");
        assertEquals("The friend request has been sent", toastAfter(() -> click(confirmation, R.id.btn_send)));
        assertTrue(confirmation.isFinishing());

        // Cat is logged in only to read her requests from the server.
        logInAs(cat.phone);
        NewFriendListBean requests = (NewFriendListBean) answer(NewFriendListBean.class, cb -> MainHttp.get().newFriendList(cb));
        assertEquals(1, requests.data.size());
        assertEquals(amy.id, requests.data.get(0).friendId);
        // The trailing space typed above is not in the stored note.
        assertEquals("Hi Cat, it's Amy", requests.data.get(0).leaveMessage);
    }

    @Test
    public void aFriendRequestIsOpenedAndAccepted() throws Exception {
        User amy = register("13656000001");
        User ben = register("13656000002");
        // Ben is logged in from his registration, so the request is his to Amy.
        ok(SendCodeBean.class, cb -> MainHttp.get().addFriend(String.valueOf(amy.id), "", amy.phone, "Ben from the bakery", cb));
        logInAs(amy.phone);
        ContactsActivity contacts = contacts(startApp());
        click(contacts, R.id.ll_new_friend);
        NewFriendActivity newFriends = startNext(contacts);
        assertEquals(en.addressBook.newFriend, title(newFriends));
        RecyclerView requests = newFriends.findViewById(R.id.recycler_view);
        String request = ben.phone + "|Ben from the bakery|" + en.addressBook.accept;
        assertRows(requests, request);

        // Amy backs out of Ben's profile first: the request stays.
        click(row(requests, 0));
        PersonDetailsAcceptActivity profile = startNext(newFriends);
        waitFor(() -> text(profile, R.id.tv_nickname).equals(ben.phone));
        back(profile);
        // The profile's empty result is handed back to the new friends list, which keeps the
        // request.
        returnResult(newFriends, profile);
        assertRows(requests, request);

        click(row(requests, 0));
        PersonDetailsAcceptActivity accept = startNext(newFriends);
        assertEquals(en.addressBook.accept, text(accept, R.id.btn_add_to_contact));
        assertEquals("You are friends now", toastAfter(() -> click(accept, R.id.btn_add_to_contact)));
        assertTrue(accept.isFinishing());
        // The accept result is handed back, so the list reloads without the request and shows its
        // empty view.
        returnResult(newFriends, accept);
        assertRows(requests);
        assertShown(newFriends.findViewById(R.id.EmptyView), true);

        click(row(contacts.findViewById(R.id.recyclerview), 0));
        GroupListActivity group = startNext(contacts);
        // The accepted friend lands in Friends, the first group.
        assertRows(group.findViewById(R.id.recycler_view), ben.phone);
        logInAs(ben.phone);
        FriendInfoBean amyForBen = (FriendInfoBean) answer(FriendInfoBean.class, cb -> MainHttp.get().queryFriendInfo(String.valueOf(amy.id), cb));
        // Seen from Ben's side, Amy is kept with friend type 1 in his Friends group.
        assertEquals(1, amyForBen.data.friendType);
        assertEquals("Friends", amyForBen.data.groupName);
    }

    @Test
    public void friendsWriteToEachOtherOnTheChatScreen() throws Exception {
        User amy = register("13657000001");
        User ben = register("13657000002");
        // Amy asks and Ben accepts, so the app ends up logged in as Ben until Amy logs in below.
        befriend(amy, ben);
        logInAs(amy.phone);
        ContactsActivity contacts = contacts(startApp());
        click(row(contacts.findViewById(R.id.recyclerview), 0));
        GroupListActivity group = startNext(contacts);
        click(row(group.findViewById(R.id.recycler_view), 0));
        FriendDetailActivity friend = startNext(group);
        waitFor(() -> text(friend, R.id.tv_name).equals(ben.phone));
        click(friend, R.id.btn_send_msg);
        // Peeking reads the intent without taking it off the queue, so the conversation can still
        // be started from it below.
        Intent open = shadowOf(friend).peekNextStartedActivity();
        // The conversation link carries Ben's IM id as the target and his phone as the title.
        assertEquals("rong://cn.ralvefen.otwooshop/conversation/private?targetId=" + ben.imId + "&title=" + ben.phone, open.getDataString());
        ConversationActivity amysScreen = startNext(friend);
        assertEquals(ben.phone, title(amysScreen));
        View amysConversation = amysScreen.findViewById(R.id.conversation);
        // The IM draws its own views without the app's ids, so its message list is found by type.
        RecyclerView amysMessages = find(amysConversation, RecyclerView.class);

        // An empty box sends nothing.
        sendInBox(amysConversation, "   ");
        // A box of only spaces sends nothing, so the IM keeps no message with Ben.
        assertEquals(0, history(ben).size());
        sendInBox(amysConversation, "Hello Ben");
        assertRows(amysMessages, amy.phone + "|Hello Ben");
        // The box is emptied once the message has been sent.
        assertEquals("", find(amysConversation, EditText.class).getText().toString());

        logInAs(ben.phone);
        MainActivity main = startApp();
        ChatFragment chat = chatTab(main);
        // Ben's tab shows Amy's message with one unread.
        assertRows(conversations(chat), amy.phone + "|Hello Ben|1");
        click(row(conversations(chat), 0));
        ConversationActivity bensScreen = startNext(main);
        assertEquals(amy.phone, title(bensScreen));
        View bensConversation = bensScreen.findViewById(R.id.conversation);
        RecyclerView bensMessages = find(bensConversation, RecyclerView.class);
        assertRows(bensMessages, amy.phone + "|Hello Ben");
        sendInBox(bensConversation, "Hi Amy");
        assertRows(bensMessages, amy.phone + "|Hello Ben", ben.phone + "|Hi Amy");
        // Ben's own reply becomes the last message, and the row carries no unread count.
        assertRows(conversations(chat), amy.phone + "|Hi Amy");
    }

    @Test
    public void theImSetUpOfTheStartActsOnNoticesAndDrawsBusinessCards() throws Exception {
        User amy = register("13658000001");
        User ben = register("13658000002");
        User cat = register("13658000003");
        // Ben and Cat are both Amy's friends before any message is sent.
        befriend(ben, amy);
        befriend(cat, amy);
        send(cat, amy, TextMessage.obtain("See you"));
        // send left Cat logged in, so this is Cat deleting Amy after writing to her.
        ok(SendCodeBean.class, cb -> MainHttp.get().deleteUserOrFriend(String.valueOf(amy.id), cb));
        // Ben sends Amy a business card naming Cat.
        send(ben, amy, BusinessCardMessageContent.obtain(cat.imId, "1", "Cat Chen", "http://www.market.example/files/avatar_default.png"));
        logOut();

        // Amy starts the app and logs in, with a wrong password first.
        MainActivity main = startApp();
        // With nobody logged in, the login screen is opened directly over the started app.
        LoginActivity login = start(new Intent(mApp, LoginActivity.class));
        type(login, R.id.et_phone, amy.phone);
        type(login, R.id.et_password, "wrong");
        // A wrong password is refused with a toast and leaves the login screen open for the real
        // log-in.
        assertEquals("Wrong phone number or password", toastAfter(() -> click(login, R.id.btn_login)));
        logInOnScreen(amy);

        // Cat's notice took Cat's conversation away; Ben's card is drawn by its template.
        ChatFragment chat = chatTab(main);
        // Only Ben's conversation is left, with one unread, and its last-message text is the
        // card's summary as the IM's list draws it.
        assertRows(conversations(chat), ben.phone + "|名片[Cat Chen]|1");
        click(row(conversations(chat), 0));
        ConversationActivity conversation = startNext(main);
        RecyclerView messages = find(conversation.findViewById(R.id.conversation), RecyclerView.class);
        // The card's message row joins Ben's phone as sender with the card's name.
        assertRows(messages, ben.phone + "|Cat Chen");
        // name_text is a view of the card's own template, showing the name carried in the card.
        assertEquals("Cat Chen", ((TextView) row(messages, 0).findViewById(R.id.name_text)).getText().toString());
    }
}
