package time;

/**
 * Time source backed by {@link System#nanoTime()}; readings are relative to the moment this class was initialized.
 */
public final class MonotonicClock {

    public static final MonotonicClock INSTANCE = new MonotonicClock();
    /**
     * Readings are measured from this class-load value. nanoTime differences stay correct even if
     * the raw value wraps.
     */
    private static final long startNanos = System.nanoTime();

    private MonotonicClock() {
    }

    private long elapsedNanos() {
        return System.nanoTime() - startNanos;
    }

    public long now() {
        return ClockSource.Mark.fromNanos(elapsedNanos());
    }

    public long elapsedSince(long startedAt) {
        return TimeMath.elapsed(elapsedNanos(), startedAt, DurationUnit.NANOSECONDS);
    }

    public long durationBetween(long start, long end) {
        return TimeMath.between(start, end, DurationUnit.NANOSECONDS);
    }

    public String toString() {
        return "TimeSource(System.nanoTime())";
    }
}
