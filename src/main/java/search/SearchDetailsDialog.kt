/*
 * Fills the dialog from the search result when it is created: the name, the file list one per
 * line, then size, date, site and magnet. Cancel only closes it. Copy puts the magnet on the
 * clipboard. Download posts the magnet on the default EventBus, then closes the dialog and
 * finishes the owning activity.
 */
package search

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import app.clipboard.ClipboardHelper
import app.model.MessageEvent
import app.search.SearchResult
import app.ui.binding.SearchDetailsDialogBinding
import com.zennorex.app.torrent.R
import org.greenrobot.eventbus.EventBus

/**
 * Details of one search result. Download hands its magnet link to the main screen as an added
 * link (code 9) and closes the search, like the add-link screen.
 */
class SearchDetailsDialog(private val activity: Activity, private val result: SearchResult) : Dialog(activity) {

    lateinit var binding: SearchDetailsDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchDetailsDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.title.text = result.name
        // A null file list shows empty details text.
        binding.details.text = result.fileList?.joinToString("\n") ?: ""
        binding.secondaryDetails.text = context.getString(R.string.search_item_des, result.size, result.date, result.site) + "\n" + result.magnet
        binding.cancel.setOnClickListener { dismiss() }
        binding.copy.setOnClickListener {
            ClipboardHelper.copyText(result.magnet)
            dismiss()
        }
        binding.download.setOnClickListener {
            EventBus.getDefault().post(MessageEvent(9, result.magnet))
            // Dismissed before the activity finishes, so the dialog is not left attached to a
            // finishing window.
            dismiss()
            activity.finish()
        }
    }
}
