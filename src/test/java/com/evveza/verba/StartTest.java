package com.evveza.verba;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start of the program as its user starts it: the launcher activity with its splash, Play, the main screen.
 * Prints what each screen shows and writes its screenshot under target/screens.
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
    }
}
