/*
 * Robolectric tests of the main screen at a fixed 360 by 760 dp size. Every test logs in a fresh
 * account and works the left drawer: its menu list and edit mode, wave counts, header, help link
 * and position fields. Stored results are read back from the server through RetrofitClient's
 * service as well as from the views. The helpers step the main looper by hand: row polls until a
 * row is bound, frames plays the drawer's slide, drag feeds touch events, and settle advances one
 * second.
 */
package com.rj.parallelworld;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rj.parallelworld.app.Constants;
import com.rj.parallelworld.bean.MenuBean;
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.FeatureWallActivity;
import com.rj.parallelworld.ui.activity.MainActivity;
import com.rj.parallelworld.ui.activity.MyHandsActivity;
import com.rj.parallelworld.ui.activity.WebViewWithUrlActivity;
import com.rj.parallelworld.utils.SPManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen and its drawer: the menu and its editing, wave counts, header, help, position, wake-up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        AppRun.newEventBus();
        // Screens are created with the map permissions already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.map_permissions);
    }

    @Test
    public void drawerMenuSwitchesPages() throws Exception {
        MainActivity main = loggedIn();
        ViewPager pager = main.findViewById(R.id.mViewPager);
        RecyclerView menu = menu(main);
        // A new account's menu has these four pages in this order, and the pager starts on the
        // first.
        assertEquals("[Shared map, Chat room, Friends, Settings]", rows(menu).toString());
        assertEquals(0, pager.getCurrentItem());
        // Pages 2, 3, 3, 1: tapping the page already shown, 3 twice, must still close the drawer.
        for (int page : new int[]{2, 3, 3, 1}) {
            openDrawer(main);
            assertTrue(drawer(main).isDrawerOpen(Gravity.LEFT));
            AppRun.tap(row(menu, page));
            // The slide has to run before isDrawerVisible reports the drawer as closed.
            frames(main);
            assertEquals(page, pager.getCurrentItem());
            assertFalse(drawer(main).isDrawerVisible(Gravity.LEFT));
        }
    }

    @Test
    public void editMenuReorderHideMapAndSave() throws Exception {
        MainActivity main = loggedIn();
        ViewPager pager = main.findViewById(R.id.mViewPager);
        RecyclerView menu = menu(main);
        openDrawer(main);
        AppRun.tap(main, R.id.ivEdit);
        // The edit icon toggles edit mode. In edit mode the map row shows its switch, on here;
        // outside it the switch is hidden.
        assertEquals("[Shared map[on], Chat room, Friends, Settings]", rows(menu).toString());
        AppRun.tap(main, R.id.ivEdit);
        assertEquals("[Shared map, Chat room, Friends, Settings]", rows(menu).toString());
        AppRun.tap(main, R.id.ivEdit);
        // Dragging the map row from position 0 onto position 2 leaves it after Friends.
        drag(menu, 0, 2);
        assertEquals("[Chat room, Friends, Shared map[on], Settings]", rows(menu).toString());
        // Turning the map off keeps its row while editing, now marked off.
        AppRun.tap(row(menu, 2).findViewById(R.id.vSwitch));
        assertEquals("[Chat room, Friends, Shared map[off], Settings]", rows(menu).toString());
        // Leaving edit mode saves. The hidden row drops out, leaving three rows.
        AppRun.tap(main, R.id.ivEdit);
        AppRun.waitFor(() -> menu.getAdapter().getItemCount() == 3);
        assertEquals("[Chat room, Friends, Settings]", rows(menu).toString());
        assertEquals(1, pager.getCurrentItem());
        StringBuilder saved = new StringBuilder();
        // The stored order as feature ids, with "-" after a deleted one. The result 2 3 1- 4 means
        // feature 1, first by default and now the map, is third and hidden.
        for (MenuBean.FeatureSettingsBean f : RetrofitClient.getMService().getMenuData().blockingFirst().getData().getFeatureSettings()) {
            saved.append(f.getUserFeatureId()).append(f.getIsDelete() == 1 ? "- " : " ");
        }
        assertEquals("2 3 1- 4 ", saved.toString());
        // The hidden map uploads my position no more, also after the app is opened again.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.waitFor(() -> menu(again).getAdapter() != null);
        assertEquals(1, ((ViewPager) again.findViewById(R.id.mViewPager)).getCurrentItem());
        Thread.sleep(1000); // the menu tells the map 500 ms after it loads
        // Runs the delayed message, whose time has now passed.
        shadowOf(Looper.getMainLooper()).idle();
        // Both the old and the new screen submit a position, so neither may upload it.
        for (MainActivity screen : new MainActivity[]{main, again}) {
            AppRun.type(screen, R.id.etLat, "31.2");
            AppRun.type(screen, R.id.etLng, "121.5");
            AppRun.tap(screen, R.id.tvSubmit);
        }
        Thread.sleep(500);
        // The server's longitude is still "0", so no upload took place.
        assertEquals("0", myLongitude());
    }

    @Test
    public void editIconDoesNothingBeforeTheMenuHasLoaded() throws Exception {
        loggedIn();
        // The client's server property points at a port where nothing listens, so the next
        // screen's menu request cannot succeed.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, "http://127.0.0.1:1/");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two taps with no menu data leave the menu list with no rows.
        AppRun.tap(main, R.id.ivEdit);
        Thread.sleep(300);
        AppRun.waitFor(() -> true);
        AppRun.tap(main, R.id.ivEdit);
        assertEquals(0, menu(main).getChildCount());
        AppRun.server();
    }

    @Test
    public void waveCountsRefreshWhenTheDrawerCloses() throws Exception {
        String phone = AppRun.newPhone();
        UserInfoBean me = AppRun.newUser("n" + phone, phone);
        String phone2 = AppRun.newPhone();
        UserInfoBean other = AppRun.newUser("w" + phone2, phone2);
        MainActivity main = AppRun.login(phone);
        TextView today = main.findViewById(R.id.tvTodayCount), total = main.findViewById(R.id.tvAllCount);
        // A new account starts at zero waves today.
        AppRun.waitFor(() -> "0".equals(today.getText().toString()));
        // The stored user is switched to other so the wave goes out as that account to me, then
        // the real user is put back.
        UserInfoBean mine = SPManager.getUserInfo();
        SPManager.setUserInfo(other);
        assertEquals("200", RetrofitClient.getMService().sendHandMessage(me.getId(), 1).blockingFirst().getStatus());
        SPManager.setUserInfo(mine);
        openDrawer(main);
        // Opening the drawer does not refresh the total; it still reads 0.
        assertEquals("0", total.getText().toString());
        drawer(main).closeDrawer(Gravity.LEFT);
        frames(main);
        // Only closing the drawer refreshes, and both counts then read 1.
        AppRun.waitFor(() -> "1".equals(today.getText().toString()) && "1".equals(total.getText().toString()));
        openDrawer(main);
        // The count area opens MyHandsActivity.
        AppRun.tap(main, R.id.llHandCount);
        AppRun.follow(MyHandsActivity.class);
    }

    @Test
    public void headerShowsMeAndFollowsAProfileEdit() throws Exception {
        String phone = AppRun.newPhone();
        AppRun.newUser("h" + phone, phone);
        MainActivity main = AppRun.login(phone);
        View drawer = main.findViewById(R.id.llLeftLayout);
        TextView name = drawer.findViewById(R.id.tvName);
        // The account line shows the first value given to newUser, "h" plus the phone.
        assertEquals("h" + phone, ((TextView) drawer.findViewById(R.id.tvAccount)).getText().toString());
        assertEquals(SPManager.getUserInfo().getNickname(), name.getText().toString());
        // The avatar arrives later than the screen, so the test waits for a drawable.
        AppRun.waitFor(() -> ((ImageView) drawer.findViewById(R.id.civHead)).getDrawable() != null);
        openDrawer(main);
        AppRun.tap(main, R.id.civHead);
        FeatureWallActivity wall = AppRun.follow(FeatureWallActivity.class);
        AppRun.waitFor(() -> wall.findViewById(R.id.ivSetting) != null);
        // The settings icon starts editing; the list scrolls to card 1 and settles so that
        // etNickName is bound before typing.
        AppRun.tap(wall, R.id.ivSetting);
        RecyclerView cards = wall.findViewById(R.id.mRecyclerView);
        cards.scrollToPosition(1);
        settle();
        AppRun.type(wall, R.id.etNickName, "Renamed");
        AppRun.tap(wall, R.id.tvSave);
        // The drawer header picks up the saved nickname without being reopened.
        AppRun.waitFor(() -> "Renamed".equals(name.getText().toString()));
    }

    @Test
    public void helpCentreOpensTheServersPage() throws Exception {
        MainActivity main = loggedIn();
        openDrawer(main);
        AppRun.tap(main, R.id.tvHelpCenter);
        WebViewWithUrlActivity help = AppRun.follow(WebViewWithUrlActivity.class);
        // Only the path is compared; the host belongs to the test server.
        Uri url = Uri.parse(shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("/app/report/helpCenter/getInfo", url.getPath());
        // The leading slash is dropped before the path is appended to the server's base URL. A
        // "\A" delimiter makes Scanner read the whole response as one token.
        String page = new Scanner(new URL(AppRun.server.baseUrl() + url.getPath().substring(1)).openStream(), "UTF-8")
                .useDelimiter("\\A").next();
        assertTrue(page, page.contains("Help centre"));
    }

    @Test
    public void latLngFieldsMoveMyPosition() throws Exception {
        MainActivity main = loggedIn();
        openDrawer(main);
        AppRun.type(main, R.id.etLat, "31.23");
        AppRun.type(main, R.id.etLng, "121.47");
        AppRun.tap(main, R.id.tvSubmit);
        AppRun.waitFor(() -> "121.47".equals(myLongitude()));
        // Empty fields move me to the code's default place.
        AppRun.type(main, R.id.etLat, "");
        AppRun.type(main, R.id.etLng, "");
        AppRun.tap(main, R.id.tvSubmit);
        AppRun.waitFor(() -> myLongitude().startsWith("113.396"));
    }

    @Test
    public void openInstallWakeUpIsReadAtStartAndOnNewIntent() throws Exception {
        loggedIn();
        // Clearing the log makes index 0 this launch's entry and index 1 the new intent's.
        ShadowLog.clear();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().setData(Uri.parse("https://link.example/w?channelCode=ch7&room=12"))).setup();
        assertTrue(ShadowLog.getLogsForTag("OpenInstall").get(0).msg.contains("channel='ch7', data='{\"room\":\"12\"}'"));
        main.newIntent(new Intent().setData(Uri.parse("https://link.example/w?channelCode=ch8")));
        assertTrue(ShadowLog.getLogsForTag("OpenInstall").get(1).msg.contains("channel='ch8'"));
    }

    // ---- helpers

    static MainActivity loggedIn() throws Exception {
        // A new phone and account on every call, so tests share no user.
        String phone = AppRun.newPhone();
        AppRun.newUser("n" + phone, phone);
        MainActivity main = AppRun.login(phone);
        RecyclerView menu = menu(main);
        // Ready only once the menu has loaded at least one row.
        AppRun.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        return main;
    }

    private static String myLongitude() {
        // My longitude as the server stored it.
        return RetrofitClient.getMService().getSystemTimeNoLng().blockingFirst().getData().getLongitude();
    }

    static RecyclerView menu(MainActivity main) {
        return main.findViewById(R.id.llLeftLayout).findViewById(R.id.mRecyclerView);
    }

    static DrawerLayout drawer(MainActivity main) {
        return main.findViewById(R.id.mDrawerLayout);
    }

    static View row(RecyclerView menu, int position) {
        // Up to 500 tries, 20 ms apart (about 10 s), idling the main looper so the list can bind
        // the row. If it is still unbound, the last line throws NullPointerException.
        for (int i = 0; i < 500 && menu.findViewHolderForAdapterPosition(position) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure.
                throw new AssertionError(e);
            }
        }
        return menu.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows' labels, with the map switch's state where it shows. */
    private static List<String> rows(RecyclerView menu) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View row = row(menu, i), s = row.findViewById(R.id.vSwitch);
            // Example: a visible, selected switch gives "Shared map[on]"; a hidden one gives just
            // the label.
            out.add(((TextView) row.findViewById(R.id.tvName)).getText()
                    + (s.getVisibility() == View.VISIBLE ? (s.isSelected() ? "[on]" : "[off]") : ""));
        }
        return out;
    }

    private static void settle() {
        // Moves the main looper's clock on one second, running everything due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void openDrawer(MainActivity main) {
        drawer(main).openDrawer(Gravity.LEFT);
        frames(main);
    }

    /** Lets the drawer's slide run, as the frames of the screen move it. */
    static void frames(MainActivity main) {
        // 40 frames of 16 ms, about 640 ms. computeScroll steps the drawer's slide once per frame,
        // as drawing would.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer(main).computeScroll();
        }
    }

    /** Long-presses row from and drags it onto row to, as a finger does. */
    private static void drag(RecyclerView list, int from, int to) {
        View a = row(list, from), b = row(list, to);
        // Start at the centre of row from and end 5 px below the centre of row to, so the drop
        // lands past its middle.
        float x = a.getWidth() / 2f, y = (a.getTop() + a.getBottom()) / 2f, end = (b.getTop() + b.getBottom()) / 2f + 5;
        long t = SystemClock.uptimeMillis();
        // DOWN, then a long click, starts the drag the list allows.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.performLongClick();
        for (int i = 1; i <= 10; i++) {
            // Ten MOVE steps, 20 ms apart, cover y to end evenly, and the looper idles after each
            // so the list can react.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + (end - y) * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // UP at the end point, 300 ms after DOWN, drops the row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, end, 0));
        settle();
    }
}
