/*
 * Shows orders under status tabs, with a horizontal tab list above a ViewPager2 that share the
 * same title list. Tapping a tab jumps the pager without animation, and a page change moves the
 * tab highlight, so the two stay in step both ways. The starting tab comes from the
 * "init_position" extra and defaults to 0.
 */
package com.garvalor.www.ui.mine

import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import app.collect.DefaultLists
import app.collect.StatusPagerAdapter
import app.collect.TabAdapter
import app.databinding.MyOrderBinding
import app.main.ViewIds
import app.viewmodel.AppViewModel
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel

/**
 * 订单列表页面 Activity
 *
 * 职责：
 * 1. 持有 ViewPager2 + 横向标签列表组件
 * 2. 管理返回按钮点击事件
 * 3. 从 Intent 读取 init_position 初始化默认 Tab 位置
 */
class MyOrderActivity : BaseActivity() {

    /** 页面 ViewModel */
    @get:JvmName("appViewModel")
    private val viewModel: BaseViewModel by ViewModelLazy(
        AppViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )

    override fun getViewModel() = viewModel

    /** 横向标签适配器 */
    lateinit var tabAdapter: TabAdapter

    /** 内容区适配器，显示每个标签对应的订单列表Fragment */
    private val contentAdapter by lazy { StatusPagerAdapter(this) }

    //ViewPager2, 用于显示每个标签对应的订单列表Fragment
    var viewPager: ViewPager2? = null

    // 订单状态标签列表
    private val tabTitles by lazy {
        DefaultLists.STATUS_LABELS() as List<String>
    }


    /**
     * 初始化 ViewBinding
     */
    override fun inflateBinding(): MyOrderBinding {
        return MyOrderBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        val binding = binding as MyOrderBinding
        // The pager is looked up by id rather than through the binding, and if it is missing
        // setupViews returns after the tab setup, leaving no pages and no start position.
        viewPager = findViewById<ViewPager2>(ViewIds.vp_content)
        binding.ivBack.setOnClickListener { finish() }
        tabAdapter = TabAdapter(tabTitles) { curr ->
            viewPager?.setCurrentItem(curr, false)
        }
        binding.tabRecycler.layoutManager =
            LinearLayoutManager(this@MyOrderActivity, LinearLayoutManager.HORIZONTAL, false)
        // 绑定适配器
        binding.tabRecycler.adapter = tabAdapter
        val pager = viewPager ?: return
        pager.adapter = contentAdapter
        // 填充内容区的标签数据并刷新
        contentAdapter.tabList.clear()
        contentAdapter.tabList.addAll(tabTitles)
        contentAdapter.notifyDataSetChanged()
        // 注册页面变化监听
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val oldIndex = tabAdapter.selectedIndex
                tabAdapter.selectedIndex = position
                // Both the old and the new item are redrawn so the previous tab loses its
                // highlight.
                tabAdapter.notifyItemChanged(oldIndex)
                tabAdapter.notifyItemChanged(position)
            }
        })

        currentPosition = intent.getIntExtra("init_position", 0)
        // The callback is already registered, but the highlight is also set explicitly below, so
        // it does not depend on the callback firing.
        pager.setCurrentItem(currentPosition, false)
        // 更新标签选中状态
        val oldIndex = tabAdapter.selectedIndex
        tabAdapter.selectedIndex = currentPosition
        // A one-item range with a null payload redraws the same single item as notifyItemChanged.
        tabAdapter.notifyItemRangeChanged(oldIndex, 1, null) // 更新旧选中项
        tabAdapter.notifyItemRangeChanged(currentPosition, 1, null) // 更新新选中项
    }


    /**
     * Set only from the intent extra, so it keeps the starting tab rather than the page currently
     * shown.
     */
    var currentPosition = 0
}
