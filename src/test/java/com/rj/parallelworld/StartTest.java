package com.rj.parallelworld;

import android.support.v4.view.ViewPager;

import com.rj.parallelworld.app.Constants;
import com.rj.parallelworld.ui.activity.GuideActivity;
import com.rj.parallelworld.ui.activity.LoginActivity;
import com.rj.parallelworld.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: launcher → splash → first-run guide → login. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherShowsGuideThenLogin() throws Exception {
        AppRun.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.map_permissions);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.show(splash, new File("target/screens/splash.png"));

        GuideActivity guide = AppRun.follow(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.mViewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                AppRun.tap(pager.getChildAt(i));
            }
        }

        LoginActivity login = AppRun.follow(LoginActivity.class);
        AppRun.show(login, new File("target/screens/login.png"));
        assertTrue(AppRun.texts(login.getWindow().getDecorView()).size() > 0);
    }
}
