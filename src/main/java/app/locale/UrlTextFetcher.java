package app.locale;

import android.util.Log;

import app.network.HttpClientProvider;
import app.network.tls.TlsInterceptor;
import se.a0_2;
import se.x_2;
import se.z_2;

public final class UrlTextFetcher {

    public final String url;

    public UrlTextFetcher(String url) {
        this.url = url;
    }

    /**
     * Never returns null or throws. A failed request, an exception or a null body from the
     * interceptor all give an empty string.
     */
    public final String fetchText() {
        String value = null;
        try {
            x_2 request = new x_2.a_2().h(url).b();
            z_2 response = ((HttpClientProvider.Holder.getClient()).t(request)).h();
            a0_2 friendlyBody = TlsInterceptor.INSTANCE.interceptResponse(response);
            if (friendlyBody != null) {
                value = friendlyBody.A();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Lang", "default " + e.getMessage());
        }
        if (value == null) {
            return "";
        }
        return value;
    }
}
