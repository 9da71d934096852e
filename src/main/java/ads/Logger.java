/*
 * Joins its arguments with commas, with no prefix and no limit, so logAll("a", "b") logs "a,b". A
 * null array fails the null check before anything is logged.
 */
package ads;

import android.util.Log;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class Logger {

    /**
     * Writes all the given strings as one debug entry under the "AdManager" tag.
     */
    public static final void logAll(String... data) {
        Intrinsics.checkNotNullParameter(data, "string");
        Log.d("AdManager", ArraysKt.joinToString(data, ",", "", "", -1, "...", null));
    }
}
