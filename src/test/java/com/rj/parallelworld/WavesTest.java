/*
 * Exercises waves end to end under Robolectric: sending from a map marker, a user card and the
 * friends search, receiving with counts and the chat page's dot, waving back, deleting, and
 * opening senders' cards. Tests build users through MapTest.other or newUser, post waves straight
 * to the server's API with wave, then log in through the UI and tap views by id. Results are
 * checked on screen and on the server, through senders, which reads received records as
 * senderId:sourceType pairs. age reaches into the server's world by reflection to push a sender's
 * waves into the past, under the world's lock.
 */
package com.rj.parallelworld;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rj.parallelworld.app.Constants;
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.ui.activity.FeatureWallOtherActivity;
import com.rj.parallelworld.ui.activity.MainActivity;
import com.rj.parallelworld.ui.activity.MyHandsActivity;
import com.rj.parallelworld.ui.fragment.ChatFragment;
import com.rj.parallelworld.ui.fragment.FriendsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static com.rj.parallelworld.MapTest.LAT;
import static com.rj.parallelworld.MapTest.LNG;
import static com.rj.parallelworld.MapTest.api;
import static com.rj.parallelworld.MapTest.me;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Waves: at someone from a marker, a card or the friends list; my waves list, wave back, delete, cards. */
@RunWith(RobolectricTestRunner.class)
public class WavesTest {

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        // Granted before any activity starts, so that checks for Constants.map_permissions succeed
        // throughout each test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.map_permissions);
        AppRun.newEventBus();
    }

    @Test
    public void waveFromAMarkerOncePerDay() throws Exception {
        // Placed 0.01 degrees of latitude north of the login point; the wait below confirms it
        // shows among the map's markers.
        UserInfoBean near = MapTest.other(LAT + 0.01, LNG);
        MainActivity main = MapTest.loginAt(LAT, LNG);
        ViewGroup map = MapTest.mapView(main);
        AppRun.waitFor(() -> MapTest.ids(map).contains(near.getId()));

        // Cleared so the wait below matches this wave's toast and not an earlier one.
        ShadowToast.reset();
        AppRun.tap(MapTest.marker(map, near.getId()));
        AppRun.tap(main, R.id.tvHand);
        AppRun.waitFor(() -> main.getString(R.string.send_success).equals(ShadowToast.getTextOfLatestToast()));
        // One record from me with source type 1, the type the marker's hand button sends.
        assertEquals("[" + me().getId() + ":1]", senders(near));

        // The same day again: the server's 1040 message.
        ShadowToast.reset();
        AppRun.tap(MapTest.marker(map, near.getId()));
        AppRun.tap(main, R.id.tvHand);
        AppRun.waitFor(() -> "you already waved at this user today".equals(ShadowToast.getTextOfLatestToast()));
        // Still one record: the refused wave left the server's list unchanged.
        assertEquals("[" + me().getId() + ":1]", senders(near));
    }

    @Test
    public void waveFromCardsAndFriendsList() throws Exception {
        UserInfoBean near = MapTest.other(LAT + 0.01, LNG);
        // A full degree away, so this user is reached through the account search and not a marker.
        UserInfoBean stranger = MapTest.other(LAT + 1, LNG);
        MainActivity main = MapTest.loginAt(LAT, LNG);
        ViewGroup map = MapTest.mapView(main);
        AppRun.waitFor(() -> MapTest.ids(map).contains(near.getId()));

        AppRun.tap(MapTest.marker(map, near.getId()));
        AppRun.tap(main, R.id.tvUserInfo);
        FeatureWallOtherActivity cards = AppRun.follow(FeatureWallOtherActivity.class);
        AppRun.tap(cards, R.id.ivHand);
        // The card's hand button also records source type 1.
        AppRun.waitFor(() -> senders(near).equals("[" + me().getId() + ":1]"));
        // A second wave there is 1040, which the card takes quietly.
        ShadowToast.reset();
        AppRun.tap(cards, R.id.ivHand);
        // A fixed pause and a wait whose condition is already true give any toast time to post
        // before checking that none was shown.
        Thread.sleep(500);
        AppRun.waitFor(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());

        // A stranger found by account on the friends page.
        View friends = MapTest.fragment(main, FriendsFragment.class).getView();
        TextView search = friends.findViewById(R.id.etSearch);
        search.setText(stranger.getAccount());
        ((ViewPager) main.findViewById(R.id.mViewPager)).setCurrentItem(2);
        // Fires the keyboard's search action with the stranger's account in the field.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = friends.findViewById(R.id.mRecyclerView);
        AppRun.waitFor(() -> MapTest.find(list, stranger.getNickname()) != null);
        AppRun.tap(row(list, stranger.getNickname()).findViewById(R.id.llBtnFive));
        AppRun.waitFor(() -> main.getString(R.string.send_success).equals(ShadowToast.getTextOfLatestToast()));
        // Waves sent from the friends list are recorded with source type 2.
        assertEquals("[" + me().getId() + ":2]", senders(stranger));
    }

    @Test
    public void wavesReceivedShowWithRedDotAndCounts() throws Exception {
        UserInfoBean early = MapTest.other(LAT + 0.01, LNG);
        UserInfoBean later = MapTest.other(LAT + 0.01, LNG);
        UserInfoBean mine = newUser();
        // Both waves from early use source type 3; the first is aged 25 hours below so it falls on
        // the previous day.
        wave(early, mine, 3);
        // A day passes: yesterday's wave counts in the total only, and the same sender may wave again.
        age(early, 25);
        wave(early, mine, 3);
        MainActivity main = AppRun.login(mine.getPhone());
        TextView today = main.findViewById(R.id.tvTodayCount), total = main.findViewById(R.id.tvAllCount);
        // Expected counts: today 1, only the second wave, and total 2, since the aged wave still
        // counts.
        AppRun.waitFor(() -> "1".equals(today.getText().toString()) && "2".equals(total.getText().toString()));

        View chat = MapTest.fragment(main, ChatFragment.class).getView();
        View dot = chat.findViewById(R.id.civIsReadHands);
        // The waves that came while I was away may light the dot when NIM delivers them; opening my waves clears it.
        ChatTest.settle();
        AppRun.tap(chat.findViewById(R.id.llMyHands));
        AppRun.follow(MyHandsActivity.class);
        // Opening my waves hides the dot at once, before the list loads.
        assertTrue(dot.getVisibility() != View.VISIBLE);
        // A wave arriving after the dot was cleared must light it again.
        wave(later, mine, 1);
        AppRun.waitFor(() -> dot.getVisibility() == View.VISIBLE);
        AppRun.tap(chat.findViewById(R.id.llMyHands));
        assertTrue(dot.getVisibility() != View.VISIBLE);
        MyHandsActivity hands = AppRun.follow(MyHandsActivity.class);
        RecyclerView list = hands.findViewById(R.id.mRecyclerView);
        // Three rows: later's wave and early's two.
        AppRun.waitFor(() -> list.getChildCount() == 3);
        // Newest first: later's wave, then early's recent wave, then early's aged one.
        assertEquals("[" + later.getNickname() + ", " + early.getNickname() + ", " + early.getNickname() + "]", names(list).toString());
        String from = hands.getString(R.string.my_hands_text_2);
        // The top row's joined texts must contain the my_hands_text_2 label followed by
        // from_text_1 and a space.
        assertTrue(AppRun.texts(list.getChildAt(0)).toString().contains(from + hands.getString(R.string.from_text_1) + " "));
        // The bottom row is early's aged wave of source type 3, and it shows the
        // friend_apply_text_2 text.
        assertTrue(AppRun.texts(list.getChildAt(2)).contains(hands.getString(R.string.friend_apply_text_2)));
    }

    @Test
    public void waveBack() throws Exception {
        UserInfoBean sender = MapTest.other(LAT + 0.01, LNG);
        UserInfoBean mine = newUser();
        wave(sender, mine, 1);
        MyHandsActivity hands = myHands(mine);
        RecyclerView list = hands.findViewById(R.id.mRecyclerView);

        ShadowToast.reset();
        AppRun.tap(list.getChildAt(0).findViewById(R.id.llHand));
        AppRun.waitFor(() -> hands.getString(R.string.send_success).equals(ShadowToast.getTextOfLatestToast()));
        // Waving back from my waves records source type 5 on the original sender.
        assertEquals("[" + mine.getId() + ":5]", senders(sender));
        // A second wave back the same day is refused with the server's message.
        AppRun.tap(list.getChildAt(0).findViewById(R.id.llHand));
        AppRun.waitFor(() -> "you already waved at this user today".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deleteOneSeveralAll() throws Exception {
        UserInfoBean mine = newUser();
        // Four senders at the login point, one type 1 wave each, so the list starts with four
        // rows.
        for (int i = 0; i < 4; i++) wave(MapTest.other(LAT, LNG), mine, 1);
        MyHandsActivity hands = myHands(mine);
        RecyclerView list = hands.findViewById(R.id.mRecyclerView);
        AppRun.waitFor(() -> list.getChildCount() == 4);

        String first = names(list).get(0);
        // A single delete goes through a confirmation dialog, whose OK button is tapped by its
        // text.
        AppRun.tap(list.getChildAt(0).findViewById(R.id.llDelete));
        AppRun.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hands.getString(R.string.dialog_ok));
        AppRun.waitFor(() -> list.getChildCount() == 3 && !names(list).contains(first));

        // Edit mode: deleting with nothing selected sends nothing.
        list.getChildAt(0).findViewById(R.id.llClick).performLongClick();
        AppRun.tap(hands, R.id.tvAllDelete);
        Thread.sleep(300);
        AppRun.waitFor(() -> true);
        // The row count is unchanged after the pause, so the empty delete removed nothing.
        assertEquals(3, list.getChildCount());
        AppRun.tap(list.getChildAt(0).findViewById(R.id.llClick));
        AppRun.tap(list.getChildAt(1).findViewById(R.id.llClick));
        AppRun.tap(hands, R.id.tvAllDelete);
        // Two of the three rows were selected, so one row is left.
        AppRun.waitFor(() -> list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.llClick).performLongClick();
        AppRun.tap(hands, R.id.tvAllSelect);
        AppRun.tap(hands, R.id.tvAllDelete);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 0);
        // The server's list is checked as well, so the deletes reached it and not only the screen.
        assertEquals("{\"waveRecords\":[]}", api(mine, "app/chat/userWaveRecord/getResWaveRecords").get("data").toString());
    }

    @Test
    public void openSendersCardsExpiredOnlyFromFriendRequests() throws Exception {
        // oldMap waves with type 1 and oldApply with type 4, both aged 25 hours, while fresh waves
        // now with type 1.
        UserInfoBean fresh = MapTest.other(LAT, LNG), oldMap = MapTest.other(LAT, LNG), oldApply = MapTest.other(LAT, LNG);
        UserInfoBean mine = newUser();
        wave(oldMap, mine, 1);
        wave(oldApply, mine, 4);
        age(oldMap, 25);
        age(oldApply, 25);
        wave(fresh, mine, 1);
        MyHandsActivity hands = myHands(mine);
        RecyclerView list = hands.findViewById(R.id.mRecyclerView);
        AppRun.waitFor(() -> list.getChildCount() == 3);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        AppRun.tap(row(list, oldMap.getNickname()).findViewById(R.id.llClick));
        Thread.sleep(300);
        AppRun.waitFor(() -> true);
        // Tapping the aged map wave starts no activity.
        assertNull(app.getNextStartedActivity());

        AppRun.tap(row(list, oldApply.getNickname()).findViewById(R.id.llClick));
        // The aged type 4 wave still opens the sender's cards, and the intent carries fromType 5.
        FeatureWallOtherActivity cards = AppRun.follow(FeatureWallOtherActivity.class);
        assertEquals(5, cards.getIntent().getIntExtra("fromType", 0));
        assertTrue(cards.getIntent().getStringExtra("jsonStr").contains(oldApply.getNickname()));

        AppRun.tap(row(list, fresh.getNickname()).findViewById(R.id.llClick));
        assertTrue(AppRun.follow(FeatureWallOtherActivity.class).getIntent().getStringExtra("jsonStr").contains(fresh.getNickname()));

        // The title's cards button: every sender's cards.
        AppRun.tap(hands, R.id.ivRight);
        String all = AppRun.follow(FeatureWallOtherActivity.class).getIntent().getStringExtra("jsonStr");
        assertTrue(all.contains(fresh.getNickname()) && all.contains(oldMap.getNickname()) && all.contains(oldApply.getNickname()));
    }

    // ---- helpers

    static UserInfoBean newUser() throws Exception {
        // The account is the new phone number with a w in front.
        String phone = AppRun.newPhone();
        return AppRun.newUser("w" + phone, phone);
    }

    static void wave(UserInfoBean from, UserInfoBean to, int sourceType) throws Exception {
        // Calls the server's wave endpoint as the sender; any status other than 200 fails the test
        // with the whole reply as its message.
        JsonObject r = api(from, "app/chat/userWaveRecord/updateWaveCountAndRecord", "recipientUserId", to.getId(), "sourceType", sourceType);
        assertEquals(r.toString(), "200", r.get("status").getAsString());
    }

    /** "[senderId:sourceType, …]" of the waves the account has received, newest first. */
    static String senders(UserInfoBean to) throws Exception {
        List<String> out = new ArrayList<>();
        // Each record becomes senderUserId:sourceType, and the list's toString gives the
        // bracketed, comma-joined form the tests compare, such as [12:1, 12:5].
        api(to, "app/chat/userWaveRecord/getResWaveRecords").getAsJsonObject("data").getAsJsonArray("waveRecords")
                .forEach(e -> out.add(e.getAsJsonObject().get("senderUserId").getAsInt() + ":" + e.getAsJsonObject().get("sourceType").getAsInt()));
        return out.toString();
    }

    /** Time passes for the waves the account has sent: they are made the given hours older on the server. */
    static void age(UserInfoBean from, int hours) throws Exception {
        // Reads the server's private field w and its waves list by name; if a name no longer
        // matches a field, ReflectionHelpers throws and the helper fails.
        Object world = ReflectionHelpers.getField(AppRun.server(), "w");
        // Code that synchronizes on the same world object cannot see the list while its timestamps
        // are being changed.
        synchronized (world) {
            for (Object wave : (List<?>) ReflectionHelpers.getField(world, "waves")) {
                if ((int) ReflectionHelpers.getField(wave, "sender") == from.getId()) {
                    // Hours become milliseconds with a long factor: 25 hours subtracts 90,000,000
                    // ms from the wave's at value.
                    ReflectionHelpers.setField(wave, "at", (long) ReflectionHelpers.getField(wave, "at") - hours * 3600000L);
                }
            }
        }
    }

    /** Logs the account in and opens my waves from the drawer. */
    static MyHandsActivity myHands(UserInfoBean mine) throws Exception {
        MainActivity main = AppRun.login(mine.getPhone());
        AppRun.tap(main, R.id.llHandCount);
        MyHandsActivity hands = AppRun.follow(MyHandsActivity.class);
        RecyclerView list = hands.findViewById(R.id.mRecyclerView);
        // Returns only after at least one row is on screen, so callers may read the first child at
        // once.
        AppRun.waitFor(() -> list.getChildCount() > 0);
        return hands;
    }

    /**
     * Reads tvName from each row currently laid out, top to bottom; rows not attached as children
     * are left out.
     */
    static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return out;
    }

    static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Returns the first child in which MapTest.find locates the name; with no such row the
            // test fails with an AssertionError.
            if (MapTest.find(list.getChildAt(i), name) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }
}
