/*
 * Opens the app store's publisher search, first in the store app through a market URI and its
 * package name, then through a web URL in any browser, and shows a toast when neither can start.
 */
package app.identity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zennorex.app.torrent.R;

import app.toast.AppContext;

public final class MarketLauncher {
    public static final void openPlayStore(Context context) {
        String fallbackUrl = "https://play.google.com/store/search?q=pub:" + "examplepublisher" + "&c=apps";
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://search?q=pub:" + "examplepublisher"));
        intent.setPackage("com.android.vending");
        // NEW_TASK is needed because openPlayStore$default may pass the application context, which
        // is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent, fallbackUrl);
    }

    /**
     * Bit 0 of mask set means context was omitted, so the application context is used.
     */
    public static void openPlayStore$default(Context context, int mask, Object marker) {
        if ((mask & 1) != 0) {
            context = AppContext.INSTANCE.getContext();
        }
        openPlayStore(context);
    }

    public static final void startActivitySafely(Context context, Intent intent, String fallbackUrl) {
        try {
            // Any exception here, such as no store app installed, falls back to the web URL;
            // resolveActivity checks for a handler first because the second start is not caught.
            context.startActivity(intent);
        } catch (Exception unused) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW);
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webIntent.setData(Uri.parse(fallbackUrl));
            if (webIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(webIntent);
            } else {
                Toast.makeText(context, R.string.toast_open_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
