package com.rj.parallelworld;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import com.rj.parallelworld.app.Constants;
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.network.MService;
import com.rj.parallelworld.network.RetrofitClient;
import com.rj.parallelworld.ui.activity.LoginActivity;
import com.rj.parallelworld.ui.activity.MainActivity;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app as a user does: the replacement server, started screens, taps and typing. */
public final class AppRun {

    public static BackendServer server;

    /** Starts the replacement server once per JVM and points the app at it. */
    public static BackendServer server() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("parallelworld.server", server.baseUrl());
        return server;
    }

    private static int serial;

    /** A phone number no other test has used in this run. */
    public static synchronized String newPhone() {
        return String.format("139%08d", ++serial + (int) (System.nanoTime() % 1000) * 10000);
    }

    /** Registers an account through the app's own API client (no password, as registration does). */
    public static UserInfoBean newUser(String account, String phone) throws Exception {
        MService service = RetrofitClient.getMService();
        service.getCode(phone, Constants.TYPE_REGIST).blockingFirst();
        return service.regist("1", account, phone, server().lastCode(phone), "").blockingFirst().getData();
    }

    /** Logs in on the login screen with the phone and an SMS code, as a user does; returns the main screen. */
    public static MainActivity login(final String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final String before = server().lastCode(phone);
        type(login, R.id.etAccount, phone);
        tap(login, R.id.ttvTimer);
        waitFor(() -> server.lastCode(phone) != null && !server.lastCode(phone).equals(before));
        type(login, R.id.etPassword, server.lastCode(phone));
        tap(login, R.id.tvLogin);
        return follow(MainActivity.class);
    }

    /** Lets the main looper and the background threads run until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Waits until the app has no request running and its answers have reached the screen. */
    public static void answered() throws Exception {
        waitFor(() -> RetrofitClient.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity the app starts, checks its class, and opens it. */
    public static <T extends Activity> T follow(Class<T> type) throws Exception {
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = app.getNextStartedActivity()) != null);
        assertNotNull(next[0].getComponent());
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps the visible text view inside root that shows this text (a dialog's button, a row). */
    public static void tapText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView
                && text.equals(((TextView) root).getText().toString())) {
            tap(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tapText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** A fresh start for a test: a new default EventBus, and no request of an earlier test's screens still running. */
    public static void newEventBus() throws Exception {
        java.lang.reflect.Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
        RetrofitClient.getOkHttpClient().dispatcher().cancelAll();
    }

    /** The texts a user sees on the screen. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                out.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Prints the screen's class and texts and writes a PNG of it. */
    public static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("SCREEN " + activity.getClass().getName() + " " + texts(root));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG " + png.getAbsolutePath());
    }

    private AppRun() {
    }
}
