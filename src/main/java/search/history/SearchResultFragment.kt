/*
 * Shows search results for a keyword as a two-column grid with pull-to-refresh, paging and three
 * sort tabs (all, sales, price). createBinding inflates the layout and checks its required
 * children, initViews reads the keyword and starts the first load, and setupViews wires the tabs,
 * refresh and a PageHelper around contentAdapter. observeViewModel applies pages from the view
 * model: page 1 replaces the list, later pages append to it, and the list is cleared whenever
 * loading turns on. A sort tap goes through SortClickListener into updateSortState, which sets
 * sortOrder and reloads with keyword, sortState and sortOrder.
 */
package search.history

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.goods.CallbackDispatcher
import app.goods.ContentWrapper
import app.goods.GoodsSpanSizeLookup
import app.goods.GridItemSpacing
import app.paging.PageHelper
import app.main.DrawableIds
import app.main.LayoutIds
import app.main.ViewIds
import app.viewmodel.BaseFragment
import app.viewmodel.collectWhenStarted
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.chad.library.adapter4.loadState.LoadState
import app.paging.PageConfig
import app.databinding.SearchResultBinding
import android.view.View
import views.ViewFinder

class SearchResultFragment : BaseFragment<SearchResultBinding, SearchViewModel>(),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Built in setupViews and null before it; the RecyclerView shows this helper's adapter, and
     * load states are reported through it.
     */
    var listController: PageHelper? = null
    var keyword: String? = null
    /**
     * Set by SortClickListener to null for all, 1 for sales or 2 for price; sent to reload
     * together with sortOrder.
     */
    var sortState: Int? = null
    /**
     * Set by updateSortState to 1 or 2 according to the tapped tab's stored direction.
     */
    var sortOrder: Int? = null

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    val contentAdapter: GoodsGridAdapter by lazy {
        GoodsGridAdapter(requireContext())
    }

    override val viewModel: SearchViewModel by viewModels(
        factoryProducer = SearchViewModelFactoryProvider.instance
    )

    /**
     * Swipe, the first load in initViews and every sort change all end here, so each reload uses
     * the current keyword and sort fields.
     */
    override fun onRefresh() {
        viewModel.reload(keyword, sortState, sortOrder)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SearchResultBinding {
        // The root is cast to ConstraintLayout below, so the layout's root must be one.
        val root = inflater.inflate(LayoutIds.fragment_search_result, container, false)
        // Required children are looked up in turn; the first one missing is reported.
        var missingId = ViewIds.barrier_title_bottom
        // The barrier is only checked for presence and is not passed into the binding.
        if ((ViewFinder.find(missingId, root) as Barrier?) != null) {
            missingId = ViewIds.rv_search
            val rvSearch = ViewFinder.find(missingId, root) as RecyclerView?
            if (rvSearch != null) {
                missingId = ViewIds.swipe_layout
                val swipeRefreshLayout = ViewFinder.find(missingId, root) as SwipeRefreshLayout?
                if (swipeRefreshLayout != null) {
                    missingId = ViewIds.tv_all
                    val tvAll = ViewFinder.find(missingId, root) as AppCompatTextView?
                    if (tvAll != null) {
                        missingId = ViewIds.tv_price
                        val tvPrice = ViewFinder.find(missingId, root) as AppCompatTextView?
                        if (tvPrice != null) {
                            missingId = ViewIds.tv_sales
                            val tvSales = ViewFinder.find(missingId, root) as AppCompatTextView?
                            if (tvSales != null) {
                                return SearchResultBinding(
                                    root as ConstraintLayout,
                                    rvSearch,
                                    swipeRefreshLayout,
                                    tvAll,
                                    tvPrice,
                                    tvSales,
                                )
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id whose lookup returned null; for example, if tv_sales is absent,
        // the message names that resource.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // Null when there are no arguments or no "key_word" entry; the null is passed to reload
        // unchanged.
        keyword = arguments?.getString("key_word")
        // The spinner is shown before the first load; the results collector turns it off.
        binding.swipeLayout.isRefreshing = true
        onRefresh()
    }

    override fun initListeners() {
        contentAdapter.onItemClickListener = CallbackDispatcher(this, 5)
    }

    override fun setupViews() {
        // The all tab starts selected, matching the initial null sortState.
        binding.tvAll.isSelected = true
        binding.tvAll.setOnClickListener(SortClickListener(this, 0))
        binding.tvSales.setOnClickListener(SortClickListener(this, 1))
        binding.tvPrice.setOnClickListener(SortClickListener(this, 2))
        binding.swipeLayout.setOnRefreshListener(this)
        val value = contentAdapter
        val pageContentWrapper = ContentWrapper(this, 7)
        val pageController = PageConfig()
        // Load-more requests are forwarded to the ContentWrapper's onLoadMore.
        pageController.loadMoreListener = pageContentWrapper::onLoadMore
        listController = PageHelper(value, pageController)
        with(binding.rvSearch) {
            // Two spans per row, and GoodsSpanSizeLookup decides how many spans each position
            // takes.
            val quickGridLayoutManager = QuickGridLayoutManager(context, 2)
            quickGridLayoutManager.spanSizeLookup = GoodsSpanSizeLookup(
                this@SearchResultFragment,
                3
            )
            // The RecyclerView gets the helper's adapter, not contentAdapter itself.
            adapter = listController?.adapter
            layoutManager = quickGridLayoutManager
            val goodsParam = 1
            addItemDecoration(GridItemSpacing(goodsParam))
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.searchResultsFlow.collectWhenStarted(
            this
        ) { pageModel ->
            val endOfData = pageModel != null && pageModel.isLastPage
            // Any emission, including null, stops the refresh spinner.
            if (binding.swipeLayout.isRefreshing) {
                binding.swipeLayout.isRefreshing = false
            }
            listController?.updateLoadState(LoadState.NotLoading(endOfData))
            if (pageModel != null) {
                val contentList = pageModel.list
                if (contentList != null) {
                    // Page 1 replaces the list and later pages append; for example, 20 items on
                    // page 1 and 20 on page 2 leave 40 shown.
                    if (pageModel.currentPage == 1) {
                        contentAdapter.submitList(contentList)
                    } else {
                        contentAdapter.addAll(contentList)
                    }
                }
            }
        }
        viewModel.loadingFlow.collectWhenStarted(
            this
        ) { isLoading ->
            if (isLoading) {
                // Every true emission clears the list before the new results arrive.
                contentAdapter.submitList(null)
            }
        }
    }

    /**
     * The first view is the tapped tab and all the others are deselected. Its direction is stored
     * in the select_sort_top_status tag, and sortOrder is 1 when that tag ends up true and 2
     * otherwise. The method always reloads at the end.
     */
    fun updateSortState(vararg textViews: TextView) {
        var i = 0
        while (i < textViews.size) {
            val view = textViews[i]
            val index = i + 1
            if (i == 0) {
                val selectSortTopStatusValue = view.getTag(ViewIds.select_sort_top_status) as? Boolean
                // True only when the tag is explicitly false; an absent or true tag gives false.
                val sortStatus = selectSortTopStatusValue == false
                val sortStatusTop = !sortStatus
                // For a tab with no tag, a first tap selects it, stores true and sets sortOrder 1.
                // A second tap finds true, stores false, shows the bottom icon and sets 2. A third
                // tap turns it back to true and 1.
                if (view.isSelected) {
                    // Re-selecting sales or price flips the sort direction.
                    if (view.isSelected && (view.id == ViewIds.tv_sales || view.id == ViewIds.tv_price)) {
                        val drawableId = if (sortStatus) {
                            DrawableIds.select_item_sort_top
                        } else {
                            DrawableIds.select_item_sort_bottom
                        }
                        view.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            drawableId,
                            0
                        )
                        view.setTag(
                            ViewIds.select_sort_top_status,
                            sortStatus
                        )
                        // isSelected is always true here, so sortOrder is 1 exactly when the new
                        // tag is true.
                        sortOrder = if (sortStatus && view.isSelected) {
                            1
                        } else {
                            2
                        }
                    }
                } else {
                    view.isSelected = true
                    // This stores the tag's existing direction again (true when the tag is
                    // absent), so a tab keeps the direction it had when the user comes back to it.
                    view.setTag(ViewIds.select_sort_top_status, sortStatusTop)
                    sortOrder = if (sortStatusTop && view.isSelected) {
                        1
                    } else {
                        2
                    }
                }
            } else {
                // Deselected tabs keep their tags and icons.
                view.isSelected = false
            }
            i = index
        }
        onRefresh()
    }

}

// The required-view lookup of createBinding.
private fun ViewFinder.find(id: Int, view: View): View? = findChildViewById(id, view)
