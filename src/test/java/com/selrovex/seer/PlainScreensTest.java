/*
 * Builds three screens under Robolectric and runs each through create, start and resume. For each
 * one it checks that the framework content frame received at least one child view, which shows the
 * screen inflated a layout.
 */
package com.selrovex.seer;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.selrovex.seer.activities.DummyActivity;
import com.selrovex.seer.activities.FuckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlainScreensTest {

    @Test
    public void plainScreensOpenTheirLayouts() {
        for (Class<? extends Activity> screen : java.util.List.of(MainActivity.class, DummyActivity.class, FuckActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The screen's simple class name is the failure message, so a failing run names the
            // screen that came up empty.
            assertTrue(screen.getSimpleName(), content.getChildCount() > 0);
        }
    }
}
