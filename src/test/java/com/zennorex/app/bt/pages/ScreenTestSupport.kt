/*
 * Shared setup and waiting for the screen tests. start must run before any activity is built: it
 * sets the context and the ad config, starts the manager's engine on a free loopback port and
 * resumes its session. waitFor and row are how the tests read asynchronous results and list rows.
 */
package com.zennorex.app.bt.pages

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import app.toast.AppContext
import app.torrent.DownloadTorrentManager
import app.torrent.TorrentTestSupport
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * The screens' tests: the context holder and the ad config set as App does, the manager's session
 * started on loopback only and resumed as App.onCreate does; waits that let the main looper run.
 */
object ScreenTestSupport {
    fun start(): Application {
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        // The ad config is applied before any screen is built.
        AdManager.Config().setTimeout(160000L).setEnvironmentName("ga").apply()
        val manager = DownloadTorrentManager.getInstance()
        // The engine is started with loopback settings on a free port before startSession resumes
        // the session.
        TorrentTestSupport.engine(manager).start(TorrentTestSupport.loopbackParams(TorrentTestSupport.freePort()))
        manager.startSession()
        return app
    }

    /**
     * Closes the main screen. The session is left running (each test class has its own JVM):
     * stopping it while the screens' flows still reach it has crashed the process (SIGSEGV).
     */
    fun stop(main: ActivityController<*>) {
        // Runs the lifecycle down to destroy, then one idle runs what the teardown posted.
        main.pause().stop().destroy()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitFor(condition: () -> Boolean) {
        // 30-second deadline; each round idles first, so a condition that turns true 250 ms in is
        // seen on the fourth round.
        val end = System.currentTimeMillis() + 30000
        while (true) {
            idle()
            if (condition()) return
            // The deadline check comes after the condition, so a true reading on the last round
            // still passes.
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(100)
        }
    }

    /** Lays the list out (Robolectric draws nothing) and returns the row at position. */
    fun row(list: RecyclerView, position: Int): View {
        // EXACTLY 1080 by 1920 gives the list a real size so it binds the rows that fit; a
        // position beyond them has no holder and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
