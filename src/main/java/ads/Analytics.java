/*
 * Sends named events with optional string extras to Firebase Analytics and writes each key to the
 * log under the Statistics tag. FirebaseHolder builds the FirebaseAnalytics instance once, lazily,
 * and callers reach it through getFirebase.
 */
package ads;

import android.os.Bundle;
import android.util.Log;

import app.toast.AppContext;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class Analytics {

    public static final void logEvent(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Delegates with an empty map, so the event is sent with an empty Bundle.
        logEvent(key, MapsKt.emptyMap());
    }

    public static final void logEvent(String key, Map<String, String> extra) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(extra, "extra");
        Bundle bundle = new Bundle();
        // Each entry is copied into the Bundle as a string extra under its own key.
        for (Map.Entry<String, String> entry : extra.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        getFirebase().logEvent(key, bundle);
        Log.i("Statistics", key);
    }

    /**
     * Created lazily on the first event. AppContext's application is read at that moment, so it
     * must be available before the first logEvent.
     */
    public static final Lazy firebase = LazyKt.lazy(FirebaseHolder.INSTANCE);


    /**
     * Initializer for the lazy field. Kotlin's lazy with a single initializer runs it at most
     * once, under synchronization, and caches the result.
     */
    public static final class FirebaseHolder extends Lambda<FirebaseAnalytics> implements Function0<FirebaseAnalytics> {
        public static final FirebaseHolder INSTANCE = new FirebaseHolder();

        public FirebaseHolder() {
            super(0);
        }

        @Override
        public final FirebaseAnalytics invoke() {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AppContext.INSTANCE.getContext());
            Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(AppContext.context)");
            return firebaseAnalytics;
        }
    }

    public static final FirebaseAnalytics getFirebase() {
        // The first call runs FirebaseHolder.invoke; later calls return the cached instance.
        return (FirebaseAnalytics) firebase.getValue();
    }
}
