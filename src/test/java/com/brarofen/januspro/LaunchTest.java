/*
 * Checks that the splash screen opens the home screen with its greeting. A second test checks that
 * a splash recreated before its delay ends still opens the home screen exactly once.
 */
package com.brarofen.januspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.brarofen.januspro.Activitys.IntroActivity;
import com.brarofen.januspro.Activitys.SelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensHomeWithGreeting() throws Exception {
        StandIn.start();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Intent next = null;
        // Polls in real time, 100 ms per try for up to 50 tries (about five seconds), because the
        // next screen starts only after a delay.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            next = Shadows.shadowOf(intro).getNextStartedActivity();
        }
        assertNotNull("the splash opens the next screen", next);
        assertEquals(SelectActivity.class.getName(), next.getComponent().getClassName());

        SelectActivity home = Robolectric.buildActivity(SelectActivity.class, next).setup().get();
        assertEquals(home.getString(R.string.select_Hello), ((TextView) home.findViewById(R.id.tv_hi)).getText().toString());
    }

    @Test
    public void recreatedSplashOpensHomeOnce() throws Exception {
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class).setup();
        intro.recreate();
        // Waits one second past NEXT_PAGE_TIME so a start from either the first or the recreated
        // splash has had time to happen.
        Thread.sleep(IntroActivity.NEXT_PAGE_TIME + 1000);
        int opened = 0;
        while (Shadows.shadowOf(intro.get()).getNextStartedActivity() != null) opened++;
        assertEquals(1, opened);
    }
}
