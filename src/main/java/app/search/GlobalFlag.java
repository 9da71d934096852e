/*
 * Process-wide static on/off switch that starts false, with a plain getter and setter.
 */
package app.search;

public final class GlobalFlag {

    public static boolean enabled = false;

    public static final void setEnabled(final boolean enabled) {
        GlobalFlag.enabled = enabled;
    }

    public static final boolean getEnabled() {
        return enabled;
    }

}
