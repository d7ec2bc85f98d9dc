package com.garvalor.www.ui.mine

import android.view.View

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager

import app.account.MultiTypeDelegate
import app.collect.FootListViewModel
import app.collect.FootprintAdapter
import app.databinding.ActivityFootprintBinding
import app.main.ViewIds
import app.paging.PageConfig
import app.viewmodel.BaseActivity
import app.viewmodel.collectWithLifecycle

/**
 * 我的足迹（浏览历史）页面
 *
 * 功能：
 * 1. 显示用户浏览过的商品列表（三列网格布局）
 * 2. 支持下拉刷新和滑动到底部加载更多
 * 3. 支持编辑模式，底部显示批量删除操作栏
 */
class FootprintActivity : BaseActivity<FootListViewModel, ActivityFootprintBinding>() {

    // ==================== 核心组件 ====================

    /** 适配器，展示浏览历史数据 */
    private lateinit var mAdapter: FootprintAdapter

    /** 组合内容适配器与加载更多的助手 */
    private lateinit var helper: MultiTypeDelegate

    // ==================== 状态变量 ====================

    /** 是否为可选择模式（编辑状态） */
    private var isSelectable = false

    /** 关联 ViewModel，管理浏览历史数据 */
    override val viewModel: FootListViewModel by viewModels()

    /** 底部批量操作视图 */
    private var stubRoot: View? = null

    /** 底部批量操作视图是否已加载 */
    private var isStubInitialized = false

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
    override fun initView() {
        // The first load passes true; pull-to-refresh and load-more both pass false.
        viewModel.loadData(true)
    }

    /**
     * 设置视图交互
     * 包括返回按钮、标题、右侧文本点击事件、下拉刷新、列表与适配器
     */
    override fun initViewBind() {
        with(binding) {
            // 返回按钮
            layoutTitle.ivBack.setOnClickListener { finish() }
            layoutTitle.tvTitle.text = "我的足迹"
            // 右侧文本点击切换编辑模式
            layoutTitle.tvTitleEnd.setOnClickListener {
                isSelectable = !isSelectable
                // A ViewStub can be inflated only once, so this flag keeps a second toggle from
                // inflating again.
                if (!isStubInitialized) {
                    vbBottomDelete.inflate()
                }
                // On the first toggle, stubRoot is already set here because the inflate listener
                // runs inside inflate().
                stubRoot?.visibility = if (isSelectable) View.VISIBLE else View.GONE
            }

            // 底部批量操作 Stub 加载回调
            vbBottomDelete.setOnInflateListener { _, inflated ->
                stubRoot = inflated
                // Set only from this listener, so the flag turns true exactly when the bottom bar
                // view exists.
                isStubInitialized = true
            }

            // 下拉刷新监听
            swipeRefreshLayout.setOnRefreshListener {
                viewModel.loadData(false)
            }

            // 列表配置：3列网格布局
            val layoutManager = QuickGridLayoutManager(this@FootprintActivity, 3).apply {
                x.c = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // 自定义每个 item 占几列
                        return if (position == 0) spanCount else 1
                    }
                }
            }
            rvList.layoutManager = layoutManager

            // 初始化适配器，传入是否可选择状态
            mAdapter = FootprintAdapter(isSelectable)
            // item 点击事件
            mAdapter.onItemClick = { position ->
                if (isSelectable) {
                    // Tapping a whole item selects it only in edit mode, while the select icon
                    // below selects in any mode.
                    viewModel.onItemSelectClick(position)
                }
            }
            // 设置 item 内部选择框点击事件
            mAdapter.addChildClickListener(ViewIds.iv_select) { position ->
                viewModel.onItemSelectClick(position)
            }

            mAdapter.itemListener = { position ->
                viewModel.onMemberSelected(position)
            }

            // 为内容适配器挂接加载更多
            val pageConfig = PageConfig()
            pageConfig.loadMoreListener = { viewModel.loadData(false) }
            helper = MultiTypeDelegate(mAdapter, pageConfig)

            rvList.apply {
                layoutManager = GridLayoutManager(context, 3)
                // The list is given helper.adapter, not mAdapter, so the load-more listener from
                // pageConfig is part of the list.
                adapter = helper.adapter
            }
        }
    }


    /**
     * 监听 ViewModel 数据变化
     */
    override fun initViewObserve() {
        viewModel.refreshState.collectWithLifecycle(this) {
            // The refresh spinner is cleared on every refreshState emission, whatever the value.
            binding.swipeRefreshLayout.isRefreshing = false
        }
        viewModel.footprintList.collectWithLifecycle(this) { list ->
            mAdapter.submitList(list)
        }
    }
}
