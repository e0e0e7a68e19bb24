package cn.ralvefen.otwooshop.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import cn.ralvefen.otwooshop.AppTestBase;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseBean;
import cn.ralvefen.otwooshop.chat.activity.ContactsActivity;
import cn.ralvefen.otwooshop.login.activity.LoginActivity;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.activity.MainActivity;
import cn.ralvefen.otwooshop.main.bean.GroupListBean;
import cn.ralvefen.otwooshop.main.bean.LoginBean;
import cn.ralvefen.otwooshop.main.bean.QueryMapShopBean;
import cn.ralvefen.otwooshop.main.bean.UserGroupBean;
import cn.ralvefen.otwooshop.main.fragment.ChatFragment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * What the chat tests share: the English pack, users that the test registers and switches between
 * (one device standing for each user's), the chat tab and the contacts, what the server and the
 * IM keep, a user's pull and scroll, and the texts of lists that the IM draws without ids.
 */
public abstract class ChatTestBase extends AppTestBase {
    protected static final String PASSWORD = "pw1234";

    @Before
    public void chooseEnglish() throws Exception {
        useEnglish();
    }

    /** A registered user: phone (also the nickname at first), user id and IM id. */
    protected static class User {
        final String phone;
        final int id;
        final String imId;

        User(LoginBean loginBean) {
            phone = loginBean.data.userInfo.phone;
            id = loginBean.data.userInfo.userId;
            imId = loginBean.data.userInfo.rongCloudId;
        }
    }

    protected User register(String phone) throws Exception {
        createAccount(phone, PASSWORD);
        return new User(logInAs(phone));
    }

    /** The app is now the user's, as after a log-in on the login screen, without its IM connect. */
    protected LoginBean logInAs(String phone) throws Exception {
        return logInAs(phone, PASSWORD);
    }

    /** Logs the user in on the login screen and waits for the app's word that the IM has connected. */
    protected void logInOnScreen(User user) throws Exception {
        LoggedIn loggedIn = new LoggedIn();
        EventBus.getDefault().register(loggedIn);
        try {
            LoginActivity login = start(new Intent(mApp, LoginActivity.class));
            type(login, R.id.et_phone, user.phone);
            type(login, R.id.et_password, PASSWORD);
            click(login, R.id.btn_login);
            waitFor(() -> loggedIn.mDone);
        } finally {
            EventBus.getDefault().unregister(loggedIn);
        }
    }

    /** Hears the login screen's word "initFragment", sent once the IM has connected. */
    public static class LoggedIn {
        volatile boolean mDone;

        @Subscribe
        public void onEvent(BaseBean event) {
            mDone |= "initFragment".equals(event.msg);
        }
    }

    /** The two become friends: from asks, to accepts (each through the app's calls). */
    protected void befriend(User from, User to) throws Exception {
        logInAs(from.phone);
        ok(SendCodeBean.class, cb -> MainHttp.get().addFriend(String.valueOf(to.id), "", to.phone, "", cb));
        logInAs(to.phone);
        ok(SendCodeBean.class, cb -> MainHttp.get().receiveNewFriend(String.valueOf(from.id), cb));
    }

    /** The sender's app sends the message to the user in their private conversation. */
    protected void send(User from, User to, MessageContent content) throws Exception {
        logInAs(from.phone);
        connectIm();
        this.<Message>imAnswer(callback -> RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, to.imId, content, callback));
    }

    /** The main screen's chat tab, once the user has tapped it. */
    protected ChatFragment chatTab(MainActivity main) throws Exception {
        tapTab(main, 1);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChatFragment) {
                return (ChatFragment) fragment;
            }
        }
        throw new AssertionError("no chat tab");
    }

    /** The contacts, opened from the chat tab's row. */
    protected ContactsActivity contacts(MainActivity main) throws Exception {
        click(chatTab(main).getView().findViewById(R.id.ll_contact));
        return startNext(main);
    }

    /** The logged-in user's map page reports the position to the server, as it does on a fix. */
    protected void seenAt(double latitude, double longitude) throws Exception {
        Object answer = answer(QueryMapShopBean.class, cb -> MainHttp.get().queryMapShop(String.valueOf(longitude), String.valueOf(latitude), 2, "", "", cb));
        assertTrue(String.valueOf(answer), answer instanceof QueryMapShopBean);
    }

    /** The logged-in user's groups, as the server keeps them. */
    protected List<UserGroupBean.DataBean> groups() throws Exception {
        return ((UserGroupBean) answer(UserGroupBean.class, cb -> MainHttp.get().selectUserGroup(cb))).data;
    }

    protected List<String> groupNames() throws Exception {
        List<String> names = new ArrayList<>();
        for (UserGroupBean.DataBean group : groups()) {
            names.add(group.groupName);
        }
        return names;
    }

    /** How many friends the server keeps in the logged-in user's group of the name. */
    protected int friendsIn(String groupName) throws Exception {
        for (UserGroupBean.DataBean group : groups()) {
            if (group.groupName.equals(groupName)) {
                return ((GroupListBean) answer(GroupListBean.class, cb -> MainHttp.get().getGroupList(String.valueOf(group.id), 1, 20, cb))).data.totalCount;
            }
        }
        throw new AssertionError("no group " + groupName);
    }

    /** The connected user's conversations, as the IM's server keeps them. */
    protected List<Conversation> imConversations() {
        return imAnswer(callback -> RongIMClient.getInstance().getConversationList(callback, Conversation.ConversationType.PRIVATE));
    }

    /** The messages of the connected user's conversation with the user, as the IM's server keeps them. */
    protected List<Message> history(User with) {
        return imAnswer(callback -> RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, with.imId, callback));
    }

    private <T> T imAnswer(Consumer<RongIMClient.ResultCallback<T>> call) {
        AtomicReference<Object> answer = new AtomicReference<>();
        call.accept(new RongIMClient.ResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                answer.set(result);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                answer.set(errorCode);
            }
        });
        waitFor(() -> answer.get() != null);
        if (answer.get() instanceof RongIMClient.ErrorCode) {
            throw new AssertionError(answer.get());
        }
        return (T) answer.get();
    }

    /** The IM's conversation list that the chat tab shows now. */
    protected static RecyclerView conversations(ChatFragment chat) {
        return (RecyclerView) chat.getChildFragmentManager().findFragmentById(R.id.rong_content).getView();
    }

    /** Waits until the list's rows show the texts (see rows), and fails with what it shows if not. */
    protected void assertRows(RecyclerView list, String... expected) throws Exception {
        List<String> wanted = java.util.Arrays.asList(expected);
        try {
            waitFor(() -> wanted.equals(shownRows(list)));
        } catch (AssertionError e) {
            assertEquals(wanted, shownRows(list));
        }
    }

    private static List<String> shownRows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            rows.add(holder == null ? null : joined(holder.itemView));
        }
        return rows;
    }

    /** The visible texts under the view, joined by "|". */
    protected static String joined(View view) {
        return String.join("|", texts(view));
    }

    /** Types the text into the IM's box under the view and taps its send button. */
    protected static void sendInBox(View conversation, String text) {
        find(conversation, EditText.class).setText(text);
        click(find(conversation, Button.class));
    }

    /** A user's pull down on the view (a refresh layout), far enough to refresh. */
    protected static void pullDown(View view) throws Exception {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 640; y += 60) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 700, MotionEvent.ACTION_UP, x, 640, 0));
        // The spinner's animation ends with a frame that the screen draws, which Robolectric
        // leaves out: end it as that frame does.
        ViewGroup layout = (ViewGroup) view;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getAnimation() != null) {
                Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
                onAnimationEnd.setAccessible(true);
                onAnimationEnd.invoke(layout.getChildAt(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's scroll to the end of the list. */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses back on the screen: it closes, with no result. */
    protected static void back(Activity activity) {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    protected static void assertShown(View view, boolean shown) {
        assertEquals(shown, view.getVisibility() == View.VISIBLE);
    }
}
