/*
 * Builds the explicit intent that starts MainActivity from the given context.
 */
package launch

import android.content.Context
import android.content.Intent
import com.zennorex.app.torrent.MainActivity

object IntentFactory {
    /**
     * Opens the main screen.
     */
    fun mainIntent(context: Context): Intent {
        return Intent(context, MainActivity::class.java)
    }
}
