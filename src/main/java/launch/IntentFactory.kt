package launch

import android.content.Context
import android.content.Intent

object IntentFactory {
    /**
     * Opens the main screen. Named by class name, so this compiles before the activity exists.
     */
    fun mainIntent(context: Context): Intent {
        return Intent().setClassName(context, "com.zennorex.app.torrent.MainActivity")
    }
}
