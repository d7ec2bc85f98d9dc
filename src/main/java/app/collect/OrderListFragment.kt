/*
 * Shows a paged list of orders filtered by a status string taken from the fragment arguments.
 * setupViews builds the adapter with a cancel-button callback and an item click callback. It wraps
 * the adapter in a PageHelper whose page-change callback loads more, then wires swipe-to-refresh.
 * observeViewModel collects the items, loading, error and cancel-result flows against the view
 * lifecycle, and initViews starts the first load only when a status argument is present.
 */
package app.collect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.ItemClickListener as ItemClickCallbacks
import app.viewmodel.BaseFragment
import app.viewmodel.collectWhenStarted as collectIn
import app.goods.ContentWrapper as FragmentCallbacks
import app.goods.CallbackDispatcher as RefreshListeners
import app.databinding.OrderListBinding
import app.paging.PageConfig
import app.paging.PageHelper
import com.garvalor.www.R
import views.ViewFinder

class OrderListFragment: BaseFragment<OrderListBinding, OrderListViewModel>(){
    private lateinit var contentAdapter: OrderContentAdapter
    lateinit var helper: PageHelper
    /**
     * Reading this before setupViews has assigned contentAdapter throws
     * UninitializedPropertyAccessException, since the backing field is lateinit.
     */
    val mAdapter: OrderContentAdapter get() = contentAdapter
    override val viewModel: OrderListViewModel by viewModels()
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): OrderListBinding {
        // Inflates the layout by hand and fails fast, naming the resource, if the RecyclerView is
        // missing. The root view is passed twice, once cast to SwipeRefreshLayout, so the layout
        // root must be that type or the cast throws.
        inflater.inflate(R.layout.fragment_order_list, parent, false).let { rootView ->
            val rootView: android.view.View = rootView
            val id: Int = R.id.rv_list
            val rv_list = ViewFinder.findChildViewById(id, rootView) as RecyclerView?
            if (rv_list == null) {
                throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
            } else {
                return OrderListBinding(rootView as SwipeRefreshLayout, rv_list, rootView)
            }
        }
    }
    override fun initViews() {
        // 获取传递的状态参数
        val status = arguments?.getString("status")


        // With no status argument, keyword is left as it is and no load starts here.
        status?.let {
            viewModel.keyword = status
            // 根据状态加载不同的列表
            viewModel.loadList(true)
        }
    }
    override fun setupViews() {
        contentAdapter= OrderContentAdapter().apply {
            addOnItemChildClickListener(R.id.tv_cancel, ClickCallbacks(this@OrderListFragment, 2))

            onItemClickListener= ItemClickCallbacks(1, this, this@OrderListFragment)

        }


        helper = PageHelper(
            contentAdapter,
            PageConfig(

            ).apply {
                // 加载更多逻辑
                onPageChange= FragmentCallbacks(this@OrderListFragment, 6)

            }
        )
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The RecyclerView shows helper.adapter rather than contentAdapter itself.
            adapter = helper.adapter
        }

        // 下拉刷新联动
        binding.swipeRefresh.setOnRefreshListener(RefreshListeners(this, 3))

    }
    /**
     * Each collector is bound to viewLifecycleOwner, so collection follows the view's lifetime
     * rather than the fragment's.
     */
    override fun observeViewModel() {
        // 订单数据观察
        viewModel.itemsState.collectIn(viewLifecycleOwner, OrderItemsCollector(this))

        // 加载状态联动
        viewModel.isLoading.collectIn(viewLifecycleOwner, LoadingStateCollector(this))


        // 错误处理
        viewModel.errorState.collectIn(viewLifecycleOwner, ErrorStateCollector(this))

        // 取消订单结果
        viewModel.transform.collectIn(viewLifecycleOwner, CancelOrderResultCollector(this))
    }
}
