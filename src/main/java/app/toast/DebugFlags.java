/*
 * A singleton that reads the debuggable bit from the application's info on every call, so
 * AppContext must already be set.
 */
package app.toast;

import android.content.pm.ApplicationInfo;

/**
 * One flag: true in a debug (debuggable) build.
 */
public final class DebugFlags {

    public static final DebugFlags INSTANCE = new DebugFlags();

    private DebugFlags() {
    }

    public boolean isDebug() {
        return (AppContext.INSTANCE.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
