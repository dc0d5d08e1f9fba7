package com.evveza.verba;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start of the program as its user starts it: the launcher activity with its splash, Play, the main screen with its
 * onboarding, then each tab. Prints what each screen shows and writes its screenshot under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void launcherShowsTheSplashThenPlayOpensTheMainScreen() throws Exception {
        Host.bindPurchaseService();
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        Host.show(startup, "1-splash");
        Host.idle(7);
        Host.show(startup, "2-splash-play");

        startup.findViewById(R.id.btn_startup_play).performClick();
        MainActivity main = Host.open(startup, MainActivity.class).get();
        Host.show(main, "3-main");

        // The onboarding's pages are swiped through; its button shows on the last one and closes it.
        View onboarding = Host.dialog(main, "dialog_tutorial_on_boarding").getDialog().getWindow().getDecorView();
        ViewPager pages = onboarding.findViewById(R.id.slider_pager);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        Host.idle(1);
        Host.show(main, "4-onboarding-last");
        View start = onboarding.findViewById(R.id.btn_onboarding_next);
        assertTrue(start.isShown() && start.isEnabled());
        start.performClick();

        TabLayout tabs = main.findViewById(R.id.tab_layout);
        ViewPager2 pager = main.findViewById(R.id.main_pager);
        String[] names = {"5-learn", "6-games", "7-market"};
        for (int tab = 1; tab <= names.length; tab++) {
            tabs.getTabAt(tab).view.performClick();
            Host.idle(2);
            assertEquals(tab, pager.getCurrentItem());
            Host.show(main, names[tab - 1]);
        }
    }
}
