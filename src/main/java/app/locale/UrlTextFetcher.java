/*
 * Downloads the body of a fixed URL as a string through the shared HTTP client, and returns an
 * empty string instead of null.
 */
package app.locale;

import android.util.Log;

import app.network.HttpClientProvider;
import app.network.tls.TlsInterceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class UrlTextFetcher {

    public final String url;

    public UrlTextFetcher(String url) {
        this.url = url;
    }

    public final String fetchText() {
        String value = null;
        try {
            Request request = new Request.Builder().url(url).build();
            Response response = HttpClientProvider.Holder.getClient().newCall(request).execute();
            ResponseBody body = TlsInterceptor.INSTANCE.interceptResponse(response);
            if (body != null) {
                value = body.string();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Lang", "default " + e.getMessage());
        }
        // Both a caught exception and a null body from interceptResponse end here, so callers
        // always get a non-null string.
        if (value == null) {
            return "";
        }
        return value;
    }
}
