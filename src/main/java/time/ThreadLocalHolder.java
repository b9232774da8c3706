/*
 * Holds a fixed switch that is always false and four per-thread slots created when the class
 * loads; only the switch is readable.
 */
package time;

public abstract class ThreadLocalHolder {

    private static final boolean enabled = false;
    private static final ThreadLocal[] threadLocals;

    static {
        threadLocals = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            threadLocals[i] = new ThreadLocal();
        }
    }

    public static final boolean isEnabled() {
        return enabled;
    }
}
