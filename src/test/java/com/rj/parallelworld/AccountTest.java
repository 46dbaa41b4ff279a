/*
 * Robolectric tests that drive the login, registration, agreement-page and main screens against
 * the stub backend that AppRun starts. They check toasts, view state, the user stored by SPManager
 * and the NIM client's login status. enter() imitates the soft keyboard opening and closing around
 * typing. exitStatus() catches process exits, so exit paths can be asserted without ending the
 * test run. Each test starts from setUp's fresh server, event bus and granted permissions.
 */
package com.rj.parallelworld;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.rj.parallelworld.app.Constants;
import com.rj.parallelworld.ui.activity.LoginActivity;
import com.rj.parallelworld.ui.activity.MainActivity;
import com.rj.parallelworld.ui.activity.RegistActivity;
import com.rj.parallelworld.ui.activity.WebViewWithUrlActivity;
import com.rj.parallelworld.utils.SPManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, the agreement pages, log out, re-login, Back, copying the account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test works with a server and event bus of its own.
        AppRun.server();
        AppRun.newEventBus();
        // Grants Constants.map_permissions beforehand, so the screens find them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.map_permissions);
    }

    /** The user taps the field, the soft keyboard opens (the window's visible height shrinks), they type, it closes. */
    private static void enter(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).requestFocus();
        // Shrinking the display by 300 px stands for the keyboard opening, which is more than
        // SoftKeyBoardListener's 200 px minimum; restoring the height stands for it closing.
        Display display = ShadowDisplay.getDefaultDisplay();
        int height = display.getHeight();
        shadowOf(display).setHeight(height - 300);
        // Layout is requested and the main looper drained after each height change, so layout
        // listeners see the shrunk height and then the full one.
        layout(activity);
        AppRun.type(activity, id, text);
        shadowOf(display).setHeight(height);
        layout(activity);
    }

    private static void layout(Activity activity) {
        activity.getWindow().getDecorView().requestLayout();
        // Idling the main looper runs the queued layout and any posted callbacks before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the action and returns the status it exits the process with, or null when it does not exit. */
    private static Integer exitStatus(Runnable action) {
        // The previous manager is saved so the finally block can put it back; without that, every
        // later exit check would keep throwing.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allowing every permission lets the action run normally, so only exits are blocked.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The exit status travels as the exception message and is parsed back below, e.g.
                // exit(-1) returns -1.
                throw new SecurityException("" + status);
            }
        });
        try {
            action.run();
            return null;
        } catch (SecurityException exit) {
            return Integer.valueOf(exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
    }

    private static RegistActivity openRegist() throws Exception {
        // setup() takes LoginActivity through its lifecycle so its views exist before the tap.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRun.tap(login, R.id.llRegist);
        return AppRun.follow(RegistActivity.class);
    }

    // Account, phone and code checked as the keyboard closes, the agreement, then the main screen; chat is logged in.
    @Test
    public void registerOpensMainScreen() throws Exception {
        String phone = AppRun.newPhone();
        RegistActivity reg = openRegist();
        enter(reg, R.id.etAccount, "r" + phone);
        // Each field is confirmed by its tick view before the next step, because the checks finish
        // on the server's reply.
        AppRun.waitFor(() -> shown(reg, R.id.ivAccount));
        enter(reg, R.id.etPhone, phone);
        AppRun.waitFor(() -> shown(reg, R.id.ivPhone));
        AppRun.tap(reg, R.id.ttvTimer);
        // The code is read from the stub server, since no SMS is sent.
        AppRun.waitFor(() -> AppRun.server.lastCode(phone) != null);
        enter(reg, R.id.etCode, AppRun.server.lastCode(phone));
        AppRun.waitFor(() -> shown(reg, R.id.ivCode));
        // Before the agreement box is ticked, the register button stays disabled even with all
        // three fields checked.
        assertFalse(reg.findViewById(R.id.tvRegistAndLogin).isEnabled());
        AppRun.tap(reg, R.id.vCheck);
        AppRun.tap(reg, R.id.tvRegistAndLogin);
        MainActivity main = AppRun.follow(MainActivity.class);
        assertEquals(reg.getString(R.string.login_success), toast());
        assertEquals("r" + phone, ((TextView) main.findViewById(R.id.tvAccount)).getText().toString());
        // The NIM login finishes after the main screen opens, so its status is awaited.
        AppRun.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED);
    }

    // Registration checks: a taken account, a bad or taken phone, a wrong code; a tap outside checks the account; edits void checks.
    @Test
    public void registerChecksAccountPhoneAndCode() throws Exception {
        String taken = AppRun.newPhone(), phone = AppRun.newPhone();
        // Registers an account and phone beforehand so that both are already taken.
        AppRun.newUser("t" + taken, taken);
        RegistActivity reg = openRegist();

        enter(reg, R.id.etAccount, "t" + taken);
        AppRun.waitFor(() -> "this account is already taken".equals(toast()));
        assertFalse(shown(reg, R.id.ivAccount));
        // While the taken account is shown, moving focus to the phone field leaves the focus on
        // the account field.
        reg.findViewById(R.id.etPhone).requestFocus();
        assertTrue(reg.findViewById(R.id.etAccount).hasFocus());

        AppRun.type(reg, R.id.etAccount, "r" + phone);
        // Tapping the root view, with no keyboard change, also starts the account check.
        AppRun.tap(reg, R.id.mRootView);
        AppRun.waitFor(() -> shown(reg, R.id.ivAccount));

        enter(reg, R.id.etPhone, "123");
        AppRun.waitFor(() -> "invalid phone number".equals(toast()));
        enter(reg, R.id.etPhone, taken);
        AppRun.waitFor(() -> "this phone number is already registered".equals(toast()));
        assertFalse(shown(reg, R.id.ivPhone));
        // The valid phone is typed without the keyboard closing, so it is not checked yet; the tap
        // on the timer that follows sends no code, which assertNull confirms after the check has
        // passed.
        AppRun.type(reg, R.id.etPhone, phone);
        AppRun.tap(reg, R.id.ttvTimer);
        enter(reg, R.id.etPhone, phone);
        AppRun.waitFor(() -> shown(reg, R.id.ivPhone));
        assertNull(AppRun.server.lastCode(phone));

        AppRun.tap(reg, R.id.ttvTimer);
        AppRun.waitFor(() -> AppRun.server.lastCode(phone) != null);
        // Takes whichever of the two six-digit strings differs from the real code, so the entry is
        // always wrong.
        String wrong = AppRun.server.lastCode(phone).equals("000000") ? "111111" : "000000";
        enter(reg, R.id.etCode, wrong);
        AppRun.waitFor(() -> "wrong verification code".equals(toast()));
        // Ticking the agreement does not enable registration while the code is wrong.
        AppRun.tap(reg, R.id.vCheck);
        assertFalse(shown(reg, R.id.ivCode));
        assertFalse(reg.findViewById(R.id.tvRegistAndLogin).isEnabled());
        enter(reg, R.id.etCode, AppRun.server.lastCode(phone));
        AppRun.waitFor(() -> reg.findViewById(R.id.tvRegistAndLogin).isEnabled());
        // Changing the checked account disables the button again, so a check does not outlive an
        // edit.
        AppRun.type(reg, R.id.etAccount, "x" + phone);
        assertFalse(reg.findViewById(R.id.tvRegistAndLogin).isEnabled());
    }

    // The agreement and the privacy policy open from registration; Back closes the page.
    @Test
    public void agreementPagesOpen() throws Exception {
        RegistActivity reg = openRegist();
        AppRun.tap(reg, R.id.tvProtocol1);
        WebViewWithUrlActivity page = AppRun.follow(WebViewWithUrlActivity.class);
        // The test checks the URL the WebView loaded rather than page content, because the shadow
        // WebView renders nothing.
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url.endsWith("/app/report/helpCenter/getUserProtocol"));
        AppRun.tap(page, R.id.ivBack);
        assertTrue(page.isFinishing());
        AppRun.tap(reg, R.id.tvProtocol2);
        page = AppRun.follow(WebViewWithUrlActivity.class);
        url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url.endsWith("/app/report/helpCenter/getPrivacyProtocol"));
    }

    // The phone gets a code (a bad or empty phone is refused first), a wrong code is refused, the right one logs in.
    @Test
    public void codeLogin() throws Exception {
        String phone = AppRun.newPhone();
        AppRun.newUser("c" + phone, phone);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.findViewById(R.id.tvLogin).isEnabled());
        AppRun.tap(login, R.id.ttvTimer);
        // An empty account field gets the first toast and the invalid "123" the second, and
        // neither sends a code.
        assertEquals(login.getString(R.string.toast_text_1), toast());
        AppRun.type(login, R.id.etAccount, "123");
        AppRun.tap(login, R.id.ttvTimer);
        assertEquals(login.getString(R.string.toast_text_2), toast());
        AppRun.type(login, R.id.etAccount, phone);
        AppRun.tap(login, R.id.ttvTimer);
        AppRun.waitFor(() -> login.getString(R.string.send_success).equals(toast()));
        String code = AppRun.server.lastCode(phone);
        // Same trick as in registration: whichever of the two strings differs from the real code
        // is sent first.
        AppRun.type(login, R.id.etPassword, code.equals("000000") ? "111111" : "000000");
        AppRun.tap(login, R.id.tvLogin);
        AppRun.waitFor(() -> "wrong verification code".equals(toast()));
        AppRun.type(login, R.id.etPassword, code);
        AppRun.tap(login, R.id.tvLogin);
        AppRun.follow(MainActivity.class);
        // The stored user afterwards has the phone that logged in.
        assertEquals(phone, SPManager.getUserInfo().getPhone());
    }

    // With a user stored, the login screen opens the main screen at once.
    @Test
    public void storedUserGoesStraightToMain() throws Exception {
        String phone = AppRun.newPhone();
        AppRun.newUser("s" + phone, phone);
        // AppRun.login leaves a user stored, which makes the next LoginActivity forward straight
        // away.
        AppRun.login(phone);
        Robolectric.buildActivity(LoginActivity.class).setup();
        AppRun.follow(MainActivity.class);
    }

    private static MainActivity loggedIn(String prefix) throws Exception {
        String phone = AppRun.newPhone();
        AppRun.newUser(prefix + phone, phone);
        return AppRun.login(phone);
    }

    /**
     * Opens the drawer directly and idles the looper so its views are laid out before they are
     * tapped.
     */
    private static void openDrawer(MainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.mDrawerLayout)).openDrawer(Gravity.LEFT);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Log out from the drawer; cancelling keeps the user.
    @Test
    public void logoutFromDrawer() throws Exception {
        MainActivity main = loggedIn("o");
        openDrawer(main);
        AppRun.tap(main, R.id.tvLogout);
        // The first button keeps the user stored; the second, used below, clears the user, returns
        // to login and logs chat out.
        AppRun.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.drawer_text_10));
        assertNotNull(SPManager.getUserInfo());
        AppRun.tap(main, R.id.tvLogout);
        AppRun.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.drawer_text_11));
        AppRun.follow(LoginActivity.class);
        assertNull(SPManager.getUserInfo());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
    }

    // The server no longer knows the token (it was restarted): the re-login dialog; Exit ends the app, Log in clears the user.
    @Test
    public void unknownTokenBringsReLoginDialog() throws Exception {
        MainActivity main = loggedIn("k");
        // A freshly started stub server does not know the token the app holds; pointing the app's
        // server property at it gives the unknown-token reply.
        BackendServer restarted = BackendServer.start(0);
        System.setProperty("parallelworld.server", restarted.baseUrl());
        try {
            openDrawer(main);
            AppRun.tap(main.findViewById(R.id.llLeftLayout).findViewById(R.id.civHead));
            // A one-element array lets the polling lambda hand the found dialog back out.
            Dialog[] shown = new Dialog[1];
            AppRun.waitFor(() -> {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    // Any showing dialog whose texts include the re-login message is taken,
                    // whatever order the dialogs were shown in.
                    if (d.isShowing() && AppRun.texts(d.getWindow().getDecorView()).contains(main.getString(R.string.relogin_dialog_text_2))) {
                        shown[0] = d;
                    }
                }
                return shown[0] != null;
            });
            Dialog dialog = shown[0];
            // The exit button must end the process with status 0; the dialog stays usable
            // afterwards because the exit is blocked.
            assertEquals(Integer.valueOf(0), exitStatus(() ->
                    AppRun.tapText(dialog.getWindow().getDecorView(), main.getString(R.string.relogin_dialog_text_3))));
            AppRun.tapText(dialog.getWindow().getDecorView(), main.getString(R.string.relogin_dialog_text_4));
            AppRun.follow(LoginActivity.class);
            assertNull(SPManager.getUserInfo());
        } finally {
            // The property and the extra server are restored even on failure, so later tests use
            // the normal server again.
            System.setProperty("parallelworld.server", AppRun.server.baseUrl());
            restarted.stop();
        }
    }

    // One Back shows the toast, so do two more than 2 s apart; a second Back within 2 s leaves.
    @Test
    public void backTwiceLeaves() throws Exception {
        MainActivity main = loggedIn("b");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The clock is moved a minute ahead before the first press, so the press is not within 2 s
        // of the clock's starting time.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        assertNull(exitStatus(() -> main.dispatchKeyEvent(back)));
        assertEquals(main.getString(R.string.back_text), toast());
        // After 3 s the earlier press no longer counts, so this press does not exit either.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        assertNull(exitStatus(() -> main.dispatchKeyEvent(back)));
        assertFalse(main.isFinishing());
        // Pressing again with no time passed exits, with status -1.
        assertEquals(Integer.valueOf(-1), exitStatus(() -> main.dispatchKeyEvent(back)));
    }

    // A long press on the account in the drawer copies it.
    @Test
    public void longPressCopiesAccount() throws Exception {
        MainActivity main = loggedIn("p");
        openDrawer(main);
        main.findViewById(R.id.tvAccount).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must equal the stored user's account.
        assertEquals(SPManager.getUserInfo().getAccount(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.copy_success), toast());
    }
}
