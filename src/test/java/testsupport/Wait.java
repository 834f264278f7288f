package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;

/**
 * Waits for work that ends on the main thread after background work.
 */
public class Wait {

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Holds once messages starting with the text have been logged under the tag so many times. */
    public static BooleanSupplier logged(String tag, String start, int times) {
        return () -> ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(start)).count() >= times;
    }
}
