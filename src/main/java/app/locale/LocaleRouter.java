/*
 * Picks one of two UrlTextFetcher instances by the device's configured country and returns the
 * text that fetcher downloads. fetchLocaleText reads the country from the application context's
 * resource configuration and compares it with each entry of CHINESE_REGIONS. It delegates to
 * chinese on a match and to english otherwise.
 */
package app.locale;

import android.util.Log;

import kotlin.text.StringsKt;

import app.toast.AppContext;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LocaleRouter {

    public static final Companion Companion = new Companion(null);

    // Region codes that are served the Chinese source.
    public static final String[] CHINESE_REGIONS = {"CN", "TW", "HK", "MO"};

    public final UrlTextFetcher chinese;
    public final UrlTextFetcher english;

    public LocaleRouter(UrlTextFetcher chinese, UrlTextFetcher english) {
        this.chinese = chinese;
        this.english = english;
    }

    public final String fetchLocaleText() {
        // Starts empty, so a failed or null country lookup matches no region and falls through to
        // the english fetcher.
        String country = "";
        try {
            String result = AppContext.INSTANCE.getContext().getResources().getConfiguration().locale.getCountry();
            if (result != null) {
                country = result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Lang", "default " + e.getMessage());
        }
        Log.i("search_impl", country);
        for (String region : CHINESE_REGIONS) {
            // The false argument keeps the comparison case-sensitive, so only upper-case codes
            // such as "CN" match.
            if (StringsKt.equals(country, region, false)) {
                return chinese.fetchText();
            }
        }
        return english.fetchText();
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
