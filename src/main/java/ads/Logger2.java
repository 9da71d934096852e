package ads;

import android.util.Log;

import md.ArraysKt;
import yd.Intrinsics;

public final class Logger2 {

    /**
     * Writes all the given strings as one debug entry under the "AdManager" tag.
     */
    public static final void logAll(String... data) {
        Intrinsics.f(data, "string");
        Log.d("AdManager", ArraysKt.t(data, ",", null, null, 0, null, null, 62, null));
    }
}
