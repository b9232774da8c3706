package time;

/**
 * The unit in which readings are taken.
 */
public enum DurationUnit {
    /**
     * The only constant, so TimeMath ignores its unit argument.
     */
    NANOSECONDS
}
