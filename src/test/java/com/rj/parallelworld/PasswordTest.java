/*
 * Drives the login, password and account screens under Robolectric against AppRun's test server,
 * on a 360x760 dp screen. Tests create accounts with AppRun.newUser and read each sent
 * verification code from AppRun.server.lastCode. Outcomes are checked through the latest toast,
 * field texts, and which activity is started next. withPassword gives an account a password
 * straight through the Retrofit service, while passwordLogin, code() and openSettings drive the
 * screens the way a user would. Each successful login ends with mainLoaded(), so the main screen's
 * pending loads finish inside the test that caused them.
 */
package com.rj.parallelworld;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.rj.parallelworld.app.Constants;
import com.rj.parallelworld.network.MService;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.ChangePhoneActivity;
import com.rj.parallelworld.ui.activity.ChangePwdActivity;
import com.rj.parallelworld.ui.activity.DeleteAccountActivity;
import com.rj.parallelworld.ui.activity.LoginActivity;
import com.rj.parallelworld.ui.activity.LoginChangePwd1Activity;
import com.rj.parallelworld.ui.activity.LoginChangePwd2Activity;
import com.rj.parallelworld.ui.activity.MainActivity;
import com.rj.parallelworld.ui.activity.SetPwdActivity;
import com.rj.parallelworld.utils.SPManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login, forgotten password, set, change, new phone, deleting the account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class PasswordTest {

    @Before
    public void setUp() throws Exception {
        // Each test gets the server, a new event bus and the map permissions before any screen
        // starts.
        AppRun.server();
        AppRun.newEventBus();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.map_permissions);
    }

    private static String toast() {
        // Only the most recent toast is read, so waits compare against the exact text expected
        // from the latest action.
        return ShadowToast.getTextOfLatestToast();
    }

    /** A registered account that has been given a password. */
    private static String withPassword(String phone, String password) throws Exception {
        // The login name is "w" plus the phone, which is what this method returns.
        AppRun.newUser("w" + phone, phone);
        MService service = RetrofitClient.getMService();
        // blockingFirst waits for each answer, so the code exists on the server before setPwd
        // reads it.
        service.getCode(phone, Constants.TYPE_SET_PWD).blockingFirst();
        // The same password fills both fields, and the code is the one the server just recorded
        // for this phone.
        service.setPwd(phone, "" + Constants.TYPE_SET_PWD, AppRun.server.lastCode(phone), password, password, "1").blockingFirst();
        return "w" + phone;
    }

    /** The main screen that the login opens, once its menu has loaded, so that no answer of it is left for the next test. */
    private static void mainLoaded() throws Exception {
        // The login started MainActivity; follow returns it.
        MainActivity main = AppRun.follow(MainActivity.class);
        // The drawer menu's adapter is set only once its data has arrived.
        AppRun.waitFor(() -> MainScreenTest.menu(main).getAdapter() != null);
    }

    /** Logs in on the login screen in password mode; returns the screen when the login is refused. */
    private static LoginActivity passwordLogin(String account, String password) throws Exception {
        // Each call builds a new login screen, so an earlier refused attempt leaves no typed state
        // behind.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRun.tap(login, R.id.tvCodeLogin);
        AppRun.type(login, R.id.etAccount, account);
        AppRun.type(login, R.id.etPassword, password);
        AppRun.tap(login, R.id.tvLogin);
        return login;
    }

    /** Taps the code button and waits until the server has sent a new code to the phone. */
    private static String code(Activity screen, int button, String phone) throws Exception {
        // The old code is kept, so the wait below is only satisfied by a newly sent one.
        String before = AppRun.server.lastCode(phone);
        AppRun.tap(screen, button);
        // lastCode can be null before any code has been sent to the phone.
        AppRun.waitFor(() -> AppRun.server.lastCode(phone) != null && !AppRun.server.lastCode(phone).equals(before));
        return AppRun.server.lastCode(phone);
    }

    private static String wrong(String code) {
        // The result always differs from the code: "000000" becomes "111111", and any other code
        // such as "482913" becomes "000000".
        return code.equals("000000") ? "111111" : "000000";
    }

    /** Opens the settings page from the drawer and waits for the settings to load. */
    private static void openSettings(MainActivity main) throws Exception {
        ((DrawerLayout) main.findViewById(R.id.mDrawerLayout)).openDrawer(Gravity.LEFT);
        // The menu is expected to hold four rows once it has loaded.
        RecyclerView menu = main.findViewById(R.id.llLeftLayout).findViewById(R.id.mRecyclerView);
        AppRun.waitFor(() -> menu.getChildCount() == 4);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // The row is picked by the R.string.drawer_text_6 text, not by position.
            if (AppRun.texts(menu.getChildAt(i)).contains(main.getString(R.string.drawer_text_6))) {
                AppRun.tap(menu.getChildAt(i));
            }
        }
        // The settings have loaded once exactly one of the set-password and change-password rows
        // is shown, since their visibilities then differ.
        AppRun.waitFor(() -> main.findViewById(R.id.llSetPwd).getVisibility() != main.findViewById(R.id.llChangePwd).getVisibility());
    }

    private static boolean shown(Activity activity, int id) {
        // Only VISIBLE counts, so both INVISIBLE and GONE read as not shown.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // Account (or phone) and password; a wrong password is refused; the button waits for both fields.
    @Test
    public void passwordLogin() throws Exception {
        // The account name and the phone both log in to the same account; the first attempt uses
        // the phone.
        String phone = AppRun.newPhone(), account = withPassword(phone, "secret1");
        LoginActivity login = passwordLogin(phone, "secret2");
        AppRun.waitFor(() -> "wrong password".equals(toast()));
        // A password of only a space leaves the login button disabled.
        AppRun.type(login, R.id.etPassword, " ");
        assertFalse(login.findViewById(R.id.tvLogin).isEnabled());
        // The second attempt logs in by account name.
        passwordLogin(account, "secret1");
        mainLoaded();
    }

    // Forgotten password in two steps (a bad phone, a wrong code, differing passwords refused), then log in with it.
    @Test
    public void forgottenPassword() throws Exception {
        String phone = AppRun.newPhone();
        AppRun.newUser("f" + phone, phone);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // llChangePwd on the login screen opens step one of the forgotten-password flow.
        AppRun.tap(login, R.id.llChangePwd);
        LoginChangePwd1Activity step1 = AppRun.follow(LoginChangePwd1Activity.class);
        // A three-digit phone is refused on the device: the toast is checked right away, with no
        // wait for the server.
        AppRun.type(step1, R.id.etPhone, "123");
        AppRun.tap(step1, R.id.ttvSendCode);
        assertEquals(step1.getString(R.string.toast_text_2), toast());
        AppRun.type(step1, R.id.etPhone, phone);
        String code = code(step1, R.id.ttvSendCode, phone);
        AppRun.type(step1, R.id.etCode, wrong(code));
        AppRun.tap(step1, R.id.tvNext);
        // The server rejects the wrong code, so this toast needs a wait.
        AppRun.waitFor(() -> "wrong verification code".equals(toast()));
        AppRun.type(step1, R.id.etCode, code);
        AppRun.tap(step1, R.id.tvNext);
        LoginChangePwd2Activity step2 = AppRun.follow(LoginChangePwd2Activity.class);
        AppRun.type(step2, R.id.etPwd1, "forgot1");
        AppRun.type(step2, R.id.etPwd2, "forgot2");
        AppRun.tap(step2, R.id.tvSubmit);
        // Differing passwords are caught on the device, so the toast is already there.
        assertEquals(step2.getString(R.string.toast_text_4), toast());
        AppRun.type(step2, R.id.etPwd2, "forgot1");
        AppRun.tap(step2, R.id.tvSubmit);
        // Step two closes itself once the new password is saved.
        AppRun.waitFor(step2::isFinishing);
        assertEquals(step2.getString(R.string.set_success), toast());
        passwordLogin("f" + phone, "forgot1");
        mainLoaded();
    }

    // A registered account sets a password in the settings (differing passwords, a 7-digit code stopped), then logs in with it.
    @Test
    public void setPassword() throws Exception {
        String phone = AppRun.newPhone();
        AppRun.newUser("s" + phone, phone);
        MainActivity main = AppRun.login(phone);
        openSettings(main);
        // A new account has no password, so the change-password row is hidden.
        assertFalse(shown(main, R.id.llChangePwd));
        AppRun.tap(main, R.id.stvSetPwd);
        SetPwdActivity set = AppRun.follow(SetPwdActivity.class);
        AppRun.type(set, R.id.etPwd1, "newpass1");
        AppRun.type(set, R.id.etPwd2, "newpass2");
        // Differing passwords show the tip as soon as they are typed, before submit.
        assertEquals(set.getString(R.string.setting_set_pwd_text_7), text(set, R.id.tvPwdTip));
        AppRun.type(set, R.id.etPwd2, "newpass1");
        // Matching passwords clear the tip to an empty string.
        assertEquals("", text(set, R.id.tvPwdTip));
        String code = code(set, R.id.ttvSendCode, phone);
        // One extra digit gives a seven-character code, and the send-code button is then hidden.
        AppRun.type(set, R.id.etCode, code + "1");
        assertFalse(shown(set, R.id.ttvSendCode));
        AppRun.tap(set, R.id.tvSubmit);
        // Submit with the seven-digit code shows the code tip, checked without waiting.
        assertEquals(set.getString(R.string.setting_change_pwd_text_8), text(set, R.id.tvCodeTip));
        AppRun.type(set, R.id.etCode, code);
        AppRun.tap(set, R.id.tvSubmit);
        AppRun.waitFor(set::isFinishing);
        assertEquals(set.getString(R.string.set_success), toast());
        passwordLogin(phone, "newpass1");
        mainLoaded();
    }

    // Change the password (a wrong old one refused), then log in with the new one.
    @Test
    public void changePassword() throws Exception {
        String phone = AppRun.newPhone(), account = withPassword(phone, "oldpass");
        MainActivity main = AppRun.login(phone);
        openSettings(main);
        AppRun.tap(main, R.id.stvChangePwd);
        ChangePwdActivity change = AppRun.follow(ChangePwdActivity.class);
        AppRun.type(change, R.id.etPwd1, "guess");
        AppRun.type(change, R.id.etPwd2, "newpass");
        AppRun.type(change, R.id.etPwd3, "newpass");
        // A valid code is sent with the wrong old password, so the refusal can only come from the
        // password.
        AppRun.type(change, R.id.etCode, code(change, R.id.ttvSendCode, phone));
        AppRun.tap(change, R.id.tvSubmit);
        AppRun.waitFor(() -> "wrong password".equals(toast()));
        AppRun.type(change, R.id.etPwd1, "oldpass");
        AppRun.tap(change, R.id.tvSubmit);
        AppRun.waitFor(change::isFinishing);
        assertEquals(change.getString(R.string.change_success), toast());
        // After the change, the old password must be refused.
        passwordLogin(account, "oldpass");
        AppRun.waitFor(() -> "wrong password".equals(toast()));
        passwordLogin(account, "newpass");
        mainLoaded();
    }

    // Move the account to a new phone (a bad number refused), then log in with it; the old one is gone.
    @Test
    public void changePhone() throws Exception {
        String phone = AppRun.newPhone(), newPhone = AppRun.newPhone();
        AppRun.newUser("p" + phone, phone);
        MainActivity main = AppRun.login(phone);
        openSettings(main);
        AppRun.tap(main, R.id.stvChangePhone);
        ChangePhoneActivity change = AppRun.follow(ChangePhoneActivity.class);
        // The current phone is filled in already.
        assertEquals(phone, text(change, R.id.etOldPhone));
        AppRun.type(change, R.id.etNewPhone, "123");
        AppRun.tap(change, R.id.ttvSendCode);
        assertEquals(change.getString(R.string.toast_text_2), toast());
        AppRun.type(change, R.id.etNewPhone, newPhone);
        // The code is sent to the new phone, so code() waits on that number.
        AppRun.type(change, R.id.etCode, code(change, R.id.ttvSendCode, newPhone));
        AppRun.tap(change, R.id.tvSubmit);
        AppRun.waitFor(change::isFinishing);
        // The stored user info already holds the new phone once the screen closes.
        assertEquals(newPhone, SPManager.getUserInfo().getPhone());
        ((DrawerLayout) main.findViewById(R.id.mDrawerLayout)).openDrawer(Gravity.LEFT);
        AppRun.tap(main, R.id.tvLogout);
        // The logout asks for confirmation in a dialog, confirmed by its R.string.drawer_text_11
        // button.
        AppRun.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.drawer_text_11));
        LoginActivity login = AppRun.follow(LoginActivity.class);
        AppRun.type(login, R.id.etAccount, phone);
        // Asking for a code for the old phone shows that the server no longer knows it.
        AppRun.tap(login, R.id.ttvTimer);
        AppRun.waitFor(() -> "no account with this phone number".equals(toast()));
        // The new phone logs in to the same account.
        AppRun.login(newPhone);
    }

    // Delete the account (a wrong code refused); it can't log in any more.
    @Test
    public void deleteAccount() throws Exception {
        String phone = AppRun.newPhone();
        AppRun.newUser("d" + phone, phone);
        MainActivity main = AppRun.login(phone);
        openSettings(main);
        AppRun.tap(main, R.id.tvDeleteAccount);
        DeleteAccountActivity delete = AppRun.follow(DeleteAccountActivity.class);
        // The account's phone is filled in already.
        assertEquals(phone, text(delete, R.id.etPhone));
        // On this screen the send-code button is ttvTimer.
        String code = code(delete, R.id.ttvTimer, phone);
        AppRun.type(delete, R.id.etCode, wrong(code));
        AppRun.tap(delete, R.id.tvSubmit);
        AppRun.waitFor(() -> "wrong verification code".equals(toast()));
        AppRun.type(delete, R.id.etCode, code);
        AppRun.tap(delete, R.id.tvSubmit);
        // Deleting opens the login screen and clears the stored user.
        LoginActivity login = AppRun.follow(LoginActivity.class);
        assertNull(SPManager.getUserInfo());
        AppRun.type(login, R.id.etAccount, phone);
        AppRun.tap(login, R.id.ttvTimer);
        AppRun.waitFor(() -> "no account with this phone number".equals(toast()));
        // The delete screen itself is finishing after the account is removed.
        assertTrue(delete.isFinishing());
    }
}
