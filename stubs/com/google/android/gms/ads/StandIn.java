// Part of the stand-in for the Google Mobile Ads SDK (the SDK is not served at a version this code
// compiles against). Not an SDK class: the stand-in's loads answer through it; no network call.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/** Not in the SDK: answers every load of the stand-in on the main looper. */
public final class StandIn {

    private StandIn() {
    }

    /** A unit id of the "ca-app-pub-" form loads a plain ad; any other is refused as the SDK does. */
    public static void answer(String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId != null && adUnitId.startsWith("ca-app-pub-")) {
                loaded.run();
            } else {
                failed.accept(new LoadAdError(1, "Invalid ad unit ID."));
            }
        });
    }
}
