/*
 * Shows one category's goods in a two-column paged grid. setupViews wires up the back button,
 * pull-to-refresh, item clicks and a PageHelper that joins the grid adapter with the load-more
 * footer. initViews then asks the SearchViewModel to load with classifyId as the category. The
 * search results and loading state come back through flows collected while the activity is
 * started, and GoodsListLoadLambda and RefreshLambda handle them.
 */
package com.garvalor.www.ui.goods

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import app.databinding.ClassifyBinding
import app.goods.CallbackDispatcher
import app.goods.ClassifyLambda
import app.goods.ContentWrapper
import app.goods.DispatchClickListener
import app.goods.FactorySingletonLambda
import app.goods.GoodsListLoadLambda
import app.goods.GoodsSpanSizeLookup
import app.goods.GridItemSpacing
import app.goods.RefreshLambda
import app.paging.PageConfig
import app.paging.PageHelper
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import app.viewmodel.collectWhenStarted
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import search.history.GoodsGridAdapter
import search.history.SearchViewModel

/**
 * The goods of one category (extra key_id), two to a row, paged.
 */
class ClassifyActivity : BaseActivity() {

    /**
     * The store and the extras come from ClassifyLambda cases 2 and 3 and the factory from a
     * shared singleton; the view model is created on first access.
     */
    val viewModel: SearchViewModel by ViewModelLazy(
        SearchViewModel::class,
        { ClassifyLambda(this, 2).invoke() as ViewModelStore },
        { FactorySingletonLambda.INSTANCE.invoke() as ViewModelProvider.Factory },
        { ClassifyLambda(this, 3).invoke() as CreationExtras }
    )

    /**
     * Lazy, so it is read only once; when ClassifyLambda case 0 yields null, both reload calls
     * pass a null category.
     */
    val classifyId: Int? by lazy { ClassifyLambda(this, 0).invoke() as Int? }

    /**
     * One grid adapter lasts for the screen's lifetime and is shared by the click setup and
     * PageHelper.
     */
    val contentAdapter: GoodsGridAdapter by lazy { ClassifyLambda(this, 1).invoke() as GoodsGridAdapter }

    // The load-more helper; set in setupViews.
    var adapter: PageHelper? = null

    override fun inflateBinding(): ViewBinding = ClassifyBinding.inflate(layoutInflater)

    override fun getViewModel(): BaseViewModel = viewModel

    override fun setupViews() {
        // The cast holds because inflateBinding returns a ClassifyBinding.
        val binding = binding as ClassifyBinding
        binding.tvTitle.text = intent.getStringExtra("key_name")
        binding.ivBack.setOnClickListener(DispatchClickListener(this, 0))
        // A pull makes the same reload call as initViews, with only the category set.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.reload(null, null, null, classifyId?.toString())
        }
        contentAdapter.onItemClickListener = CallbackDispatcher(this, 0)
        val pageConfig = PageConfig()
        // A bound reference, so each load-more request goes to this one ContentWrapper instance.
        pageConfig.loadMoreListener = ContentWrapper(this, 1)::onLoadMore
        adapter = PageHelper(contentAdapter, pageConfig)
        // Two columns, with GoodsSpanSizeLookup deciding each item's span.
        binding.rvGoods.layoutManager = QuickGridLayoutManager(this, 2).apply {
            setSpanSizeLookup(GoodsSpanSizeLookup(this@ClassifyActivity, 0))
        }
        binding.rvGoods.addItemDecoration(GridItemSpacing(0))
        // The ConcatAdapter from PageHelper, so the footer comes after the goods.
        binding.rvGoods.adapter = adapter?.adapter
    }

    override fun initViews() {
        viewModel.reload(null, null, null, classifyId?.toString())
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Collection pauses below STARTED and resumes when the activity returns, so updates are
        // not drawn while it is stopped.
        viewModel.searchResultsFlow.collectWhenStarted(this) { GoodsListLoadLambda(this).invoke(it) }
        viewModel.loadingFlow.collectWhenStarted(this) { RefreshLambda(this).invoke(it) }
    }
}
