/*
 * Drives the chat features end to end under Robolectric. Accounts and friendships are made on the
 * stub server through the app's API client, users log in through the login screen, and tests then
 * act on the main screen's chat list, the UI kit's MessageActivity and the forward picker.
 * Messages go out either by typing on a chat screen (say) or straight through the SDK's MsgService
 * (send) as the logged-in account. row, waitRow, find and button locate views by their visible
 * text. waitFor keeps the main looper running while answers arrive on background threads. Most
 * helpers are static and package-visible so the groups and push tests reuse them.
 */
package com.rj.parallelworld;

import android.app.Activity;
import android.app.Instrumentation;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.rj.parallelworld.bean.MyGreenDaoBean;
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.network.MService;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.FeatureWallOtherActivity;
import com.rj.parallelworld.ui.activity.FriendsOrGroupsActivity;
import com.rj.parallelworld.ui.activity.LoginActivity;
import com.rj.parallelworld.ui.activity.MainActivity;
import com.rj.parallelworld.ui.activity.P2PDetailActivity;
import com.rj.parallelworld.ui.fragment.ChatFragment;
import com.rj.parallelworld.ui.fragment.FriendsFragment;
import com.rj.parallelworld.utils.GreenDaoUtils;
import com.rj.parallelworld.utils.SPManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.rj.parallelworld.AppRun.*;
import static com.rj.parallelworld.GroupsTest.group;
import static com.rj.parallelworld.GroupsTest.team;
import static com.rj.parallelworld.GroupsTest.teamChat;
import static com.rj.parallelworld.GroupsTest.teamName;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Chat: the conversation list, the chat screens and what the UI kit asks of the app. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** Screens of other tests in this JVM get no events of this one, and the next test none of these. */
    @Before
    @After
    public void freshBus() throws Exception {
        // server() puts the base-URL property back, which also undoes the broadcast test's
        // unreachable URL if that test failed midway.
        server();
        // Runs again after the test, so its screens get no events of the next test.
        newEventBus();
    }

    @Test
    public void messageSentIsReadWhenThePeerLogsIn() throws Exception {
        UserInfoBean a = user(), b = user();
        friends(a, b);
        // b writes while logged in; logging out and closing the chat afterwards leaves only a's
        // screens subscribed.
        MainActivity mainB = login(b.getPhone());
        MessageActivity chat = openChat(mainB, a);
        say(chat, "hello from b");
        logout(mainB);
        close(chat);

        // a logs in fresh and waits for the conversation row with b's text, which appears once the
        // server answers.
        View row = waitRow(chatList(login(a.getPhone())), "hello from b");
        assertTrue(texts(row).contains(b.getNickname()));
        // The row shows civIsRead, and ivNoVoice, the icon muting turns on in the mute test, stays
        // hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.civIsRead).getVisibility());
        assertNotEquals(View.VISIBLE, row.findViewById(R.id.ivNoVoice).getVisibility());
        tap(row.findViewById(R.id.llClick));
        waitShows(follow(MessageActivity.class), "hello from b");
    }

    @Test
    public void rowsOpenAPersonOrAGroup() throws Exception {
        UserInfoBean a = user(), b = user();
        friends(a, b);
        String tid = group(a, b);
        MainActivity main = login(a.getPhone());
        // Sent straight through the SDK as a, the logged-in account; send waits for the callback.
        send(b.getAccid(), SessionTypeEnum.P2P, "to b");
        send(tid, SessionTypeEnum.Team, "to the group");
        RecyclerView list = chatList(main);
        tap(waitRow(list, "to b").findViewById(R.id.llClick));
        MessageActivity p2p = follow(MessageActivity.class);
        assertEquals(b.getAccid(), p2p.getIntent().getStringExtra("sessionId"));
        waitShows(p2p, "to b");
        // A group row shows the sender's nickname, a colon and the text as one text view, so row()
        // must match that whole string.
        tap(waitRow(list, a.getNickname() + ":to the group").findViewById(R.id.llClick));
        MessageActivity team = follow(MessageActivity.class);
        assertEquals(tid, team.getIntent().getStringExtra("sessionId"));
        waitShows(team, teamName(a, b));
    }

    @Test
    public void searchFiltersByNameOrContentCaseSensitively() throws Exception {
        UserInfoBean a = user(), b = user(), c = user();
        friends(a, b);
        friends(a, c);
        MainActivity main = login(a.getPhone());
        send(b.getAccid(), SessionTypeEnum.P2P, "Picnic at noon");
        send(c.getAccid(), SessionTypeEnum.P2P, "see you");
        RecyclerView list = chatList(main);
        waitRow(list, "Picnic at noon");
        waitRow(list, "see you");
        EditText search = page(main, ChatFragment.class).getView().findViewById(R.id.etSearch);
        // the list reloads itself now and then (4 s after it opens, on NIM's news), so a search may need repeating
        waitFor(() -> search(search, "Picnic") && row(list, "see you") == null && row(list, "Picnic at noon") != null);
        waitFor(() -> search(search, c.getNickname()) && row(list, "Picnic at noon") == null && row(list, "see you") != null);
        // Lower-case "picnic" matches no row, which shows the filter compares case exactly.
        waitFor(() -> search(search, "picnic") && row(list, "see you") == null && row(list, "Picnic at noon") == null);
        search.setText("");
        waitRow(list, "Picnic at noon");
        waitRow(list, "see you");
    }

    @Test
    public void deletingAConversationRemovesItAndItsHistory() throws Exception {
        UserInfoBean a = user(), b = user();
        friends(a, b);
        MainActivity main = login(a.getPhone());
        send(b.getAccid(), SessionTypeEnum.P2P, "soon gone");
        RecyclerView list = chatList(main);
        // llDelete asks for confirmation; dialogTap presses the dialog's OK text.
        tap(waitRow(list, "soon gone").findViewById(R.id.llDelete));
        dialogTap(main.getString(R.string.dialog_ok));
        assertNull(row(list, "soon gone"));
        // A forced reload, then a pause, shows the conversation is gone at its source and not only
        // from the list on screen.
        page(main, ChatFragment.class).onRefresh();
        settle();
        assertNull(row(list, "soon gone"));
        MessageActivity chat = openChat(main, b);
        settle();
        // Reopening the chat shows no history, so the messages were removed with the conversation.
        assertFalse(texts(root(chat)).contains("soon gone"));
    }

    @Test
    public void muteAndUnmuteAPersonAndAGroup() throws Exception {
        UserInfoBean a = user(), b = user();
        friends(a, b);
        String tid = group(a, b);
        MainActivity main = login(a.getPhone());
        send(b.getAccid(), SessionTypeEnum.P2P, "quiet please");
        send(tid, SessionTypeEnum.Team, "group noise");
        RecyclerView list = chatList(main);
        tap(waitRow(list, "quiet please").findViewById(R.id.llNoDisturbing1));
        // The latest toast is polled because the mute request answers asynchronously.
        waitFor(() -> main.getString(R.string.close_notify).equals(ShadowToast.getTextOfLatestToast()));
        // row() is looked up again on each poll, since a reload may replace the row view.
        waitFor(() -> row(list, "quiet please").findViewById(R.id.ivNoVoice).getVisibility() == View.VISIBLE);
        tap(row(list, "quiet please").findViewById(R.id.llNoDisturbing2));
        waitFor(() -> main.getString(R.string.open_notify).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> row(list, "quiet please").findViewById(R.id.ivNoVoice).getVisibility() != View.VISIBLE);

        String groupRow = a.getNickname() + ":group noise";
        tap(waitRow(list, groupRow).findViewById(R.id.llNoDisturbing1));
        waitFor(() -> row(list, groupRow).findViewById(R.id.ivNoVoice).getVisibility() == View.VISIBLE);
        // The mute is checked on the SDK's team record, not only by the icon.
        assertEquals(TeamMessageNotifyTypeEnum.Mute, team(tid).getMessageNotifyType());
    }

    @Test
    public void broadcastHeaderOpensTheCurrentBroadcastChat() throws Exception {
        UserInfoBean a = user();
        // A broadcast at fixed coordinates, created as a before login.
        broadcast(a, "free coffee", "116.40", "39.90");
        MainActivity main = login(a.getPhone());
        RecyclerView list = chatList(main);
        // The chat list shows one header row with the boardcast_text_1 text; the broadcast content
        // itself is not listed as its own row.
        View header = waitRow(list, main.getString(R.string.boardcast_text_1));
        assertNull(row(list, "free coffee"));
        tap(header.findViewById(R.id.llClick));
        MessageActivity chat = follow(MessageActivity.class);
        assertTrue(chat.getIntent().getBooleanExtra("broadcast", false));
        waitShows(chat, "free coffee");
        // With the server out of reach the tap says so and opens nothing.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, "http://127.0.0.1:1/");
        // settle gives anything already in flight time to finish before the tap is counted.
        settle();
        // Counting toasts first lets any new toast count, whatever its text.
        int toasts = ShadowToast.shownToastCount();
        tap(header.findViewById(R.id.llClick));
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // getNextStartedActivity would return the MessageActivity had the failing tap started one.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Puts the working URL back for the rest of the test; freshBus does so again afterwards.
        server();
    }

    @Test
    public void closedChatListStopsFollowingRecentContacts() throws Exception {
        MainActivity main = login(user().getPhone());
        chatList(main);
        // NimCore's private recentObservers list is read by reflection to count registered
        // observers.
        java.lang.reflect.Field observers = NimCore.class.getDeclaredField("recentObservers");
        observers.setAccessible(true);
        int open = ((List<?>) observers.get(NimCore.get())).size();
        close(main);
        // Closing the main screen must remove exactly one observer, the chat list's.
        assertEquals(open - 1, ((List<?>) observers.get(NimCore.get())).size());
    }

    @Test
    public void forwardSelectedMessagesToAGroupWithANoteOrToAFriend() throws Exception {
        UserInfoBean a = user(), b = user(), c = user();
        friends(a, b);
        friends(a, c);
        String tid = group(a, b);
        MainActivity main = login(a.getPhone());
        MessageActivity chat = openChat(main, b);
        for (String s : Arrays.asList("first", "second", "third")) {
            say(chat, s);
        }
        // The first Forward tap only enters selection mode; peek checks without consuming that no
        // activity was started.
        tap(button(chat, "Forward"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // A message is selected by tapping the parent of its text view.
        tap((View) button(chat, "first").getParent());
        tap((View) button(chat, "third").getParent());
        FriendsOrGroupsActivity pick = forward(chat, teamName(a, b));
        // The forward dialog names the chosen group.
        assertTrue(texts(pick.findViewById(R.id.tvForwardText).getRootView()).contains(teamName(a, b)));
        ((TextView) pick.findViewById(R.id.etOtherText)).setText("look at these");
        tap(pick.findViewById(R.id.tvSend));
        assertTrue(pick.isFinishing());
        MessageActivity team = teamChat(main, tid);
        waitFor(() -> texts(root(team)).containsAll(Arrays.asList("first", "third", "look at these")));
        // The unselected message must not reach the group.
        assertFalse(texts(root(team)).contains("second"));

        // Selection mode is still on in the same chat, so one more tap selects the second message
        // for a forward to c.
        tap((View) button(chat, "second").getParent());
        tap(forward(chat, c.getNickname()).findViewById(R.id.tvSend));
        MessageActivity toC = openChat(main, c);
        waitShows(toC, "second");
        // The note typed for the group must not go to c.
        assertFalse(texts(root(toC)).contains("look at these"));
    }

    @Test
    public void memberAvatarInAGroupChatOpensTheirCards() throws Exception {
        UserInfoBean a = user(), b = user();
        friends(a, b);
        String tid = group(a, b);
        MainActivity mainB = login(b.getPhone());
        MessageActivity chatB = teamChat(mainB, tid);
        say(chatB, "my cards are nice");
        // b logs out and closes the chat so only a's screens remain.
        logout(mainB);
        close(chatB);

        MessageActivity team = teamChat(login(a.getPhone()), tid);
        waitShows(team, b.getNickname() + ":");
        // The sender label "nickname:" above b's message is the element tapped to open b's cards.
        tap(button(team, b.getNickname() + ":"));
        FeatureWallOtherActivity cards = follow(FeatureWallOtherActivity.class);
        // The cards screen gets b's accid as an int extra userId; 0 is the default when it is
        // missing.
        assertEquals(Integer.parseInt(b.getAccid()), cards.getIntent().getIntExtra("userId", 0));
    }

    @Test
    public void chatButtonsFollowTheServerAndTheFifteenMinuteRule() throws Exception {
        UserInfoBean a = user(), b = user(), s = user(), closed = user();
        friends(a, b);
        as(b, () -> API.changeFriendSet(b.getAccid(), b.getAccid(), 0, 0, 1).blockingFirst());
        as(b, () -> API.changeFriendSet(b.getAccid(), a.getAccid(), 0, 0, 1).blockingFirst());
        as(closed, () -> API.setSettings("", "", "", "", "", "", "", "", "1", "").blockingFirst());
        MainActivity main = login(a.getPhone());
        MessageActivity friend = openChat(main, b);
        // With a friend the Track button shows and + stays hidden.
        waitFor(() -> button(friend, "Track").getVisibility() == View.VISIBLE);
        assertNotEquals(View.VISIBLE, button(friend, "+").getVisibility());

        MessageActivity stranger = strangerChat(main, s);
        waitFor(() -> button(stranger, "+").getVisibility() == View.VISIBLE);
        // The countdown starts at fifteen minutes, so the pattern accepts 15:00 as well as 14:xx
        // while seconds tick.
        waitFor(() -> tempChat(stranger).matches("Temporary chat: 1[45]:\\d\\d left"));
        assertNotEquals(View.VISIBLE, button(stranger, "Track").getVisibility());
        tap(button(stranger, "+"));
        // + in a live temporary chat opens P2PDetailActivity.
        follow(P2PDetailActivity.class);

        // a quarter of an hour later
        MyGreenDaoBean record = GreenDaoUtils.queryById(main, a.getAccid(), s.getAccid());
        // The stored start time is moved back exactly fifteen minutes, so the window counts as
        // over without waiting.
        record.setCreateTime(record.getCreateTime() - 15 * 60 * 1000);
        GreenDaoUtils.updateAData(main, record);
        tap(button(stranger, "+"));
        // peek confirms nothing was started, without removing anything from the queue.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        MessageActivity again = strangerChat(main, s);
        waitFor(() -> tempChat(again).equals("Temporary chat ended"));

        // The closed account gets the countdown line, but after settle + is still hidden.
        MessageActivity refused = strangerChat(main, closed);
        waitFor(() -> tempChat(refused).startsWith("Temporary chat: 1"));
        settle();
        assertNotEquals(View.VISIBLE, button(refused, "+").getVisibility());

        // The kit's "started long ago" event for a chat with no record leaves the records alone.
        chatList(main);
        // Clearing the log leaves only what the post below produces.
        ShadowLog.clear();
        com.netease.nim.uikit.EventBusUtils.post(10026, "no-record");
        // No line under the EventBus tag means no subscriber threw while handling the event.
        assertTrue(ShadowLog.getLogsForTag("EventBus").isEmpty());
        assertNull(GreenDaoUtils.queryById(main, a.getAccid(), "no-record"));
    }

    @Test
    public void chatWithMyself() throws Exception {
        UserInfoBean a = user();
        MainActivity main = login(a.getPhone());
        RecyclerView friends = page(main, FriendsFragment.class).getView().findViewById(R.id.mRecyclerView);
        // My own row on the friends page opens a chat whose session is my own accid.
        tap(waitRow(friends, a.getNickname()).findViewById(R.id.tvName));
        MessageActivity chat = follow(MessageActivity.class);
        assertEquals(a.getAccid(), chat.getIntent().getStringExtra("sessionId"));
        say(chat, "note to self");
        waitRow(chatList(main), "note to self");
    }

    // ---- helpers of the groups, chat and push tests

    static final MService API = RetrofitClient.getMService();

    /** A new account, registered through the app's API client. */
    static UserInfoBean user() throws Exception {
        // server() runs first so the property is set before the phone number and the API calls.
        server();
        String phone = newPhone();
        return newUser("u" + phone, phone);
    }

    /** a asks, b accepts: friends on the server, as the friend request screens make them. */
    static void friends(UserInfoBean a, UserInfoBean b) throws Exception {
        // The request is sent as a and the answer as b, each through as().
        as(a, () -> API.addFriend(a.getAccid(), b.getAccid(), 2, "hi", "1").blockingFirst());
        as(b, () -> API.addFriend(b.getAccid(), a.getAccid(), 3, "", "").blockingFirst());
    }

    /** The account's broadcast at the place, as the map sends it. */
    static void broadcast(UserInfoBean from, String content, String lon, String lat) throws Exception {
        // The content and coordinates are placed into the JSON as given, without escaping.
        String body = "{\"content\":\"" + content + "\",\"longitude\":\"" + lon + "\",\"latitude\":\"" + lat + "\"}";
        as(from, () -> API.createGroup(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).blockingFirst());
    }

    /** Calls the server through the app's API client as the account; the stored user stays as it was. */
    static <T> T as(UserInfoBean account, Callable<T> call) throws Exception {
        // Swaps the account into SPManager for the duration of the call, so the app's client makes
        // its requests as that account.
        UserInfoBean stored = SPManager.getUserInfo();
        SPManager.setUserInfo(account);
        try {
            return call.call();
        } finally {
            // finally restores the earlier user, or removes it when there was none, even if the
            // call throws.
            if (stored == null) {
                SPManager.removeUserInfo();
            } else {
                SPManager.setUserInfo(stored);
            }
        }
    }

    /** Sends a text as the logged-in account, as the chat screen does. */
    static void send(String sessionId, SessionTypeEnum type, String text) throws Exception {
        // A one-element array, since the callback cannot assign to a local variable.
        boolean[] done = new boolean[1];
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(sessionId, type, text), false)
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        // onResult sets the flag whatever the code, so the wait ends on failure as
                        // well as success.
                        done[0] = true;
                    }
                });
        waitFor(() -> done[0]);
    }

    /**
     * Waits until the main screen has a fragment of that type with a created view; if several
     * match, the last one wins.
     */
    static <T extends Fragment> T page(MainActivity main, Class<T> type) throws Exception {
        Object[] found = new Object[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    static RecyclerView chatList(MainActivity main) throws Exception {
        return page(main, ChatFragment.class).getView().findViewById(R.id.mRecyclerView);
    }

    /** The chat with a friend, from the name on the friend page. */
    static MessageActivity openChat(MainActivity main, UserInfoBean friend) throws Exception {
        // Taps the friend's name on the friends page and follows the MessageActivity it starts.
        RecyclerView list = page(main, FriendsFragment.class).getView().findViewById(R.id.mRecyclerView);
        tap(waitRow(list, friend.getNickname()).findViewById(R.id.tvName));
        return follow(MessageActivity.class);
    }

    /** The chat with anyone, found by name with the friend page's search. */
    static MessageActivity strangerChat(MainActivity main, UserInfoBean other) throws Exception {
        View page = page(main, FriendsFragment.class).getView();
        AppRun.answered(); // a load of the list answered after the search would replace its result
        search(page.findViewById(R.id.etSearch), other.getNickname());
        // llBtnThree in the found row opens the chat.
        tap(waitRow(page.findViewById(R.id.mRecyclerView), other.getNickname()).findViewById(R.id.llBtnThree));
        return follow(MessageActivity.class);
    }

    static boolean search(EditText box, String text) {
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Always true, so callers can chain it at the head of a waitFor condition.
        return true;
    }

    /** The forward button, then the friend or group of that name: the forward dialog is up. */
    static FriendsOrGroupsActivity forward(MessageActivity chat, String to) throws Exception {
        tap(button(chat, "Forward"));
        FriendsOrGroupsActivity pick = follow(FriendsOrGroupsActivity.class);
        RecyclerView friends = pick.findViewById(R.id.mFriendRecycler), groups = pick.findViewById(R.id.mGroupRecycler);
        // The target may be in either the friend list or the group list; rows load asynchronously.
        waitFor(() -> row(friends, to) != null || row(groups, to) != null);
        // When both lists hold a row with that text, the friend row is tapped.
        tap(row(friends, to) != null ? row(friends, to) : row(groups, to));
        // tvSend belongs to the confirm dialog, so its presence means the dialog is up.
        waitFor(() -> pick.findViewById(R.id.tvSend) != null);
        return pick;
    }

    /** The chat screen's temporary-chat line ("" when there is none). */
    static String tempChat(MessageActivity chat) {
        // The first text view whose text starts with "Temporary chat", searched depth-first
        // through the window.
        View line = find(root(chat), v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("Temporary chat"));
        return line == null ? "" : ((TextView) line).getText().toString();
    }

    /** Types a message and sends it. */
    static void say(MessageActivity chat, String text) throws Exception {
        // The first EditText in the window is taken as the message input.
        TextView input = (TextView) find(root(chat), v -> v instanceof EditText);
        input.setText(text);
        tap(button(chat, "Send"));
        // The input is cleared once the screen has taken the message, which ends the wait.
        waitFor(() -> input.getText().length() == 0);
    }

    /** Logs out from the drawer and confirms. */
    static void logout(MainActivity main) throws Exception {
        // The confirm dialog's button has the drawer_text_11 text.
        tap(main, R.id.tvLogout);
        dialogTap(main.getString(R.string.drawer_text_11));
        // Consumes the started LoginActivity intent, so a later follow sees only what comes after.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        close(main);
    }

    /** Ends an activity as the system does when its task is cleared. */
    static void close(Activity activity) {
        // Runs pause, stop and destroy directly, so observers the screen registered are released
        // as in a real teardown.
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        i.callActivityOnPause(activity);
        i.callActivityOnStop(activity);
        i.callActivityOnDestroy(activity);
    }

    /** Gives the server and NIM's poll time to answer, for checks that something did not happen. */
    static void settle() throws Exception {
        // Used before asserting that something did not happen: 1.2 s of real time, then one
        // main-looper pass.
        Thread.sleep(1200);
        waitFor(() -> true);
    }

    static void dialogTap(String text) {
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static void waitShows(Activity activity, String text) throws Exception {
        waitFor(() -> texts(root(activity)).contains(text));
    }

    static View button(Activity activity, String text) {
        // Any TextView whose whole text equals the string, the first found depth-first; null when
        // none.
        return find(root(activity), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    static View find(View view, Predicate<View> match) {
        // Depth-first with the view itself tested before its children; null when nothing matches.
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View v = find(((ViewGroup) view).getChildAt(i), match);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The laid-out row of the list that shows the text, or null. */
    static View row(RecyclerView list, String text) {
        // Measures the list exactly 1080 wide and up to 20000 high, then lays it out, so many rows
        // are bound even with no real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Children with NO_POSITION are leaving the list and are skipped; the text must equal
            // one of the row's texts exactly, not be part of one.
            if (list.getChildAdapterPosition(child) != RecyclerView.NO_POSITION && texts(child).contains(text)) {
                return child;
            }
        }
        return null;
    }

    static View waitRow(RecyclerView list, String text) throws Exception {
        View[] found = new View[1];
        // Assigns the found row inside the condition so it is returned without a second lookup.
        waitFor(() -> (found[0] = row(list, text)) != null);
        return found[0];
    }
}
