package time;

/**
 * Differences between readings. With NANOSECONDS the only unit, a difference is already in
 * nanoseconds.
 */
public final class TimeMath {

    private TimeMath() {
    }

    /**
     * The time from startedAt to now.
     */
    public static long elapsed(long now, long startedAt, DurationUnit unit) {
        // Unit is ignored; plain subtraction, e.g. now 1500 and startedAt 500 give 1000.
        return now - startedAt;
    }

    /**
     * The time from start to end.
     */
    public static long between(long start, long end, DurationUnit unit) {
        return end - start;
    }
}
