/*
 * Runs the friends features end to end under Robolectric. Each test makes fresh accounts with
 * user() and sets up server state by calling the app's own MService as whichever account must act.
 * It then logs one account in, opens a drawer page with page() and taps through the real screens.
 * Server state is read back through as(), which swaps the user stored in SPManager for a single
 * call and then restores it, so the UI's logged-in user is left as it was. Rows are found by the
 * text in each row's tvName, and most checks poll with AppRun.waitFor because answers from the
 * network arrive asynchronously.
 */
package com.rj.parallelworld;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.rj.parallelworld.adapter.DrawerAdapter;
import com.rj.parallelworld.app.Constants;
import com.rj.parallelworld.bean.FriendApplyBean;
import com.rj.parallelworld.bean.FriendsBean;
import com.rj.parallelworld.bean.P2PDetailBean;
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.network.MService;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.BlackListActivity;
import com.rj.parallelworld.ui.activity.ChangeRemarkActivity;
import com.rj.parallelworld.ui.activity.FeatureWallOtherActivity;
import com.rj.parallelworld.ui.activity.FriendApplyListActivity;
import com.rj.parallelworld.ui.activity.MainActivity;
import com.rj.parallelworld.ui.activity.P2PDetailActivity;
import com.rj.parallelworld.ui.fragment.ChatFragment;
import com.rj.parallelworld.ui.fragment.FriendsFragment;
import com.rj.parallelworld.ui.fragment.SettingFragment;
import com.rj.parallelworld.utils.SPManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.softgarden.baselibrary.network.BaseBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Friends: the friends page, requests, profiles and the blacklist, with two or more accounts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class FriendsTest {

    /**
     * One client shared by every setup and read-back call; each use goes through as(), so the
     * acting account is chosen per call rather than fixed here.
     */
    static final MService API = RetrofitClient.getMService();

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        AppRun.newEventBus();
        // Grants the permissions in Constants.map_permissions to the shadow application before any
        // activity is built, so permission checks made after login already pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.map_permissions);
    }

    /** Me first, then my friends; a pull fetches a new friend. */
    @Test
    public void friendsPageListsMeFirstAndRefreshes() throws Exception {
        // Only me and b become friends before login, so the first load should hold two rows: me
        // and b.
        UserInfoBean me = user(), b = user(), c = user();
        befriend(me, b);
        // Drawer feature 3 yields the FriendsFragment; login returns the MainActivity the drawer
        // lives in.
        FriendsFragment page = page(AppRun.login(me.getPhone()), 3, FriendsFragment.class);
        RecyclerView list = list(page);
        AppRun.waitFor(() -> names(list).size() == 2);
        assertEquals(me.getNickname(), names(list).get(0));
        // My own row shows ivImage and keeps llSwipeLayout gone, unlike friend rows, whose
        // llBtnOne and llBtnTwo are tapped in other tests.
        assertEquals(View.VISIBLE, at(list, me, R.id.ivImage).getVisibility());
        assertEquals(View.GONE, at(list, me, R.id.llSwipeLayout).getVisibility());

        // c befriends me only after the page has loaded, so c's row can appear only if the pull
        // refresh reloads from the server.
        befriend(c, me);
        ((SmartRefreshLayout) page.getView().findViewById(R.id.mRefreshLayout)).autoRefresh(0);
        AppRun.waitFor(() -> names(list).contains(c.getNickname()));
    }

    /** A stranger is found by account, with the add button; one who switched findability off is not. */
    @Test
    public void searchFindsStrangerByAccountUnlessHidden() throws Exception {
        UserInfoBean me = user(), b = user(), hidden = user();
        // The first settings field of hidden is set to "1" before me searches; the later search
        // must then return no row for hidden.
        as(hidden, () -> API.setSettings("1", "", "", "", "", "", "", "", "", ""));
        FriendsFragment page = page(AppRun.login(me.getPhone()), 3, FriendsFragment.class);
        RecyclerView list = list(page);

        search(page, b.getAccount());
        AppRun.waitFor(() -> names(list).contains(b.getNickname()));
        // tvAdd is visible on a stranger's search row, which the request test relies on.
        assertEquals(View.VISIBLE, at(list, b, R.id.tvAdd).getVisibility());

        search(page, hidden.getAccount());
        // Size 1 means only my own row is left: the search for hidden found nothing, and b's
        // earlier result is gone.
        AppRun.waitFor(() -> names(list).size() == 1);
    }

    /** A request from the friends page, then one with a message from the profile (a cancelled dialog sends none). */
    @Test
    public void friendRequestFromFriendsPageAndFromProfile() throws Exception {
        UserInfoBean me = user(), b = user();
        FriendsFragment page = page(AppRun.login(me.getPhone()), 3, FriendsFragment.class);
        RecyclerView list = list(page);
        search(page, b.getAccount());
        AppRun.waitFor(() -> names(list).contains(b.getNickname()));
        AppRun.tap(at(list, b, R.id.tvAdd));
        // Tapping tvAdd must bring up the send_success toast before the server is checked.
        toast(R.string.send_success);
        // The request is read from b's side. The friends-page path records from value 3, while the
        // profile path below records 2.
        AppRun.waitFor(() -> requestsTo(b).size() == 1);
        assertEquals(3, requestsTo(b).get(0).getFrom());
        // After sending, the add button's text colour changes to this green, so the row is polled
        // until its current colour matches.
        int green = RuntimeEnvironment.getApplication().getColor(R.color.green_4DC0A4);
        AppRun.waitFor(() -> ((TextView) at(list, b, R.id.tvAdd)).getCurrentTextColor() == green);

        // llBtnThree on a stranger's row opens a chat, from which profileFromChat reaches the
        // profile.
        AppRun.tap(at(list, b, R.id.llBtnThree));
        P2PDetailActivity profile = profileFromChat();
        AppRun.waitFor(() -> profile.findViewById(R.id.llAddFriend).getVisibility() == View.VISIBLE);
        // The first add dialog is cancelled, then reopened and confirmed with a typed message, so
        // the request read at index 0 must carry "hello" and from value 2.
        AppRun.tap(profile, R.id.stvAddFriend);
        answer(R.string.dialog_cancel);
        AppRun.tap(profile, R.id.stvAddFriend);
        ((EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class)).setText("hello");
        answer(R.string.dialog_ok);
        toast(R.string.p2p_text_12);
        assertEquals("hello", requestsTo(b).get(0).getMsg());
        assertEquals(2, requestsTo(b).get(0).getFrom());
    }

    /** The request shows as a red dot on the chat page; the other account agrees and both are friends. */
    @Test
    public void requestReachesOtherAccountWhoAgrees() throws Exception {
        UserInfoBean me = user(), b = user();
        // Page 2 is the chat fragment, which holds the red dot civIsReadApply and the llMyApply
        // entry to the request list.
        ChatFragment chat = page(AppRun.login(me.getPhone()), 2, ChatFragment.class);
        // b's request goes straight through the API while me's page is already open, so the dot
        // must come from the app picking the request up, not from any local tap.
        as(b, () -> API.addFriend(b.getAccid(), me.getAccid(), 2, "hi", "3"));
        View dot = chat.getView().findViewById(R.id.civIsReadApply);
        AppRun.waitFor(() -> dot.getVisibility() == View.VISIBLE);
        AppRun.tap(chat.getView().findViewById(R.id.llMyApply));
        FriendApplyListActivity requests = AppRun.follow(FriendApplyListActivity.class);
        RecyclerView list = requests.findViewById(R.id.mRecyclerView);
        AppRun.waitFor(() -> names(list).size() == 1);
        // AppRun.texts collects the list's texts; the request message "hi" must be among them.
        assertTrue(AppRun.texts(list).contains("hi"));
        AppRun.tap(at(list, b, R.id.llAgree));
        // Once agreed, the agree button hides; both sides' friend lists, with strangers filtered
        // out, must then hold exactly one entry.
        AppRun.waitFor(() -> at(list, b, R.id.llAgree).getVisibility() == View.GONE);
        assertEquals(1, friendsOf(me).size());
        assertEquals(1, friendsOf(b).size());
    }

    /** Requests are deleted one (after a confirmation), several (selected) and all. */
    @Test
    public void requestsAreDeletedOneSeveralAll() throws Exception {
        UserInfoBean me = user(), b = user(), c = user(), d = user(), e = user();
        // Four requests to me, each sent as its own sender so the server sees a different account
        // per request.
        for (UserInfoBean x : new UserInfoBean[]{b, c, d, e}) {
            as(x, () -> API.addFriend(x.getAccid(), me.getAccid(), 2, "", "3"));
        }
        AppRun.login(me.getPhone());
        // The request list is built directly with Robolectric instead of through the chat page,
        // after login has stored me.
        FriendApplyListActivity requests = org.robolectric.Robolectric.buildActivity(FriendApplyListActivity.class).setup().get();
        RecyclerView list = requests.findViewById(R.id.mRecyclerView);
        AppRun.waitFor(() -> names(list).size() == 4);

        AppRun.tap(at(list, b, R.id.llDelete));
        answer(R.string.dialog_ok);
        // A single delete needs the confirm dialog; both the visible list and the server must drop
        // to three.
        AppRun.waitFor(() -> names(list).size() == 3 && requestsTo(me).size() == 3);

        // The long press on c switches the list to selection; the expected survivor, e alone,
        // shows that the taps leave exactly c and d selected.
        longPress(at(list, c, R.id.llItem));
        AppRun.tap(at(list, c, R.id.llItem));
        AppRun.tap(at(list, d, R.id.llItem));
        AppRun.tap(requests, R.id.tvAllDelete);
        AppRun.waitFor(() -> names(list).equals(Collections.singletonList(e.getNickname())) && requestsTo(me).size() == 1);

        // With one row left, select-all plus delete must empty both the list and the server's
        // request list.
        longPress(at(list, e, R.id.llItem));
        AppRun.tap(requests, R.id.tvAllSelect);
        AppRun.tap(requests, R.id.tvAllDelete);
        AppRun.waitFor(() -> names(list).isEmpty() && requestsTo(me).isEmpty());
    }

    /** Delete a friend, after a cancelled and a confirmed dialog. */
    @Test
    public void deleteFriend() throws Exception {
        UserInfoBean me = user(), b = user();
        befriend(me, b);
        RecyclerView list = friendsPage(me, 2);
        // llBtnOne on a friend row asks for confirmation; cancel must keep the friend, and only
        // the second, confirmed tap deletes.
        AppRun.tap(at(list, b, R.id.llBtnOne));
        answer(R.string.dialog_cancel);
        AppRun.tap(at(list, b, R.id.llBtnOne));
        answer(R.string.dialog_ok);
        AppRun.waitFor(() -> names(list).size() == 1);
        toast(R.string.delete_success);
        // The deletion is checked from b's side, so it has to reach the server for both accounts.
        assertTrue(friendsOf(b).isEmpty());
    }

    /** A remark can't be submitted empty; a set one shows in the list. */
    @Test
    public void setFriendRemark() throws Exception {
        UserInfoBean me = user(), b = user();
        befriend(me, b);
        RecyclerView list = friendsPage(me, 2);
        AppRun.tap(at(list, b, R.id.llBtnTwo));
        ChangeRemarkActivity remark = AppRun.follow(ChangeRemarkActivity.class);
        // Whitespace-only input must count as empty and leave submit disabled.
        AppRun.type(remark, R.id.etRemark, "  ");
        assertFalse(remark.findViewById(R.id.tvSubmit).isEnabled());
        AppRun.type(remark, R.id.etRemark, "Bobby");
        assertTrue(remark.findViewById(R.id.tvSubmit).isEnabled());
        AppRun.tap(remark, R.id.tvSubmit);
        // Submitting finishes the remark screen, and the friends list must then show "Bobby" as a
        // row name.
        AppRun.waitFor(() -> remark.isFinishing() && names(list).contains("Bobby"));
        assertEquals("Bobby", friendsOf(me).get(0).getAlias());
    }

    /** The profile opened from a chat, for myself, a friend and a stranger (who hides the wave counts). */
    @Test
    public void profilesOfMeFriendAndStranger() throws Exception {
        UserInfoBean me = user(), b = user(), c = user();
        befriend(me, b);
        // The third settings field of c is set to "1"; c's profile must then mask tvAllCount as
        // "**".
        as(c, () -> API.setSettings("", "", "1", "", "", "", "", "", "", ""));
        FriendsFragment page = page(AppRun.login(me.getPhone()), 3, FriendsFragment.class);
        RecyclerView list = list(page);
        AppRun.waitFor(() -> names(list).size() == 2);

        // Tapping a name opens a chat; profileFromChat goes on from that chat to the profile.
        AppRun.tap(at(list, me, R.id.tvName));
        P2PDetailActivity self = profileFromChat();
        AppRun.waitFor(() -> me.getAccount().equals(text(self, R.id.tvAccount)));
        // For my own profile only the switches and create-group sections are visible, in shown()'s
        // fixed order.
        assertEquals("[llSwitchs, llCreateGroup]", shown(self));

        AppRun.tap(at(list, b, R.id.tvName));
        P2PDetailActivity friend = profileFromChat();
        AppRun.waitFor(() -> b.getAccount().equals(text(friend, R.id.tvAccount)));
        assertEquals("[llRemark, llSwitchs, llBlackList, llCreateGroup]", shown(friend));

        search(page, c.getAccount());
        AppRun.waitFor(() -> names(list).contains(c.getNickname()));
        // The stranger's chat is opened through llBtnThree, as in the request test, and not by
        // tapping the name.
        AppRun.tap(at(list, c, R.id.llBtnThree));
        P2PDetailActivity stranger = profileFromChat();
        AppRun.waitFor(() -> c.getAccount().equals(text(stranger, R.id.tvAccount)));
        assertEquals("[llAddFriend]", shown(stranger));
        assertEquals("**", text(stranger, R.id.tvAllCount));
        // The friend's profile, still open, shows a real count of "0", while the stranger's is
        // masked.
        assertEquals("0", text(friend, R.id.tvAllCount));
    }

    /** A friend's notification, track and place switches are stored; then the friend is blocked. */
    @Test
    public void friendSwitchesAndBlock() throws Exception {
        UserInfoBean me = user(), b = user();
        befriend(me, b);
        RecyclerView list = friendsPage(me, 2);
        AppRun.tap(at(list, b, R.id.tvName));
        P2PDetailActivity profile = profileFromChat();
        AppRun.waitFor(() -> b.getAccount().equals(text(profile, R.id.tvAccount)));

        // Each flip waits until the server detail holds the new value: notification "1", track
        // sharing "0", shared location "0".
        flip(profile, R.id.stvNotify, () -> "1".equals(detail(me, b).getMessageNotification()));
        flip(profile, R.id.stvRembPath, () -> "0".equals(detail(me, b).getTrajectorySharing()));
        flip(profile, R.id.stvShareAddress, () -> "0".equals(detail(me, b).getSharedLocation()));
        // Rechecked after the later flips, so their reloads must not have reset the notification
        // setting.
        assertEquals("1", detail(me, b).getMessageNotification());
        // The NIM SDK's own per-friend notify flag for b must also end up off.
        AppRun.waitFor(() -> !NIMClient.getService(FriendService.class).isNeedMessageNotify(b.getAccid()));

        AppRun.tap(profile, R.id.stvBlackList);
        answer(R.string.dialog_ok);
        toast(R.string.set_success);
        // The blacklist read as me must hold b's accid at index 0.
        assertEquals(b.getAccid(), as(me, () -> API.getBlackList(me.getAccid())).get(0).getAccId());
    }

    /** The blacklist from the settings page lists the blocked user and unblocks them. */
    @Test
    public void blacklistListsAndUnblocks() throws Exception {
        UserInfoBean me = user(), b = user();
        // b is blocked through the API before login, so the blacklist screen must load the entry
        // on its first open.
        as(me, () -> API.addBlackList(me.getAccid(), b.getAccid(), "1", "1"));
        // Drawer feature 4 yields the SettingFragment.
        SettingFragment settings = page(AppRun.login(me.getPhone()), 4, SettingFragment.class);
        AppRun.tap(settings.getView().findViewById(R.id.stvBlackList));
        BlackListActivity black = AppRun.follow(BlackListActivity.class);
        RecyclerView list = black.findViewById(R.id.mRecyclerView);
        AppRun.waitFor(() -> names(list).contains(b.getNickname()));
        AppRun.tap(at(list, b, R.id.llDelete));
        AppRun.waitFor(() -> names(list).isEmpty());
        toast(R.string.delete_success);
        assertTrue(as(me, () -> API.getBlackList(me.getAccid())).isEmpty());
    }

    /** Clearing the chat history with a friend empties the chat. */
    @Test
    public void clearChatHistory() throws Exception {
        UserInfoBean me = user(), b = user();
        befriend(me, b);
        RecyclerView list = friendsPage(me, 2);
        AppRun.tap(at(list, b, R.id.tvName));
        MessageActivity chat = AppRun.follow(MessageActivity.class);
        // The chat kit's message list and input box are found by type with find(), taking the
        // first match in depth-first order.
        ListView messages = (ListView) find(chat.getWindow().getDecorView(), ListView.class);
        ((EditText) find(chat.getWindow().getDecorView(), EditText.class)).setText("first");
        AppRun.tapText(chat.getWindow().getDecorView(), "Send");
        // The sent message must appear as the adapter's single item before the history is cleared.
        AppRun.waitFor(() -> messages.getAdapter().getCount() == 1);

        AppRun.tapText(chat.getWindow().getDecorView(), "Profile");
        P2PDetailActivity profile = AppRun.follow(P2PDetailActivity.class);
        AppRun.tap(profile, R.id.stvClearCache);
        answer(R.string.dialog_ok);
        toast(R.string.delete_success);
        // The open chat must be emptied as soon as the toast shows, with no further wait.
        assertEquals(0, messages.getAdapter().getCount());
        ((EditText) find(chat.getWindow().getDecorView(), EditText.class)).setText("second");
        AppRun.tapText(chat.getWindow().getDecorView(), "Send");

        // Reopening the chat from the list must show only the message sent after clearing, so the
        // clear reached the stored history and not just the open screen.
        AppRun.tap(at(list, b, R.id.tvName));
        MessageActivity again = AppRun.follow(MessageActivity.class);
        ListView history = (ListView) find(again.getWindow().getDecorView(), ListView.class);
        AppRun.waitFor(() -> history.getAdapter().getCount() == 1);
        assertTrue(AppRun.texts(history).contains("second"));
    }

    /** The cards of all friends; with no friend the button does nothing. */
    @Test
    public void allFriendsCards() throws Exception {
        UserInfoBean me = user(), b = user(), c = user();
        FriendsFragment page = page(AppRun.login(me.getPhone()), 3, FriendsFragment.class);
        RecyclerView list = list(page);
        // With no friends, the list holds only my own row.
        AppRun.waitFor(() -> names(list).size() == 1);
        AppRun.tap(page.getView().findViewById(R.id.ivRight));
        // A condition that is already true is polled, as in flip, so queued work runs before the
        // check below.
        AppRun.waitFor(() -> true);
        // The tap on ivRight must not have started any activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        befriend(me, b);
        befriend(me, c);
        ((SmartRefreshLayout) page.getView().findViewById(R.id.mRefreshLayout)).autoRefresh(0);
        AppRun.waitFor(() -> names(list).size() == 3);
        AppRun.tap(page.getView().findViewById(R.id.ivRight));
        FeatureWallOtherActivity cards = AppRun.follow(FeatureWallOtherActivity.class);
        android.support.v4.view.ViewPager pager = cards.findViewById(R.id.mViewPager);
        // Two pages, one per friend; my own row gives no card.
        assertEquals(2, pager.getAdapter().getCount());
    }

    // ---- helpers

    static UserInfoBean user() throws Exception {
        String phone = AppRun.newPhone();
        // Each account gets a new phone number, and its name is "u" followed by that number.
        return AppRun.newUser("u" + phone, phone);
    }

    /** a asks b and b agrees, through the app's API client with each one's token. */
    static void befriend(UserInfoBean a, UserInfoBean b) throws Exception {
        // The request passes 2, "hi" and "3"; the answer passes 3 and two empty strings. The tests
        // rely on this pair leaving a and b as friends.
        as(a, () -> API.addFriend(a.getAccid(), b.getAccid(), 2, "hi", "3"));
        as(b, () -> API.addFriend(b.getAccid(), a.getAccid(), 3, "", ""));
    }

    /** One call of the API client as another account (the client sends the stored user's token). */
    static <T> T as(UserInfoBean other, Callable<io.reactivex.Observable<BaseBean<T>>> call) throws Exception {
        // The stored user is saved so that the finally block can put back whoever was logged in,
        // even if the call throws.
        UserInfoBean was = SPManager.getUserInfo();
        SPManager.setUserInfo(other);
        try {
            BaseBean<T> out = call.call().blockingFirst();
            // The status must equal the string "200"; on a mismatch the server's message becomes
            // the failure text.
            assertEquals(out.getMessage(), "200", out.getStatus());
            return out.getData();
        } finally {
            // If nobody was stored, the entry is removed rather than set, so a test that has not
            // yet logged in stays logged out.
            if (was == null) {
                SPManager.removeUserInfo();
            } else {
                SPManager.setUserInfo(was);
            }
        }
    }

    static void toast(int text) throws Exception {
        // Polls until the latest toast shows the resolved string for this resource id.
        AppRun.waitFor(() -> str(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A view in the row of a list that shows this user's name. */
    static <T extends View> T at(RecyclerView list, UserInfoBean user, int id) {
        // Goes through row(), which fails when no laid-out row shows the nickname.
        return row(list, user.getNickname()).findViewById(id);
    }

    /** Logs in and opens the friends page, once it lists n rows. */
    static RecyclerView friendsPage(UserInfoBean me, int n) throws Exception {
        RecyclerView list = list(page(AppRun.login(me.getPhone()), 3, FriendsFragment.class));
        // Waiting for n rows makes sure the first load has finished before the caller taps a row.
        AppRun.waitFor(() -> names(list).size() == n);
        return list;
    }

    static List<FriendApplyBean> requestsTo(UserInfoBean u) throws Exception {
        return as(u, () -> API.getFriendApplyList(u.getAccid()));
    }

    static List<FriendsBean> friendsOf(UserInfoBean u) throws Exception {
        List<FriendsBean> out = new ArrayList<>();
        for (FriendsBean f : as(u, () -> API.getFriends(u.getAccid(), ""))) {
            // getFriends also returns stranger entries; only those with getStranger() == 0 count
            // as friends.
            if (f.getStranger() == 0) {
                out.add(f);
            }
        }
        return out;
    }

    static P2PDetailBean detail(UserInfoBean me, UserInfoBean other) throws Exception {
        // The detail is read from me's side, which is where the per-friend switches are stored.
        return as(me, () -> API.getYunXinInfo(me.getAccid(), other.getAccid()));
    }

    /** Opens a page from the drawer's menu row (userFeatureId 1 map … 4 settings) and returns it. */
    static <T extends Fragment> T page(MainActivity main, int featureId, Class<T> type) throws Exception {
        // The menu is the RecyclerView inside llLeftLayout, not the page lists that use the same
        // id.
        RecyclerView menu = main.findViewById(R.id.llLeftLayout).findViewById(R.id.mRecyclerView);
        // Waits until the menu has an adapter before its data is read.
        AppRun.waitFor(() -> menu.getAdapter() != null);
        ((DrawerLayout) main.findViewById(R.id.mDrawerLayout)).openDrawer(Gravity.LEFT);
        // Advances the main looper two seconds so the drawer's opening and delayed posts complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DrawerAdapter adapter = (DrawerAdapter) menu.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getUserFeatureId() == featureId) {
                // Scrolling and idling first lays row i out; findViewHolderForAdapterPosition
                // would otherwise have no holder to tap.
                menu.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                // There is no break, so every row with the matching feature id is tapped.
                AppRun.tap(menu.findViewHolderForAdapterPosition(i).itemView);
            }
        }
        // Gives the tapped row two more looper seconds to swap in its fragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Returns the first attached fragment of the requested type; the AssertionError below
        // fires when none is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type);
    }

    static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.mRecyclerView);
    }

    static void search(FriendsFragment page, String text) throws Exception {
        AppRun.answered(); // a load of the list answered after the search would replace its result
        TextView field = page.getView().findViewById(R.id.etSearch);
        field.setText(text);
        // Fires the search action the keyboard would send, so the page's editor-action handling
        // runs.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In an open chat, the kit's profile button; the chat page opens the profile. */
    static P2PDetailActivity profileFromChat() throws Exception {
        MessageActivity chat = AppRun.follow(MessageActivity.class);
        // The chat kit's button is found by its visible text rather than by an id.
        AppRun.tapText(chat.getWindow().getDecorView(), "Profile");
        return AppRun.follow(P2PDetailActivity.class);
    }

    /** Taps the button with this text in the dialog last shown. */
    static void answer(int text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The button's text is resolved from the resource, so the tap works in whichever locale is
        // loaded.
        AppRun.tapText(dialog.getWindow().getDecorView(), str(text));
    }

    /** Taps the switch of a switch row, waits until it is stored and lets the screen reload as it does then. */
    static void flip(Activity activity, int id, Callable<Boolean> stored) throws Exception {
        // Child index 2 of the row's ViewGroup is the control that is tapped.
        AppRun.tap(((ViewGroup) activity.findViewById(id)).getChildAt(2));
        AppRun.waitFor(stored);
        // About half a second of real time in ten 50 ms steps, each followed by a waitFor, lets
        // reloads that follow a stored switch finish before the next flip.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            AppRun.waitFor(() -> true);
        }
    }

    static void longPress(View view) {
        view.performLongClick();
        // Idling runs the work posted by the long click, so the selection state is in place before
        // the next taps.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String shown(Activity profile) {
        List<String> out = new ArrayList<>();
        // The ids are checked in a fixed order, and getResourceEntryName gives each bare name, so
        // the result compares against literals like "[llAddFriend]".
        for (int id : new int[]{R.id.llRemark, R.id.llAddFriend, R.id.llSwitchs, R.id.llBlackList, R.id.llCreateGroup}) {
            if (profile.findViewById(id).getVisibility() == View.VISIBLE) {
                out.add(profile.getResources().getResourceEntryName(id));
            }
        }
        return out.toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static View find(View root, Class<? extends View> type) {
        // Depth-first search for the first view of this type, the root included; returns null when
        // there is none, and callers cast the result without a check.
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list that shows this name. */
    static View row(RecyclerView list, String name) {
        // Only laid-out children are searched, so a row scrolled out of view counts as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(R.id.tvName);
            if (view != null && name.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // The message lists the names that are visible, to show what the list held.
        throw new AssertionError("no row " + name + " in " + names(list));
    }

    static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Rows without a tvName are skipped, so the size counts only visible rows that show a
        // name.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvName);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }
}
