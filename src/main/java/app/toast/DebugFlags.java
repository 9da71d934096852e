package app.toast;

import android.content.pm.ApplicationInfo;

/**
 * One flag: true in a debug (debuggable) build. Callers reach it in several forms
 * (DebugFlags.instance.isDebug, DebugFlags.INSTANCE.getState().isEnabled(), DebugFlags.current()
 * .debugEnabled() ...); all of them read isDebug().
 */
public final class DebugFlags {

    public static final DebugFlags INSTANCE = new DebugFlags();
    public static final DebugFlags Companion = INSTANCE;
    public static final DebugFlags instance = INSTANCE;
    public static final DebugFlags config = INSTANCE;

    private DebugFlags() {
    }

    public static DebugFlags getInstance() {
        return INSTANCE;
    }

    public static DebugFlags current() {
        return INSTANCE;
    }

    public static DebugFlags settings() {
        return INSTANCE;
    }

    public DebugFlags getState() {
        return this;
    }

    public DebugFlags getFlags() {
        return this;
    }

    public boolean isDebug() {
        return (AppContext.INSTANCE.get().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isEnabled() {
        return isDebug();
    }

    public boolean debugEnabled() {
        return isDebug();
    }
}
