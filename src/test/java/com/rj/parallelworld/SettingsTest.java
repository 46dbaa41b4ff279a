/*
 * Drives the settings page inside MainActivity's pager against the AppRun stub server, reading the
 * stored settings back through getSettings after each change. settings() opens the page from the
 * drawer and waits until the age text is filled, which shows that the server's settings are on
 * screen. pick, slide and switch taps then change values, and loaded() waits for the request's
 * progress dialog before the next step. Tests cover how stored values become labels, the codes the
 * pickers save, the age range bar, language relabelling across fragments, the privacy switches and
 * the entry rows.
 */
package com.rj.parallelworld;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.rj.parallelworld.app.Constants;
import com.rj.parallelworld.bean.SettingsBean;
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.network.MService;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.BlackListActivity;
import com.rj.parallelworld.ui.activity.ChangePhoneActivity;
import com.rj.parallelworld.ui.activity.ChangePwdActivity;
import com.rj.parallelworld.ui.activity.DeleteAccountActivity;
import com.rj.parallelworld.ui.activity.MainActivity;
import com.rj.parallelworld.ui.activity.SetPwdActivity;
import com.rj.parallelworld.ui.fragment.ChatFragment;
import com.rj.parallelworld.ui.fragment.FriendsFragment;
import com.rj.parallelworld.ui.fragment.SettingFragment;
import com.rj.parallelworld.utils.SPManager;
import com.softgarden.baselibrary.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings page: loading, the pickers, the age range, the language, the switches, the entry rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        AppRun.newEventBus();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.map_permissions);
    }

    @Test
    public void pageShowsTheServersSettings() throws Exception {
        String phone = AppRun.newPhone();
        UserInfoBean user = AppRun.newUser("s" + phone, phone);
        SPManager.setUserInfo(user);
        // The settings are written through the API as this user before login; the user info is
        // then removed so the login starts without it.
        RetrofitClient.getMService().setSettings("1", "20", "", "3", "1", "3", "1", "2", "", "40").blockingFirst();
        SPManager.removeUserInfo();
        View page = settings(AppRun.login(phone));
        assertEquals("Anyone", row(page, R.id.stvSelect).getRightString());
        assertEquals("Hidden", row(page, R.id.stvStatus).getRightString());
        assertEquals("20-40", ((TextView) page.findViewById(R.id.tvAge)).getText().toString());
        assertEquals("English", row(page, R.id.stvLanguage).getRightString());
        assertEquals("off on on off off", switches(page));
        // The page also keeps a local isShowFlag from the loaded settings, which here comes out
        // false.
        assertFalse((boolean) SPUtil.get("isShowFlag", true));
        // A user made with AppRun.newUser gets the set-password row and not the change-password
        // row; entryRowsOpenTheirScreens checks the opposite for a user registered with a
        // password.
        assertEquals(View.VISIBLE, page.findViewById(R.id.llSetPwd).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.llChangePwd).getVisibility());
        AppRun.tap(page.findViewById(R.id.stvSetPwd));
        AppRun.follow(SetPwdActivity.class);
    }

    @Test
    public void mapFilterPickerSavesTheChoice() throws Exception {
        MainActivity main = MainScreenTest.loggedIn();
        View page = settings(main);
        // Option index i saves screen i + 1; for example, option 2 ("Anyone") saves screen 3.
        for (int option = 0; option < 4; option++) {
            final int screen = option + 1;
            AppRun.tap(page.findViewById(R.id.stvSelect));
            pick(main, option);
            String label = new String[]{"Male", "Female", "Anyone", "Visible to all"}[option];
            // The label changes only after the save returns, so the test polls.
            AppRun.waitFor(() -> label.equals(row(page, R.id.stvSelect).getRightString()));
            assertEquals(screen, server().getScreen());
        }
        // Cancel leaves it as it is.
        AppRun.tap(page.findViewById(R.id.stvSelect));
        // Cancel sends nothing, so screen keeps the 4 from the last loop.
        AppRun.tap(picker(main).findViewById(R.id.tvCancel));
        assertEquals(4, server().getScreen());
    }

    @Test
    public void statusPickerSavesTheChoice() throws Exception {
        MainActivity main = MainScreenTest.loggedIn();
        View page = settings(main);
        AppRun.tap(page.findViewById(R.id.stvStatus));
        pick(main, 0);
        AppRun.waitFor(() -> "Hidden".equals(row(page, R.id.stvStatus).getRightString()));
        // The status picker's order runs opposite to its codes: index 0 ("Hidden") saves state 2,
        // and index 1 ("Visible to all") saves state 1.
        assertEquals(2, server().getState());
        AppRun.tap(page.findViewById(R.id.stvStatus));
        pick(main, 1);
        AppRun.waitFor(() -> "Visible to all".equals(row(page, R.id.stvStatus).getRightString()));
        assertEquals(1, server().getState());
    }

    @Test
    public void ageRangeIsSavedWhenAThumbIsReleased() throws Exception {
        MainActivity main = MainScreenTest.loggedIn();
        View page = settings(main);
        View bar = page.findViewById(R.id.mAgeSeekBar);
        // The left thumb goes from the start to a quarter of the track, and the right one from the
        // end to 0.6; the saved and shown range is 25-60.
        slide(bar, 0.0f, 0.25f);
        // Each release saves behind a progress dialog, so the next drag waits for it.
        loaded();
        slide(bar, 1.0f, 0.6f);
        loaded();
        assertEquals("25-60", server().getStartAge() + "-" + server().getStopAge());
        assertEquals("25-60", ((TextView) page.findViewById(R.id.tvAge)).getText().toString());
    }

    @Test
    public void languageRelabelsMainChatFriendsAndSettings() throws Exception {
        MainActivity main = MainScreenTest.loggedIn();
        View page = settings(main);
        // These views are taken before the switch, so the assertions show the same view objects
        // being relabelled in place.
        View chat = fragment(main, ChatFragment.class).getView(), friends = fragment(main, FriendsFragment.class).getView();
        View drawer = main.findViewById(R.id.llLeftLayout);
        AppRun.tap(page.findViewById(R.id.stvLanguage));
        pick(main, 0);
        // Index 0 saves language 1 and index 1 saves language 3; the page's tvText1 label is
        // polled until the new text appears.
        AppRun.waitFor(() -> server().getLanguage() == 1 && ((TextView) page.findViewById(R.id.tvText1)).getText().toString().equals("地图"));
        assertEquals("今日挥手", ((TextView) drawer.findViewById(R.id.tvText1)).getText().toString());
        assertTrue(AppRun.texts(chat).contains("聊天室"));
        assertTrue(AppRun.texts(friends).contains("朋友"));
        assertTrue(AppRun.texts(row(page, R.id.stvSelect)).contains("筛选"));
        AppRun.tap(page.findViewById(R.id.stvLanguage));
        pick(main, 1);
        AppRun.waitFor(() -> server().getLanguage() == 3 && ((TextView) page.findViewById(R.id.tvText1)).getText().toString().equals("Map"));
        assertEquals("Waves today", ((TextView) drawer.findViewById(R.id.tvText1)).getText().toString());
        assertTrue(AppRun.texts(chat).contains("Chat room"));
        assertTrue(AppRun.texts(friends).contains("Friends"));
        assertEquals("English", row(page, R.id.stvLanguage).getRightString());
    }

    @Test
    public void privacySwitchesAreSavedAndShownAfterReload() throws Exception {
        MainActivity main = MainScreenTest.loggedIn();
        View page = settings(main);
        assertEquals("on on on on on", switches(page));
        // Each tap toggles one switch and saves; waiting for the dialog keeps the five saves one
        // after another.
        for (int i = 0; i < SWITCHES.length; i++) {
            AppRun.tap(find(page.findViewById(SWITCHES[i]), Switch.class));
            loaded();
        }
        SettingsBean s = server();
        // After every switch has been turned off, each of the five fields is stored as 1.
        assertEquals("11111", s.getRadioBro() + s.getTemporaryConversation() + s.getDisplayHandCount() + s.getAccountSearch() + s.getSendReadMark());
        // A new MainActivity loads the settings again from the server and shows every switch off.
        assertEquals("off off off off off", switches(settings(Robolectric.buildActivity(MainActivity.class).setup().get())));
        assertFalse((boolean) SPUtil.get("isShowFlag", true));
    }

    @Test
    public void entryRowsOpenTheirScreens() throws Exception {
        String phone = AppRun.newPhone();
        MService service = RetrofitClient.getMService();
        service.getCode(phone, Constants.TYPE_REGIST).blockingFirst();
        // Registering through the API with a password ("secret1"); the verification code is read
        // back from the stub server with lastCode.
        service.regist("1", "p" + phone, phone, AppRun.server().lastCode(phone), "secret1").blockingFirst();
        MainActivity main = AppRun.login(phone);
        View page = settings(main);
        // A user who has a password does not get the set-password row.
        assertEquals(View.GONE, page.findViewById(R.id.llSetPwd).getVisibility());
        AppRun.tap(page.findViewById(R.id.stvChangePwd));
        AppRun.follow(ChangePwdActivity.class);
        AppRun.tap(page.findViewById(R.id.stvChangePhone));
        AppRun.follow(ChangePhoneActivity.class);
        AppRun.tap(page.findViewById(R.id.stvBlackList));
        AppRun.follow(BlackListActivity.class);
        AppRun.tap(page.findViewById(R.id.tvDeleteAccount));
        AppRun.follow(DeleteAccountActivity.class);
        // The page's back arrow opens the drawer again; MainScreenTest.frames lets it settle
        // before the check.
        AppRun.tap(page.findViewById(R.id.ivBack));
        MainScreenTest.frames(main);
        assertTrue(MainScreenTest.drawer(main).isDrawerOpen(Gravity.LEFT));
    }

    // ---- helpers

    /** Waits until the request's progress dialog has gone, as a user waits before the next tap. */
    private static void loaded() throws Exception {
        // A null latest dialog means none has been shown yet, which also counts as loaded.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    private static final int[] SWITCHES = {R.id.stvBroadcast, R.id.stvConversation, R.id.stvShowZanCount,
            R.id.stvCanFindById, R.id.stvSendReadFlag};

    private static String switches(View page) {
        StringBuilder out = new StringBuilder();
        for (int id : SWITCHES) {
            // The separator is added only after the first entry, giving for example "off on on off
            // off".
            out.append(out.length() > 0 ? " " : "").append(row(page, id).getSwitchIsChecked() ? "on" : "off");
        }
        return out.toString();
    }

    private static ViewGroup picker(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The open picker is read as the last child of the content frame, where it sits above the
        // rest.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /** Drags a thumb of the range bar from one place on the track to another (0 left end, 1 right end). */
    private static void slide(View bar, float from, float to) {
        // The bar has 10dp padding on each side, and the track is what lies between. For example,
        // a 1000px bar at density 3 has pad 30 and track 940, so position 0.25 is at x 265; y is
        // the vertical middle.
        float pad = 10 * bar.getResources().getDisplayMetrics().density, track = bar.getWidth() - 2 * pad, y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pad + from * track, y, 0));
        // A move at the midpoint comes between down and up, so the bar sees a drag rather than a
        // tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, pad + (from + to) / 2 * track, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, pad + to * track, y, 0));
        // Idling the main looper runs the release handling before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SettingsBean server() {
        return RetrofitClient.getMService().getSettings().blockingFirst().getData();
    }

    private static SuperTextView row(View page, int id) {
        return page.findViewById(id);
    }

    /** Chooses the option at index on the open picker and confirms it. */
    private static void pick(Activity activity, int index) {
        ViewGroup picker = picker(activity);
        NumberPicker wheel = find(picker, NumberPicker.class);
        // NumberPicker.setValue does not call the value-change listener; the OK tap is what reads
        // and saves the value.
        wheel.setValue(index);
        AppRun.tap(picker.findViewById(R.id.tvOk));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Searches depth first in child order and returns the first match, or null when none is
        // found.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the settings page from the drawer; returns its view once the server's settings are in. */
    private static View settings(MainActivity main) throws Exception {
        MainScreenTest.openDrawer(main);
        AppRun.tap(MainScreenTest.row(MainScreenTest.menu(main), 3));
        // Drawer menu row 3 must select pager page 3.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
        View page = fragment(main, SettingFragment.class).getView();
        // The age text stays empty until the server's settings are shown, so a non-empty text
        // marks the load.
        AppRun.waitFor(() -> ((TextView) page.findViewById(R.id.tvAge)).length() > 0);
        return page;
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // Fails with an AssertionError naming the fragment type when the activity's fragment
        // manager has no fragment of that type.
        throw new AssertionError(type.getSimpleName());
    }
}
