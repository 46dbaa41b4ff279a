/*
 * Exercises the app's push entry points under Robolectric: a JPush broadcast is built and sent
 * through the application, and the resulting notifications, started activities and login state are
 * read back through shadows. Custom messages and received notifications become system
 * notifications. Opened or clicked notifications start MainActivity. A nearby broadcast sent over
 * NIM also posts a notification whose intent opens MainActivity. Most tests lean on ChatTest's
 * static helpers (user, as, broadcast, dialogTap, API) together with AppRun.
 */
package com.rj.parallelworld;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.ui.activity.MainActivity;
import com.rj.parallelworld.utils.SPManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import cn.jpush.android.api.JPushInterface;
import static com.rj.parallelworld.ChatTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push and system entry points: JPush's broadcasts reach MyJPushReceiver, NIM's notifications open the app. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Screens of other tests in this JVM get no events of this one, and the next test none of these. */
    @Before
    @After
    public void freshBus() throws Exception {
        // A stub server is set up before the new bus, both ahead of the test and after it.
        AppRun.server();
        AppRun.newEventBus();
    }

    @Test
    public void registrationIsLogged() throws Exception {
        // Nothing is pushed here; the test only polls the Robolectric log until the registration
        // line appears, since it may be written later than the test starts.
        AppRun.waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("JPush 用户注册成功")));
    }

    @Test
    public void customMessageBecomesANotification() throws Exception {
        // A custom message carries EXTRA_TITLE and EXTRA_MESSAGE (see push); the assertions read
        // the notification posted with id 0.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "Parallel World", "a new feature is out");
        Notification n = shadowOf(manager()).getNotification(0);
        assertEquals("Parallel World", shadowOf(n).getContentTitle());
        assertEquals("a new feature is out", shadowOf(n).getContentText());
        // With no content intent, tapping this notification opens nothing; it is posted on a
        // channel named MyJPushReceiver, which must also exist in the manager.
        assertNull(n.contentIntent);
        assertEquals("MyJPushReceiver", n.getChannelId());
        assertTrue(manager().getNotificationChannel("MyJPushReceiver") != null);
    }

    @Test
    public void receivedNotificationLogsTheUserOut() throws Exception {
        UserInfoBean a = user();
        MainActivity main = AppRun.login(a.getPhone());
        // With a user logged in, a received notification is shown and also ends the session: the
        // stored user info is cleared and NIM reports UNLOGIN.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "Parallel notice", "Weekend maintenance tonight");
        Notification n = shadowOf(manager()).getNotification(0);
        assertEquals("Parallel notice", shadowOf(n).getContentTitle());
        assertEquals("Weekend maintenance tonight", shadowOf(n).getContentText());
        assertNull(SPManager.getUserInfo());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        // A relogin dialog is left on the main screen; its button labelled relogin_dialog_text_4
        // starts LoginActivity.
        dialogTap(main.getString(R.string.relogin_dialog_text_4));
        assertEquals("com.rj.parallelworld.ui.activity.LoginActivity",
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openedNotificationOpensTheMainScreen() throws Exception {
        // Both the opened action and the click action must lead to MainActivity; each
        // getNextStartedActivity call consumes one started intent, so the second check sees only
        // the second push.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "Hello", "tap me");
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        push(JPushInterface.ACTION_NOTIFICATION_CLICK_ACTION, "Hello", "tap me");
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nimNotificationOpensTheMainScreen() throws Exception {
        UserInfoBean a = user(), b = user();
        // A random longitude per run sets this test's point apart from other uploads on the shared
        // server; a uploads the same coordinates that b then broadcasts to, so a is the one
        // nearby.
        String lon = String.valueOf(20 + Math.random()), lat = "10.5";
        as(a, () -> API.uploadAddress(lon, lat).blockingFirst());
        AppRun.login(a.getPhone());
        broadcast(b, "anyone around?", lon, lat);
        // The NIM notification arrives asynchronously, so poll until one carries the broadcast
        // text; String.valueOf keeps a null content text from throwing.
        AppRun.waitFor(() -> shadowOf(manager()).getAllNotifications().stream()
                .anyMatch(n -> "anyone around?".equals(String.valueOf(shadowOf(n).getContentText()))));
        // The first notification is read as the broadcast one, since this test pushes nothing
        // else.
        Notification n = shadowOf(manager()).getAllNotifications().get(0);
        assertEquals(b.getNickname(), shadowOf(n).getContentTitle());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The pending intent must carry FLAG_ACTIVITY_NEW_TASK to start an activity from outside
        // an activity context.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** JPush's broadcast with its action and extras, as the push service delivers it: a custom message's or a notification's. */
    private static void push(String action, String title, String message) throws Exception {
        // JPush puts the title and text under different extra keys for a custom message
        // (EXTRA_TITLE, EXTRA_MESSAGE) than for a notification (EXTRA_NOTIFICATION_TITLE,
        // EXTRA_ALERT); for example, ACTION_NOTIFICATION_OPENED sends its title under
        // EXTRA_NOTIFICATION_TITLE.
        boolean custom = JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action);
        // The category and the package are both set to the app's package, so only the app's own
        // receivers that match the JPush filter get the broadcast.
        Intent intent = new Intent(action).addCategory(app().getPackageName()).setPackage(app().getPackageName())
                .putExtra(custom ? JPushInterface.EXTRA_TITLE : JPushInterface.EXTRA_NOTIFICATION_TITLE, title)
                .putExtra(custom ? JPushInterface.EXTRA_MESSAGE : JPushInterface.EXTRA_ALERT, message);
        app().sendBroadcast(intent);
        // The condition is already true; waitFor is called so the broadcast is handled before the
        // caller reads notifications.
        AppRun.waitFor(() -> true);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static NotificationManager manager() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
