package time;

/**
 * Supplies a single reading as a long value.
 */
public interface TickSource {
    /**
     * The meaning and unit of the value are left to the implementer.
     */
    long read();
}
