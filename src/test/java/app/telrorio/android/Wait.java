/*
 * Polls the condition in rounds, idling the main looper and then sleeping 20 ms, for at most
 * seconds × 50 rounds; 10 seconds gives 500 rounds, about 10 s of sleep. A final idle and check
 * run after the loop, so work posted during the last round is seen. A condition that still fails
 * ends the wait with an assertion error rather than a timeout exception.
 */
package app.telrorio.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until the condition holds, for at most the given seconds (jobs run on their own threads). */
public final class Wait {
    public static void waitFor(int seconds, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < seconds * 50 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
