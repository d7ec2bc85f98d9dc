/*
 * Home screen fragment: it shows a paged two-column list of banners, classifies and goods, with
 * pull-to-refresh and a search box. createBinding finds the views by hand. setupViews wraps
 * contentAdapter in a PageHelper and attaches the helper's adapter to the grid. observeViewModel
 * connects the view model's loading, refreshing and result flows to the screen, and initViews
 * starts the first load. Clicks, refresh and load-more go through dispatcher objects that carry
 * integer codes and point back to this fragment.
 */
package app.home

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.paging.PageHelper
import views.ViewFinder
import app.databinding.HomeBinding
import app.goods.CallbackDispatcher
import app.goods.ContentWrapper
import app.goods.DispatchClickListener
import app.goods.DispatchLambda
import app.goods.GoodsSpanSizeLookup
import app.main.DrawableIds
import app.main.LayoutIds
import app.main.ViewIds
import app.paging.PageConfig
import app.util.LiveEventBus
import app.viewmodel.BaseFragment
import app.viewmodel.collectWhenStarted
import app.widget.BannerIndicatorView
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.gyf.immersionbar.ImmersionBar

class HomeFragment : BaseFragment<HomeBinding, GoodsListViewModel>() {
    /**
     * The factory lambda gives GoodsListViewModel its AuthRepository; the view model is only
     * created when viewModel is first read.
     */
    val viewModelLazy = viewModels<GoodsListViewModel> { HomeViewModelFactory() }

    /**
     * Set in setupViews; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var helper: PageHelper
    lateinit var bannerIndicator: BannerIndicatorView
    /**
     * Built on first use and then kept for the life of this fragment instance.
     */
    val contentAdapter: HomeContentAdapter by lazy { HomeContentAdapter() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeBinding {
        val view = inflater.inflate(LayoutIds.fragment_home, container, false)
        // id is reused so the exception below names the view that is missing: rv_home if the list
        // is absent, tv_search if only the search box is.
        var id = ViewIds.rv_home
        val rvHome = ViewFinder.findChildViewById(id, view) as RecyclerView?
        if (rvHome != null) {
            // The layout root must be a SwipeRefreshLayout, otherwise this cast throws; it is
            // passed as both the binding root and the refresh layout.
            val refreshLayout = view as SwipeRefreshLayout
            id = ViewIds.tv_search
            val tvSearch = ViewFinder.findChildViewById(id, view) as TextView?
            if (tvSearch != null) {
                return HomeBinding(refreshLayout, rvHome, refreshLayout, tvSearch)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override val viewModel: GoodsListViewModel get() = viewModelLazy.value

    override fun initViews() {
        // Results of this load come back through the flows collected in observeViewModel.
        viewModel.loadGoods(true, true)
    }

    override fun setupViews() {
        val immersionBar = ImmersionBar.with(this, false)
        // Moves the search box down by the status bar height; dark font makes the status bar icons
        // dark.
        immersionBar.titleBarMarginTop(binding.tvSearch)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        
        binding.tvSearch.setOnClickListener(DispatchClickListener(this, 2))
        binding.refreshLayout.setOnRefreshListener(CallbackDispatcher(this, 1))

        // dpToPx(3) gives the track corner radius, for example 9 px at density 3.0.
        bannerIndicator = BannerIndicatorView(requireContext()).apply {
            setBackgroundResource(DrawableIds.banner_indicator_bg)
            setTrackColor(Color.TRANSPARENT)
            setIndicatorColor(Color.WHITE)
            setIndicatorDirection(0)
            setTrackCornerRadius(dpToPx(3))
        }

        val loadMoreListener = ContentWrapper(this, 3)
        val pageConfig = PageConfig()
        // Load-more is routed to ContentWrapper's onLoadMore; the config is set before the helper
        // is built.
        pageConfig.loadMoreListener = loadMoreListener::onLoadMore
        helper = PageHelper(contentAdapter, pageConfig)
        contentAdapter.registerDelegates(HomeFragment2(this))

        binding.rvHome.apply {
            // The grid has two columns; each item's span comes from GoodsSpanSizeLookup rather
            // than being fixed at one column.
            layoutManager = QuickGridLayoutManager(context, 2).apply {
                setSpanSizeLookup(GoodsSpanSizeLookup(this@HomeFragment, 1))
            }
            // The list shows the helper's adapter, not contentAdapter directly.
            adapter = helper.adapter
        }

        contentAdapter.onBannerClick = BANNER_ITEM_NO_OP_ACTION
        contentAdapter.onClassifyClick = DispatchLambda(binding.rvHome, 4)
        contentAdapter.setOnItemClickListener(ItemClickListener(0, this, binding.rvHome))
        binding.rvHome.addItemDecoration(GridItemSpacingDecoration(this))
        binding.rvHome.addOnScrollListener(HomeScrollListener(this, 0))
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Collection is tied to viewLifecycleOwner, so it follows the view's lifecycle rather than
        // the fragment's.
        viewModel.loading.collectWhenStarted(viewLifecycleOwner, ObserveLoadingJob(this))
        viewModel.refreshing.collectWhenStarted(viewLifecycleOwner, ObserveRefreshingJob(this))
        
        viewModel.result.collectWhenStarted(viewLifecycleOwner, HomeItemsLambda(this))
        // The footer follows each answer too: a quick true-to-false change of loading can pass unseen.
        viewModel.result.collectWhenStarted(viewLifecycleOwner) { ObserveLoadingJob(this).invoke(viewModel.loading.value) }
        // This observer uses the fragment itself as owner, unlike the flows above, so it follows
        // the fragment's lifecycle.
        LiveEventBus.getChannel<Any?>("login_success").observe(this, FunctionObserver(DispatchLambda(this, 3)))
    }

    fun dpToPx(dp: Int): Int {
        // The product is truncated, so 3 dp at density 2.75 gives 8.25, which becomes 8 px.
        return (dp * resources.displayMetrics.density).toInt()
    }

}
