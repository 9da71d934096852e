/*
 * Hosts two tab fragments in a ViewPager, the add menu and the navigation drawer; each menu or
 * drawer entry closes its container before starting the next screen. VIEW intents, whether at
 * creation or through onNewIntent, and every call to openTorrentUri switch to the first tab and
 * start a fetch in DownloadTorrentManager. Its uriResults then open a FileSelectDialog whose
 * chosen flags become the torrent's priorities before the download starts, and its messages become
 * short toasts.
 */
package com.zennorex.app.torrent

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.download.DownloadFragment
import app.download.DownloadedFragment
import app.model.MessageEvent
import app.toast.ToastPlus
import app.torrent.DownloadTorrentManager
import app.ui.BaseFragment
import app.ui.FileSelectDialog
import app.ui.binding.MainBinding
import com.zennorex.app.bt.pages.AddLinkActivity
import com.zennorex.app.bt.pages.BaseMainActivity
import com.zennorex.app.bt.pages.SettingActivity
import com.zennorex.app.bt.pages.TorrentHistoryDownloadedActivity
import com.zennorex.app.bt.pages.TorrentHistoryUsedActivity
import com.zennorex.app.bt.pages.filechoose.SDCardFileActivity
import com.zennorex.app.torrent.seach.SearchActivity
import kotlinx.coroutines.launch
import model.FileChooseArgs
import org.greenrobot.eventbus.EventBus

/**
 * The main screen: the Downloading and Downloaded tabs, the add menu (link, .torrent file, search)
 * and the drawer with the histories and the settings. Torrents to add arrive here: as VIEW
 * intents, and as MessageEvent 9 from the add screens (BaseMainActivity).
 */
class MainActivity : BaseMainActivity() {
    /**
     * Set in onCreate; reading it before that throws, as it is lateinit.
     */
    lateinit var binding: MainBinding

    /**
     * Tab i uses tabs[i] and tabTitles[i], so both arrays must keep the same length and order.
     */
    private val tabs = arrayOf(DownloadFragment::class.java, DownloadedFragment::class.java)
    private val tabTitles = arrayOf(R.string.tab_downloading, R.string.tab_downloaded)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        val toggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, binding.toolBar, R.string.drawer_open, R.string.drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        // Called after the listener is added so the toolbar icon matches the drawer's current open
        // or closed state.
        toggle.syncState()

        binding.contentView.adapter = object :
            FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = tabs.size
            // The pager calls this only when it holds no fragment for the position yet; after
            // recreation the restored instances are reused, so a fragment must not depend on setup
            // done here.
            override fun getItem(position: Int): Fragment = tabs[position].newInstance()
            override fun getPageTitle(position: Int): CharSequence = getString(tabTitles[position])
        }
        binding.contentView.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The adapter gives no handle to the instances it made, so the live fragment is
                // found by class; if none is attached yet, selectPage is skipped.
                val page = supportFragmentManager.fragments.firstOrNull { tabs[position].isInstance(it) }
                (page as? BaseFragment)?.selectPage(position)
            }
        })
        // Tab labels come from the adapter's getPageTitle.
        binding.tabView.setupWithViewPager(binding.contentView)

        binding.torrentLink.setOnClickListener {
            openMenuEntry(Intent(this, AddLinkActivity::class.java))
        }
        binding.torrentFile.setOnClickListener {
            // Mode 11 picks a .torrent file, which comes back as MessageEvent 9.
            openMenuEntry(
                Intent(this, SDCardFileActivity::class.java)
                    .putExtra(FileChooseArgs.KEY_TYPE, 11)
                    .putExtra(FileChooseArgs.KEY_PATH, Environment.getExternalStorageDirectory().absolutePath)
            )
        }
        binding.torrentSearch.setOnClickListener {
            openMenuEntry(Intent(this, SearchActivity::class.java))
        }
        with(binding.includeDrawer) {
            drawerUsedHistory.setOnClickListener {
                openDrawerEntry(Intent(this@MainActivity, TorrentHistoryUsedActivity::class.java))
            }
            drawerDownloadedHistory.setOnClickListener {
                openDrawerEntry(Intent(this@MainActivity, TorrentHistoryDownloadedActivity::class.java))
            }
            drawerSettings.setOnClickListener {
                openDrawerEntry(Intent(this@MainActivity, SettingActivity::class.java))
            }
        }

        // Both hold the last value for any new observer, so each value is cleared once taken.
        val manager = DownloadTorrentManager.getInstance()
        manager.uriResults.observe(this) { event ->
            if (event == null) return@observe
            manager.uriResults.value = null
            val (uri, info) = event.content
            // Cancel does nothing; a download starts only from the dialog, in a coroutine tied to
            // this activity's lifecycle.
            FileSelectDialog(this, info, cancelListener = {}, startDownload = { flags ->
                info.setPriorities(flags)
                lifecycleScope.launch { manager.download(info, uri) }
            }).show()
        }
        manager.messages.observe(this) { event ->
            if (event == null) return@observe
            manager.messages.value = null
            ToastPlus.toastShort(event.content)
        }

        // The launching intent is handled here too, since onNewIntent only receives later ones.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls see this newest intent.
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        // The notification's Shutdown opens this screen with its action in "extra_info".
        if (intent.getStringExtra("extra_info") == "com.zennorex.app.torrent.action.NOTIFY_ACTION_SHUTDOWN_APP") {
            // Posts event 14 and returns, so a shutdown intent never reaches the VIEW check or
            // starts a fetch.
            EventBus.getDefault().post(MessageEvent(14, ""))
            return
        }
        val data = intent.data
        // Only a VIEW action with data counts; a plain launcher intent has neither and does
        // nothing.
        if (intent.action == Intent.ACTION_VIEW && data != null) {
            openTorrentUri(data)
        }
    }

    override fun openTorrentUri(uri: Uri) {
        // The fetch shows as a row of the Downloading tab.
        binding.contentView.currentItem = 0
        lifecycleScope.launch { DownloadTorrentManager.getInstance().fetch(uri) }
    }

    private fun openMenuEntry(intent: Intent) {
        binding.addTorrentMenu.close(true)
        startActivity(intent)
    }

    private fun openDrawerEntry(intent: Intent) {
        // The drawer is closed first so it is already shut when the user returns to this screen.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        startActivity(intent)
    }
}
