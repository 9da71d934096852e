/*
 * Checks that a toast asked for on a worker thread is queued on the main looper and only appears
 * once the looper runs.
 */
package app.toast

import android.app.Application
import android.os.Looper
import common.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * A toast asked for off the main thread is posted to it through appScope and shown there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToastPlusTest {

    @Test
    fun toastFromABackgroundThreadIsShownOnTheMainThread() {
        Utils.init(RuntimeEnvironment.getApplication())

        val worker = Thread { ToastPlus.toastShort("from worker") }
        worker.start()
        worker.join()
        // After join the toast is still only queued, because nothing has run the main looper yet.
        assertEquals(0, ShadowToast.shownToastCount())

        // Idling runs the posted work, and that is when the toast is shown.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("from worker", ShadowToast.getTextOfLatestToast())
    }
}
