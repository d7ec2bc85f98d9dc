/*
 * Shows the browsing history as a three-column grid in which the first position fills a whole row,
 * with pull-to-refresh and load-more paging. The ViewModel receives loadData(true) on start and on
 * refresh, and loadData(false) when the paging helper asks for more. The title's end text toggles
 * an edit mode that shows selection boxes and a bottom delete bar, inflated from a stub on first
 * use. Item and select-box taps go to the ViewModel, whose flows feed the list, stop the refresh
 * spinner and route clicks to FootprintListener. setupViews must run before observeViewModel,
 * because the collectors there use mAdapter, which is assigned only in setupViews.
 */
package com.garvalor.www.ui.mine

import android.view.View

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager

import app.paging.PageHelper
import app.collect.FootListViewModel
import app.collect.FootprintAdapter
import app.databinding.ActivityFootprintBinding
import app.main.ViewIds
import app.paging.PageConfig
import app.viewmodel.BaseActivity
import app.viewmodel.collectWhenStarted as collectWithLifecycle
import app.collect.FootprintListLambda
import app.collect.FootprintListener
import app.home.StubInflateListener

/**
 * 我的足迹（浏览历史）页面
 *
 * 功能：
 * 1. 显示用户浏览过的商品列表（三列网格布局）
 * 2. 支持下拉刷新和滑动到底部加载更多
 * 3. 支持编辑模式，底部显示批量删除操作栏
 */
class FootprintActivity : BaseActivity() {

    // ==================== 核心组件 ====================

    /** 适配器，展示浏览历史数据 */
    lateinit var mAdapter: FootprintAdapter

    /** 组合内容适配器与加载更多的助手 */
    lateinit var helper: PageHelper

    // ==================== 状态变量 ====================

    /** 是否为可选择模式（编辑状态） */
    private var isSelectable = false

    /** 关联 ViewModel，管理浏览历史数据 */
    @get:JvmName("footListViewModel") val viewModel: FootListViewModel by viewModels()

    override fun getViewModel() = viewModel

    /** 底部批量操作视图 */
    private var stubRoot: View? = null

    /** 底部批量操作视图是否已加载 */
    private var isStubInitialized = false

    // The names FootprintClickListener and StubInflateListener use; initialized is the select-all state.
    var selectable: Boolean
        get() = isSelectable
        set(value) {
            // Only the flag changes here; the adapter's selectionHidden and the delete bar's
            // visibility are updated only by the title toggle.
            isSelectable = value
        }

    var rootView: View?
        get() = stubRoot
        set(value) {
            // Replacing the root changes which view the edit toggle shows or hides.
            stubRoot = value
        }

    var initialized = false

    // ==================== 生命周期方法 ====================

    /**
     * 初始化视图绑定
     * 使用 ViewBinding 绑定布局文件
     */
    override fun inflateBinding(): ActivityFootprintBinding {
        return ActivityFootprintBinding.inflate(layoutInflater)
    }

    /**
     * 初始化视图状态
     * 首次加载数据
     */
    override fun initViews() {
        // true starts from the first page, as pull-to-refresh does; load-more passes false.
        viewModel.loadData(true)
    }

    /**
     * 设置视图交互
     * 包括返回按钮、标题、右侧文本点击事件、下拉刷新、列表与适配器
     */
    override fun setupViews() {
        with(binding as ActivityFootprintBinding) {
            // 返回按钮
            layoutTitle.ivBack.setOnClickListener { finish() }
            layoutTitle.tvTitle.text = "我的足迹"
            // 右侧文本点击切换编辑模式
            layoutTitle.tvTitleEnd.setOnClickListener {
                isSelectable = !isSelectable
                mAdapter.selectionHidden = !isSelectable
                mAdapter.notifyDataSetChanged()
                // A ViewStub can be inflated only once, so the flag set in the inflate listener
                // keeps later toggles from inflating again.
                if (!isStubInitialized) {
                    vbBottomDelete.inflate()
                }
                // The inflate listener runs during inflate(), so stubRoot is already set the first
                // time this line runs.
                stubRoot?.visibility = if (isSelectable) View.VISIBLE else View.GONE
            }

            // 底部批量操作 Stub 加载回调
            vbBottomDelete.setOnInflateListener { _, inflated ->
                stubRoot = inflated
                isStubInitialized = true
                StubInflateListener(this@FootprintActivity, 2).onInflate(vbBottomDelete, inflated)
            }

            // 下拉刷新监听
            swipeRefreshLayout.setOnRefreshListener {
                viewModel.loadData(true)
            }

            // 列表配置：3列网格布局
            val layoutManager = QuickGridLayoutManager(this@FootprintActivity, 3).apply {
                // Position 0 spans all three columns and every other position takes one, so
                // positions 1 to 3 share the next row.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // 自定义每个 item 占几列
                        return if (position == 0) spanCount else 1
                    }
                }
            }
            rvList.layoutManager = layoutManager

            // 初始化适配器，传入是否可选择状态
            mAdapter = FootprintAdapter(!isSelectable)
            // item 点击事件
            mAdapter.onItemClick = { position ->
                if (isSelectable) {
                    // Outside edit mode a tap does nothing here; opening the goods goes through
                    // itemListener and the itemClicks collector.
                    viewModel.onItemSelectClick(position)
                }
            }
            // 设置 item 内部选择框点击事件
            mAdapter.addChildClickListener(ViewIds.iv_select) { position ->
                viewModel.onItemSelectClick(position)
            }

            // Every tap is forwarded, and the itemClicks collector drops it while edit mode is on.
            mAdapter.itemListener = { position ->
                viewModel.onItemClick(position)
            }

            // 为内容适配器挂接加载更多
            val pageConfig = PageConfig()
            pageConfig.loadMoreListener = { viewModel.loadData(false) }
            helper = PageHelper(mAdapter, pageConfig)

            rvList.apply {
                // The list gets the helper's adapter rather than mAdapter, so the load-more
                // handling set up by PageHelper is attached to it.
                adapter = helper.adapter
            }
        }
    }


    /**
     * 监听 ViewModel 数据变化
     */
    override fun observeViewModel() {
        // Any emission stops the spinner, whatever the refresh result.
        viewModel.refreshState.collectWithLifecycle(this) {
            (binding as ActivityFootprintBinding).swipeRefreshLayout.isRefreshing = false
        }
        viewModel.footprintList.collectWithLifecycle(this) { list ->
            mAdapter.submitList(list)
        }
        // A second collector on the same flow, so each list is first submitted to the adapter and
        // then passed to FootprintListLambda.
        viewModel.footprintList.collectWithLifecycle(this, FootprintListLambda(this))
        viewModel.selectClicks.collectWithLifecycle(this) { position ->
            FootprintListener(this, 1).onItemClick(mAdapter, (binding as ActivityFootprintBinding).rvList, position)
        }
        // Outside edit mode a tap opens the goods.
        viewModel.itemClicks.collectWithLifecycle(this) { position ->
            if (!isSelectable) FootprintListener(this, 0).onItemClick(mAdapter, (binding as ActivityFootprintBinding).rvList, position)
        }
    }
}
