/*
 * Lists the stored search keywords. setupViews sets a vertical list, sends the delete icon to
 * DispatchClickListener and item taps to CallbackDispatcher. initViews sets SearchHistoryStore's
 * shared historyChanged flag and refreshes. refreshHistory submits the store's list only while
 * that flag is set and then clears it, so other code must set the flag after changing the store
 * for the list to update.
 */
package search.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.SearchHistoryBinding
import app.goods.CallbackDispatcher
import app.goods.DispatchClickListener
import app.search.SearchHistoryStore
import app.ui.adapter.OnItemClickListener
import app.viewmodel.AppViewModel
import app.viewmodel.BaseFragment
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * The searched keywords: a tap searches one again, the delete icon clears them all.
 */
class SearchHistoryFragment : BaseFragment<SearchHistoryBinding, AppViewModel>() {

    /**
     * The view model is scoped to this fragment.
     */
    override val viewModel: AppViewModel by viewModels()

    // Set by SearchActivity: searches the tapped keyword.
    var onSearch: ((String) -> Unit)? = null

    /**
     * It is rebuilt on every read. It is null while onSearch is unset, and otherwise it passes on
     * non-null keywords and drops nulls.
     */
    val onHistoryClick: ((String?) -> Unit)?
        get() = onSearch?.let { search -> { keyWord: String? -> if (keyWord != null) search(keyWord) } }

    /**
     * The adapter belongs to the fragment instance, and setupViews attaches it to the list.
     */
    val historyAdapter = SearchHistoryAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchHistoryBinding =
        SearchHistoryBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = historyAdapter
        binding.ivDelete.setOnClickListener(DispatchClickListener(this, 6))
        // One dispatcher is created, and every item tap is forwarded to it.
        val listener: OnItemClickListener = CallbackDispatcher(this, 4)
        historyAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<String> {
            override fun onClick(adapter: BaseQuickAdapter<String, *>, view: View, position: Int) {
                listener.onItemClick(adapter, view, position)
            }
        })
    }

    override fun initViews() {
        // Setting the flag makes the first display load even when nothing has been marked as
        // changed.
        SearchHistoryStore.historyChanged = true
        refreshHistory()
    }

    /**
     * Shows the stored keywords again when they changed.
     */
    fun refreshHistory() {
        if (SearchHistoryStore.historyChanged) {
            // toList submits a new list, so later changes to the store do not alter what the
            // adapter holds.
            historyAdapter.submitList(SearchHistoryStore.historyList().toList())
            // The flag is cleared only after submitting, so the next call does nothing until the
            // flag is set again.
            SearchHistoryStore.historyChanged = false
        }
    }
}
