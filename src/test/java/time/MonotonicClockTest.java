/*
 * Checks that MonotonicClock readings are nanosecond longs and that elapsedSince grows, never
 * falling below the span between two earlier readings.
 */
package time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MonotonicClockTest {

    @Test
    public void marksMeasureTheTimeBetweenThem() throws InterruptedException {
        MonotonicClock clock = MonotonicClock.INSTANCE;
        long start = clock.now();
        Thread.sleep(5);
        long end = clock.now();
        long elapsed = clock.elapsedSince(start);
        // elapsedSince is taken after end, so it cannot be less than end - start.
        assertTrue(elapsed >= end - start);
        assertTrue(clock.elapsedSince(start) >= elapsed);
        // 5 ms slept is 5,000,000 ns.
        assertTrue(end - start >= 5_000_000);
        assertEquals(end - start, clock.durationBetween(start, end));
    }
}
