/*
 * Sets up the downloaded tab's list once per view, then refills it from TabDownloadedViewModel on
 * every resume. After each load the ad helper is told whether the list has any rows.
 */
package app.download

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.bt.viewmodel.TabDownloadedViewModel
import app.divider.DividerItemDecoration
import app.ui.BindingViewHolder
import app.ui.binding.DownloadedItemBinding
import com.zennorex.app.bt.ui.main.AbsMainTabFragment
import kotlinx.coroutines.launch

/**
 * Tab listing the files in the save folder and the folders of finished torrents saved elsewhere.
 * The list is read again each time the tab is resumed and after a delete.
 */
class DownloadedFragment : AbsMainTabFragment<DownloadedBean, BindingViewHolder<DownloadedItemBinding>>() {
    private lateinit var viewModel: TabDownloadedViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before the adapter, which receives it. onResume's loadFiles depends on this
        // having already run.
        viewModel = TabDownloadedViewModel(this)
        val list = getBinding().listView
        list.layoutManager = LinearLayoutManager(list.context)
        list.addItemDecoration(DividerItemDecoration(list.context))
        setListAdapter(ItemAdapter(viewModel))
        // The adapter is set on the RecyclerView before the base class's data observer is
        // registered on it.
        list.adapter = getListAdapter()
        getListAdapter().registerAdapterDataObserver(adapterDataObserver)
    }

    override fun onResume() {
        super.onResume()
        loadFiles()
    }

    fun loadFiles() {
        // Scoped to the view's lifecycle, so a load still running when the view is destroyed is
        // cancelled and never touches the old adapter.
        viewLifecycleOwner.lifecycleScope.launch {
            val files = viewModel.loadTask()
            getListAdapter().replaceAll(files)
            // An empty result passes false.
            getAdNativeHelper().setHasData(files.isNotEmpty())
        }
    }
}
