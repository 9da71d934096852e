/*
 * Browses directories on device storage and lets the user pick a directory or act on a file,
 * depending on the numeric type in FileChooseArgs. onCreate reads the arguments, sets up the
 * toolbar menu and the list, then calls loadFiles with the starting path. loadFiles checks
 * permissions: it suspends until onRequestPermissionsResult forwards the result to the shared
 * permissionHelper, then calls loadFilesInner. loadFilesInner lists the directory on the IO
 * dispatcher, prepends a back row and hands the rows to FilesAdapter. Row taps call loadFiles
 * again, and currentFilePath records the directory last requested so that the done menu can return
 * it.
 */
package com.zennorex.app.bt.pages.filechoose

import app.ui.BaseListAdapter
import app.ui.BindingViewHolder
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennorex.app.bt.pages.BaseMainActivity
import com.zennorex.app.bt.ui.BaseActivity
import com.zennorex.app.torrent.R
import app.ui.binding.FilesItemBinding
import app.ui.binding.SdcardFileBinding
import app.dialog.UiHelper
import app.divider.DividerItemDecoration
import app.model.MessageEvent
import app.identity.openFileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.VideoFormats
import model.FileChooseArgs
import model.FileEntry
import org.greenrobot.eventbus.EventBus
import app.ui.overlay.MessageHost
import permission.PermissionHelper
import permission.PermissionRequest
import player.ExternalPlayer
import app.util.FileUtils
import app.util.UiUtils
import util.hide
import util.show
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SDCardFileActivity : BaseActivity() {
    lateinit var binding: SdcardFileBinding
    private lateinit var args: FileChooseArgs
    /**
     * Set to the starting path in onCreate and to each new path in loadFilesInner before listing
     * starts, so it can name a directory whose listing failed or is still running.
     */
    private lateinit var currentFilePath: String
    /**
     * Wraps the list so that it can show a spinner, a retry message or nothing over it.
     */
    private lateinit var loadingProxy: MessageHost
    /**
     * Holds only the listing coroutine started by loadFilesInner; it is cancelled before each new
     * listing and in onDestroy. The permission coroutines launched by loadFiles are not tracked
     * here.
     */
    private var jobLoadFiles: Job? = null
    /**
     * Shared by loadFiles, which stores a continuation in it, and onRequestPermissionsResult,
     * which passes the result back to it.
     */
    private val permissionHelper = PermissionHelper()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SdcardFileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        args = FileChooseArgs(intent)
        currentFilePath = args.entry.path
        loadingProxy = MessageHost.wrap(binding.filesList)
        binding.includeTool.toolbar.run {
            title = args.title
            setNavigationIcon(R.drawable.ic_arrow_back_24)
            setNavigationOnClickListener { finish() }
            // Type 10 gets no menu at all; any type other than 10 and 12 gets the menu with done
            // hidden.
            if (args.type != 10) {
                inflateMenu(R.menu.home)
                if (args.type != 12) {
                    menu.findItem(R.id.menu_done).isVisible = false
                }
                setOnMenuItemClickListener { item: MenuItem ->
                    when (item.itemId) {
                        R.id.menu_home -> {
                            // Returns to the starting directory, going through the permission
                            // check again.
                            loadFiles(args.entry.path)
                        }

                        R.id.menu_done -> {
                            val intent = Intent()
                            // The chosen directory goes both to the caller, as the result Uri, and
                            // to EventBus subscribers as a MessageEvent with code 13.
                            intent.data = Uri.parse(currentFilePath)
                            setResult(RESULT_OK, intent)
                            EventBus.getDefault().post(
                                MessageEvent(13, currentFilePath)
                            )
                            finish()
                        }

                    }
                    // Every menu click is reported as handled, including ids that match neither
                    // branch.
                    true
                }
            }
        }
        val rv = binding.filesList
        rv.layoutManager = LinearLayoutManager(this)
        rv.addItemDecoration(DividerItemDecoration(this))
        rv.adapter = FilesAdapter()
        // Shows the starting path until loadFilesInner replaces it with the listed path.
        binding.filesName.text = args.entry.path
        loadFiles(args.entry.path)
    }

    override fun onDestroy() {
        super.onDestroy()
        jobLoadFiles?.cancel()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Without this forward the coroutine in loadFiles would stay suspended and no listing
        // would ever start.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private inner class FilesAdapter : BaseListAdapter<FileEntry, BindingViewHolder<FilesItemBinding>>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): BindingViewHolder<FilesItemBinding> {
            return BindingViewHolder(
                FilesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )
        }

        override fun onBindViewHolder(holder: BindingViewHolder<FilesItemBinding>, position: Int) {
            val entry = getItem(position)
            val binding = holder.binding
            binding.name.text = entry.name
            // The back row gets an arrow icon and the plain title color whatever the type.
            if (entry.isBack) {
                binding.typeImage.setImageResource(R.drawable.ic_subdirectory_arrow_right_24)
                binding.name.setTextColor(ContextCompat.getColor(this@SDCardFileActivity, R.color.title))
                // A recycled holder may still show a video row's play button.
                binding.playVideo.hide()
            } else {
                binding.typeImage.setImageResource(
                    if (entry.isDirectory) R.drawable.ic_folder_24 else R.drawable.ic_text_snippet_24,
                )
                // Type 10 highlights playable videos and type 11 highlights .torrent files; other
                // types leave all names plain.
                when (args.type) {
                    10 -> {
                        binding.name.setTextColor(ContextCompat.getColor(this@SDCardFileActivity, if (isPlayableVideo(entry)) R.color.colorAccent else R.color.title))
                    }

                    11 -> {
                        binding.name.setTextColor(ContextCompat.getColor(this@SDCardFileActivity, if (isTorrentFile(entry)) R.color.colorAccent else R.color.title))
                    }

                    else -> {
                        binding.name.setTextColor(ContextCompat.getColor(this@SDCardFileActivity, R.color.title))
                    }
                }
                // entry.isVideo was computed while listing with the same FileUtils.isPlayable
                // check, so the play button matches the highlight for files.
                if (args.type == 10 && entry.isVideo) {
                    binding.playVideo.show()
                    binding.playVideo.setOnClickListener {
                        lifecycleScope.launch {
                            ExternalPlayer.play(
                                this@SDCardFileActivity,
                                ExternalPlayer.packageName(),
                                ExternalPlayer.Request(path = File(entry.path).absolutePath),
                            )
                        }
                    }
                } else {
                    binding.playVideo.hide()
                }
            }
            // Example: in /sdcard/Movies the back row carries parent /sdcard, so tapping it loads
            // /sdcard. At a root, File.parent is null, the back row carries an empty parent and
            // loadFilesInner shows the not-mounted message.
            binding.root.setOnClickListener {
                lifecycleScope.launch(Dispatchers.Main) {
                    if (entry.isBack) {
                        loadFiles(entry.parent)
                    } else if (entry.isDirectory) {
                        loadFiles(entry.path)
                    } else {
                        // Tapping a file does nothing for types other than 10 and 11; type 11
                        // posts the file path with code 9 and closes the screen.
                        when (args.type) {
                            11 -> {
                                EventBus.getDefault().post(
                                    MessageEvent(9, entry.path)
                                )
                                finish()
                            }

                            10 -> {
                                openFileItem(
                                    this@SDCardFileActivity,
                                    File(entry.path),
                                    forPlayVideo = true,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * endsWith is called with ignoreCase false, so "a.TORRENT" is not matched.
     */
    private fun isTorrentFile(entry: FileEntry): Boolean {
        return !entry.isDirectory && entry.path.endsWith(".torrent", false)
    }

    /**
     * Directories are excluded before the extension check against the video format list.
     */
    private fun isPlayableVideo(entry: FileEntry): Boolean {
        return !entry.isDirectory && FileUtils.isPlayable(File(entry.path), VideoFormats.extensions())
    }


    /**
     * Every navigation, including each back and folder tap, runs this check with request code 2019
     * before anything is listed.
     */
    private fun loadFiles(path: String) {
        lifecycleScope.launch {
            val helper = permissionHelper
            val host: Any = this@SDCardFileActivity
            val request = PermissionRequest()
            request.requestCode = 2019
            request.permissions = BaseMainActivity.getPermissions()
            request.onGranted = {
                loadFilesInner(path)
            }
            request.onPartialDenied = {
                loadingProxy.dismiss()
                UiHelper.showToast(R.string.permission_file_content)
            }
            // Everything already granted: list the files right away.
            if (!helper.needsRequest(this@SDCardFileActivity, request.permissions)) {
                request.onGranted?.invoke()
                return@launch
            }
            // A rationale callback receives the continuation; resuming it with false runs onCancel
            // and nothing is listed.
            if (request.rationale != null) {
                val proceed = suspendCoroutine<Boolean> { cont ->
                    request.rationale!!.invoke(cont)
                }
                if (!proceed) {
                    request.onCancel?.invoke()
                    return@launch
                }
            }
            // Resumed from onRequestPermissionsResult with the result per permission.
            val results = suspendCoroutine<Map<String, Int>> { cont ->
                helper.continuation = cont
                helper.requestCode = request.requestCode
                // host is this activity, so the ActivityCompat branch runs; the Fragment and
                // fallback branches apply only to other host types.
                if (host is Fragment) {
                    host.requestPermissions(request.permissions, request.requestCode)
                } else if (host is Activity) {
                    ActivityCompat.requestPermissions(host, request.permissions, request.requestCode)
                } else {
                    try {
                        // The empty map resumed here falls through the rule below and counts as
                        // all granted.
                        helper.continuation?.resume(emptyMap())
                        helper.continuation = null
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("Lang", e.message ?: "")
                    }
                }
            }
            // Any value other than PERMISSION_GRANTED counts as denied. An empty result map counts
            // as all granted.
            val denied = results.filter { it.value != PackageManager.PERMISSION_GRANTED }
            // On denial, onPartialDenied only dismisses the loader and shows a toast, so the list
            // keeps the rows it showed before.
            if (denied.isEmpty()) {
                request.onAllGranted?.invoke()
                request.onGranted?.invoke()
            } else {
                request.onPartialDenied?.invoke()
                request.onCancel?.invoke()
            }
        }
    }

    private fun loadFilesInner(path: String) {
        // An empty path, such as the back row's parent at a root, shows a retry message.
        // currentFilePath is left unchanged, and for type 12 done is hidden so no empty directory
        // can be returned.
        if (path.isEmpty()) {
            if (args.type == 12) {
                binding.includeTool.toolbar.menu.findItem(R.id.menu_done).isVisible = false
            }
            loadingProxy.showRetry(
                message = getString(R.string.error_sdcard_not_mount),
                retryIconRes = R.drawable.ic_error_outline_24,
            )
            return
        }
        if (args.type == 12) {
            binding.includeTool.toolbar.menu.findItem(R.id.menu_done).isVisible = true
        }
        // The comparison is against the whole if-expression. Example: with type 11 and args.path
        // "/sdcard", listing "/sdcard" gets no back row, while "/sdcard/Download" gets one. Type
        // 10 stops at the parent of the starting entry instead.
        val noBack = path == if (args.type == 10) args.entry.parent else args.path
        // Cancelling first keeps a slow earlier listing from replacing the rows of a newer one.
        jobLoadFiles?.cancel()
        currentFilePath = path
        jobLoadFiles = lifecycleScope.launch {
            loadingProxy.showLoading(
                iconRes = R.drawable.spinner,
            )
            val entries = withContext(Dispatchers.IO) {
                var fileEntries = mutableListOf<FileEntry>()
                try {
                    // listFiles returns null for an unreadable path or one that is not a
                    // directory; the !! then throws, the catch logs it and the list stays empty.
                    // Without showAll, only directories are kept. sortedBy on names is
                    // case-sensitive, so "Zeta" comes before "alpha".
                    fileEntries = File(path).listFiles()!!
                        .filter { args.showAll || it.isDirectory }
                        .map { f: File ->
                            FileEntry(
                                path,
                                f.name,
                                f.absolutePath,
                                f.isDirectory,
                                isBack = false,
                                isVideo = FileUtils.isPlayable(f, VideoFormats.extensions()),
                            )
                        }
                        .sortedBy { it.name }
                        .toMutableList()

                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("Lang", "default " + e.message)
                }
                fileEntries
            }
            // The back row is added even to an empty or failed listing, so the user can still go
            // up.
            if (!noBack) {
                val parentPath = File(path).parent ?: ""
                entries.add(0, FileEntry(parentPath, getString(R.string.space_back), path, isDirectory = true, isBack = true, isVideo = false))
            }
            // Views are touched only if the activity is still alive when the listing finishes.
            if (UiUtils.isActivityAlive(this@SDCardFileActivity)) {
                binding.filesName.text = path
                (binding.filesList.adapter as FilesAdapter).replaceAll(entries)
                loadingProxy.dismiss()
            }
        }
    }
}
