package time;

/**
 * A source of time readings.
 */
public interface ClockSource {

    /**
     * A reading of a clock source, held as a long in nanoseconds.
     */
    final class Mark {

        private Mark() {
        }

        /**
         * Returns nanos unchanged; a mark is just the long reading.
         */
        public static long fromNanos(long nanos) {
            return nanos;
        }
    }
}
