/*
 * A RecyclerView list adapter that renders each in-progress torrent from a TorrentUi and sends
 * taps to the TabDownloadingViewModule. onBindViewHolder fills the size, speed, peer and time-left
 * text, picks the status icon and labels from bean.status, and sets four click listeners. The
 * status button, the row tap and the overflow menu all branch on the same status codes. Codes 10,
 * 11 and 12 go through handleTaskAction; the status button pauses or resumes for other codes, and
 * the row tap opens details. formatDuration supplies the time-left text.
 */
package app.download

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.bt.viewmodel.TabDownloadingViewModule
import app.dialog2.AppDialog
import app.identity.FileItemActions
import app.toast.AppContext
import app.ui.BaseListAdapter
import app.ui.BindingViewHolder
import app.ui.ConfirmDialog
import app.ui.SelectPopupMenu
import app.ui.binding.DownloadingItemBinding
import app.util.UiUtils
import com.zennorex.android.lib.torrent.core.TorrentUi
import com.zennorex.app.bt.pages.SelectDeleteActivity
import com.zennorex.app.bt.pages.details.TorrentDetailsActivity
import com.zennorex.app.torrent.R
import kotlinx.coroutines.launch

class DownloadingAdapter(
    private val viewModel: TabDownloadingViewModule
) : BaseListAdapter<TorrentUi, BindingViewHolder<DownloadingItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<DownloadingItemBinding>, position: Int) {
        val bean = getItem(position)
        with(holder.binding) {
            title.text = bean.name
            // Legacy items hide all four stat views. Holders are recycled, so the else branch must
            // make them visible again, or a reused row would keep them hidden.
            if(bean.isLegacy){
                listOf(size, peer, speed, left).forEach {
                        view -> view.visibility = View.GONE
                }
            } else {
                listOf(size, peer, speed, left).forEach {
                        view -> view.visibility = View.VISIBLE
                }
                size.text = AppContext.context.getString(
                    R.string.downloading_size_progress_replace,
                    FileItemActions.formatSize(bean.receiveSize),
                    FileItemActions.formatSize(bean.totalSize),
                    bean.progress)
                speed.text = AppContext.context.getString(
                    R.string.downloading_speed_replace,
                    FileItemActions.formatSize(bean.receiveSpeed),
                    FileItemActions.formatSize(bean.uploadSpeed))
                peer.text = AppContext.context.getString(
                    R.string.downloading_peers_template,
                    bean.connectPeer, bean.totalPeer)
                // Time left is remaining bytes divided by receive speed. For example, 7,384,000
                // bytes left at 1,000 B/s gives 7384 s, which is shown as 02:03:04.
                val times = formatDuration(bean.totalSize - bean.receiveSize,
                    bean.receiveSpeed)
                left.text = AppContext.context.getString(
                    R.string.downloading_left_replace,
                    (times.joinToString(":")))
            }
            // 状态码：10 获取中，11 已获取，12 获取失败，13 下载中，14 已暂停，16 下载失败
            when (bean.status) {
                // Code 13 has no case of its own, so it shares the else branch with any unlisted
                // code and shows the downloading labels.
                10 -> {
                    status.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_loop_24, 0, 0)
                    status.setText(R.string.download_status_ing)
                    statusDescription.setText(R.string.torrent_status_fetching)
                }
                11 -> {
                    status.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pause_24, 0, 0)
                    status.setText(R.string.download_status_pause)
                    statusDescription.setText(R.string.torrent_status_fetched)
                }
                12 -> {
                    status.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_error_outline_24, 0, 0)
                    status.setText(R.string.download_status_error)
                    statusDescription.setText(R.string.torrent_status_fetch_error)
                }
                14 -> {
                    status.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pause_24, 0, 0)
                    status.setText(R.string.download_status_pause)
                    statusDescription.setText(R.string.torrent_status_download_pause)
                }
                16 -> {
                    status.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_error_outline_24,
                        0, 0)
                    status.setText(R.string.download_status_error)
                    statusDescription.setText(R.string.torrent_status_download_error)
                }
                else -> {
                    status.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_loop_24, 0, 0)
                    status.setText(R.string.download_status_ing)
                    statusDescription.setText(R.string.torrent_status_downloading)
                }
            }
            // The bar is indeterminate while fetching (10), or while downloading (13) with zero
            // progress; in every other case bean.progress is written straight to the bar.
            if (10 == bean.status || (13 == bean.status && 0 == bean.progress)) {
                progress.isIndeterminate = true
            } else {
                progress.isIndeterminate = false
                progress.progress = bean.progress
            }
            // Listeners are set again on every bind so that each lambda captures the current bean,
            // not the one a recycled holder was last bound to.
            more.setOnClickListener {
                showPopupMenu(this, bean, this@DownloadingAdapter, it)
            }
            status.setOnClickListener {
                onActionClick(bean, this@DownloadingAdapter, it)
            }
            root.setOnLongClickListener {
                onItemLongClick(this, it)
            }
            root.setOnClickListener {
                onItemClick(this@DownloadingAdapter, this, bean, it)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<DownloadingItemBinding> {
        return BindingViewHolder(
            DownloadingItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Codes 10, 11 and 12 go to handleTaskAction. Of the rest, only 13 pauses; every other code,
     * including 14 and 16, calls resumeTorrent.
     */
    private fun onActionClick(
        bean: TorrentUi,
        adapter: DownloadingAdapter,
        view: View
    ) {
        val context = view.context
        when (bean.status) {
            12,
            10,
            11 -> {
                handleTaskAction(
                        bean,
                        context,
                    )
            }
            else -> {
                if (13 == bean.status) {
                    adapter.viewModel.pauseTorrent(bean)
                } else {
                    adapter.viewModel.resumeTorrent(bean)
                }
            }
        }
    }

    /**
     * The long press ignores which row was pressed and starts SelectDeleteActivity with no extras.
     * Returning true consumes the event, so the row's click listener does not fire as well.
     */
    private fun onItemLongClick(binding: DownloadingItemBinding, view: View): Boolean {
        val context = binding.root.context
        val intent = Intent(context, SelectDeleteActivity::class.java)
        context.startActivity(intent)
        return true
    }

    /**
     * The work runs in the view model's scope. Codes 10, 11 and 12 go to handleTaskAction as on
     * the status button; any other code opens TorrentDetailsActivity for this bean.
     */
    private fun onItemClick(
        adapter: DownloadingAdapter,
        binding: DownloadingItemBinding,
        bean: TorrentUi,
        view: View
    ) {
        adapter.viewModel.viewModelScope.launch {
            val context = binding.root.context
            when (bean.status) {
                12,
                10,
                11 -> {
                    handleTaskAction(
                        bean,
                        context,
                    )
                }
                else -> {
                    val intent = TorrentDetailsActivity.createIntent(context, bean)
                    context.startActivity(intent)
                }
            }
        }
    }

    private fun showPopupMenu(
        binding: DownloadingItemBinding,
        bean: TorrentUi,
        adapter: DownloadingAdapter,
        view: View
    ) {
        val context = binding.root.context
        val popMenuBuilder = SelectPopupMenu.Builder(context)
        // Resume and pause are offered only for non-legacy items. Delete is always added, and
        // deleteTorrent runs only from the ConfirmDialog callback, which passes its value through
        // as the second argument.
        if(!bean.isLegacy) {
            popMenuBuilder.addItem(R.string.task_download_resume) {
                adapter.viewModel.resumeTorrent(bean)
            }
            popMenuBuilder.addItem(R.string.task_download_pause) {
                adapter.viewModel.pauseTorrent(bean)
            }
        }


        popMenuBuilder.addItem(R.string.task_download_delete) {
            val context = binding.root.context
            UiUtils.showDialogSafely(ConfirmDialog(context) {
                adapter.viewModel.deleteTorrent(bean, it)
            })
        }

        // The negative x offset moves the drop-down 70 dp to the left of the anchor view.
        popMenuBuilder.build().showAsDropDown(view,
            -UiUtils.dpToPx(70f).toInt(), 0)
    }

    /**
     * 按剩余大小和速度计算剩余时间，返回 时|分|秒，不足一小时时返回 分|秒；
     * 任一参数为 0 时返回 00:00
     */
    fun formatDuration(remaining: Long, speed: Long): Array<String> {
        return if (0L == remaining || 0L == speed) {
            arrayOf("00", "00")
        } else {
            // Integer division truncates. For example, remaining 125 at speed 2 gives 62 s, so
            // hour is 0, minute 1 and second 2, and the result is ["01", "02"].
            val seconds = remaining / speed
            val hour = seconds / 3600
            var strHour = hour.toString()
            var minute = (seconds - hour * 3600) / 60
            var strMinute = minute.toString()
            var second = (seconds - hour * 3600 - minute * 60)
            var strSecond = second.toString()
            // Under an hour the array has two parts, so joined text reads mm:ss; otherwise it
            // reads hh:mm:ss. Padding only adds one zero, so 100 or more hours print in full.
            if (hour == 0L) {
                arrayOf(
                    if (minute < 10) "0$strMinute" else strMinute,
                    if (second < 10) "0$strSecond" else strSecond
                )
            } else {
                strSecond = if (second < 10) "0$strSecond" else strSecond
                strMinute = if (minute < 10) "0$strMinute" else strMinute
                strHour = if (hour < 10) "0$strHour" else strHour
                arrayOf(strHour, strMinute, strSecond)
            }
        }
    }

    fun handleTaskAction(
        bean: TorrentUi,
        context: Context
    ) {
        // Code 10 asks for confirmation, then calls deleteTorrent(bean, false). Codes 11 and 12
        // fetch again from bean.source. Any other code does nothing. This method uses the
        // adapter's own viewModel.
        when (bean.status) {
            10 -> {
                val dialog = AppDialog(context)
                dialog.setMessage(R.string.tip_delete_task)
                dialog.setPositiveButton(R.string.ok) {
                    viewModel.deleteTorrent(bean, false)
                }
                dialog.setNegativeButton(R.string.cancel) {

                }
                dialog.show()
            }
            12,
            11 -> {
                viewModel.fetchTorrentFromPath(bean.source)
            }
        }
    }
}
