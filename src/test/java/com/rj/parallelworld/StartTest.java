/*
 * Drives the app's first launch under Robolectric with native graphics. Each test starts
 * SplashActivity and answers its permission request through the shadow application, then checks
 * which activity follows. setUp calls AppRun.server() and AppRun.newEventBus() before every test
 * and finds the screens folder that AppRun.show writes PNGs into. The granted path walks splash,
 * guide and login, then launches the splash again and expects it to lead to LoginActivity; the
 * denied path expects the splash to finish and start nothing.
 */
package com.rj.parallelworld;

import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;

import com.rj.parallelworld.app.Constants;
import com.rj.parallelworld.ui.activity.GuideActivity;
import com.rj.parallelworld.ui.activity.LoginActivity;
import com.rj.parallelworld.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launcher → splash (permission prompt) → first-run guide → login. Also the README's start command: it
 * prints each screen (SCREEN ...) and writes its PNG under the build directory's screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    private File screens;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        AppRun.newEventBus();
        // test-classes/com/rj/parallelworld/StartTest.class lies in the build directory.
        File build = new File(ClassLoader.getSystemResource("com/rj/parallelworld/StartTest.class").toURI());
        // Five getParentFile steps climb from StartTest.class past parallelworld, rj, com and
        // test-classes to the directory that holds test-classes.
        for (int i = 0; i < 5; i++) {
            build = build.getParentFile();
        }
        screens = new File(build, "screens");
    }

    /** The user answers the splash's permission prompt: the system records the grants, then the app hears the answers. */
    private static SplashActivity answer(boolean grantAll) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The splash must ask for at least every map permission in one request.
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(Constants.map_permissions)));
        // The system's prompt, which the user answers.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // Every entry starts at 0, which is PERMISSION_GRANTED, so the granted case leaves the
        // array as is; a denial marks just the first permission as refused.
        int[] results = new int[request.requestedPermissions.length];
        if (grantAll) {
            // The grants go into the shadow application before the callback, so any permission
            // check the app makes afterwards sees them too.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            results[0] = PackageManager.PERMISSION_DENIED;
        }
        // Calls the activity's result callback directly with the request's own code and
        // permissions.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return splash;
    }

    @Test
    public void launcherShowsGuideOnceThenLogin() throws Exception {
        SplashActivity splash = answer(true);
        AppRun.show(splash, new File(screens, "splash.png"));

        GuideActivity guide = AppRun.follow(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.mViewPager);
        // Jumps to the last guide page; the loop then taps every loaded page that carries a click
        // listener and expects that to open LoginActivity.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppRun.show(guide, new File(screens, "guide.png"));
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                AppRun.tap(pager.getChildAt(i));
            }
        }

        LoginActivity login = AppRun.follow(LoginActivity.class);
        AppRun.show(login, new File(screens, "login.png"));
        assertTrue(AppRun.texts(login.getWindow().getDecorView()).contains(login.getString(R.string.login_text_11)));

        // The next start skips the guide.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.follow(LoginActivity.class);
    }

    @Test
    public void deniedPermissionClosesSplash() throws Exception {
        SplashActivity splash = answer(false);
        assertTrue(splash.isFinishing());
        // A fixed pause, then a wait whose condition is already true, gives any delayed start time
        // to happen before the assert checks that none did.
        Thread.sleep(1200);
        AppRun.waitFor(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
