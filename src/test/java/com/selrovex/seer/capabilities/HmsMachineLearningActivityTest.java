/*
 * Checks that the language button toasts the language detected for the text in the box. Detection
 * finishes later than the press, so the test presses repeatedly until the expected result is
 * shown.
 */
package com.selrovex.seer.capabilities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.selrovex.seer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HmsMachineLearningActivityTest {

    @Test
    public void buttonToastsTheLanguageOfTheLastText() throws Exception {
        HmsMachineLearningActivity activity = Robolectric.buildActivity(HmsMachineLearningActivity.class).setup().get();
        EditText edit = activity.findViewById(R.id.ml_edt_id);
        Button button = activity.findViewById(R.id.mls_butt_id);

        // With no text entered yet, the toast reports a null language.
        button.performClick();
        assertEquals("lang : null", ShadowToast.getTextOfLatestToast());

        edit.setText("How do I reverse a list in Python?");
        // A single press may still show an earlier result; pressUntil repeats the press until the
        // expected language code appears.
        assertEquals("lang : en", pressUntil(button, "lang : en"));
        edit.setText("Comment inverser une liste en Python ?");
        assertEquals("lang : fr", pressUntil(button, "lang : fr"));
    }

    /** Presses the button until it toasts the expected text, for at most 30 seconds. */
    private static String pressUntil(Button button, String expected) throws InterruptedException {
        // 600 tries at 50 ms each give the 30 seconds; each round idles the main looper so posted
        // results land before the next press.
        for (int i = 0; i < 600 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            button.performClick();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
