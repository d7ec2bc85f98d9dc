/*
 * Runs a search screen with a text box, a back icon, a search icon and one content container that
 * switches between a history fragment and a result fragment. The last submitted keyword is kept in
 * keyWord, and showPage reads it. showPage(1) adds the keyword to SearchHistoryStore and opens a
 * new result fragment that carries it as "key_word". Any other type opens the history fragment,
 * and its onSearch callback fills the box and jumps to the results. Emptying the box sends the
 * screen back to history. setupViews casts binding to the ActivitySearchBinding that
 * inflateBinding builds.
 */
package com.garvalor.www.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.Space
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ActivitySearchBinding
import app.main.LayoutIds
import app.main.ViewIds
import views.ViewFinder
import app.viewmodel.AppViewModel
import app.viewmodel.BaseActivity
import app.viewmodel.BaseFragment
import app.viewmodel.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import androidx.viewbinding.ViewBinding
import app.search.SearchHistoryStore
import search.history.SearchHistoryFragment
import search.history.SearchResultFragment

class SearchActivity : BaseActivity() {
    /**
     * Null until the first search. When showPage(1) runs with null, nothing is added to history
     * and the result fragment gets no "key_word" argument.
     */
    var keyWord: String? = null

    private val viewModel: AppViewModel by viewModels()

    /**
     * Only afterTextChanged acts. Each time the box becomes empty, for example when the last
     * character is deleted, a fresh history fragment replaces the current page.
     */
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (s.isNullOrEmpty()) {
                // 关键词为空时显示历史记录页面
                showPage(DEFAULT_TYPE)
            }
        }
    }

    /**
     * Returns false; the status bar is set up in setupViews instead, which pushes ivBack below it.
     */
    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(LayoutIds.activity_search, null, false)
        // 逐个检查布局中必需的控件，缺失时报出对应的 ID
        var id = ViewIds.barrier_nav_bottom
        if (ViewFinder.findChildViewById(id, view) as Barrier? != null) {
            id = ViewIds.et_search
            val etSearch = ViewFinder.findChildViewById(id, view) as AppCompatEditText?
            if (etSearch != null) {
                id = ViewIds.fl_content
                if (ViewFinder.findChildViewById(id, view) as FrameLayout? != null) {
                    id = ViewIds.iv_back
                    val ivBack = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
                    if (ivBack != null) {
                        id = ViewIds.iv_input_end
                        val ivInputEnd = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
                        if (ivInputEnd != null) {
                            id = ViewIds.space_nav_bottom
                            if (ViewFinder.findChildViewById(id, view) as Space? != null) {
                                // The root must be a ConstraintLayout; any other root type fails
                                // this cast instead of reaching the exception below.
                                return ActivitySearchBinding(view as ConstraintLayout, etSearch, ivBack, ivInputEnd)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that view's ID.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun setupViews() {
        val binding = binding as ActivitySearchBinding

        // 设置沉浸式状态栏
        ImmersionBar.with(this, false)
            .titleBarMarginTop(binding.ivBack)
            .statusBarDarkFont(true)
            .init()

        // 返回按钮
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 搜索输入框
        binding.etSearch.addTextChangedListener(textWatcher)
        // For the IME search action, the text is trimmed and a search runs only if something
        // remains, so "  " changes nothing. The listener still returns true for that action, so
        // the event counts as handled; any other action returns false.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 执行搜索
                val keyWord = binding.etSearch.text.toString().trim()
                if (keyWord.isNotEmpty()) {
                    this.keyWord = keyWord
                    showPage(1)
                }
                true
            } else {
                false
            }
        }

        // 搜索按钮
        binding.ivInputEnd.setOnClickListener {
            // 执行搜索
            this.keyWord = binding.etSearch.text.toString().trim()
            showPage(1)
        }

        // 默认显示历史记录页面
        showPage(DEFAULT_TYPE)
    }

    /**
     * 显示Fragment
     */
    fun showFragment(fragment: BaseFragment<*, *>, tag: String) {
        // runCatching swallows any exception from the transaction, so a failed switch leaves the
        // current page showing.
        runCatching {
            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            // Removes the fragment already holding this tag, then replaces the container's
            // content, all within one transaction.
            fm.findFragmentByTag(tag)?.let {
                ft.remove(it)
            }
            ft.replace(ViewIds.fl_content, fragment, tag)
            // Allows the commit even after the activity state has been saved, but the change may
            // then be missing when the state is restored.
            ft.commitAllowingStateLoss()
        }
    }

    /**
     * 显示页面
     * @param type 0 历史记录页面，1 结果页面
     */
    fun showPage(type: Int) {
        // Only 1 selects results; any other value, including DEFAULT_TYPE, shows history.
        if (type == 1) {
            // 显示结果页面
            keyWord?.let { SearchHistoryStore.add(it) }
            showFragment(SearchResultFragment().apply {
                arguments = Bundle().apply {
                    keyWord?.let { putString("key_word", it) }
                }
            }, "SearchResultFragment")
        } else {
            // 显示历史记录页面
            showFragment(SearchHistoryFragment().apply {
                // Setting the box text fires textWatcher with non-empty text, so it does not
                // switch pages; showPage(1) then opens the results.
                onSearch = { keyWord: String ->
                    // 历史记录点击事件
                    this@SearchActivity.keyWord = keyWord
                    (this@SearchActivity.binding as ActivitySearchBinding).etSearch.setText(keyWord)
                    showPage(1)
                }
            }, "SearchHistoryFragment")
        }
    }

    companion object {
        /**
         * Type value for the history page, used for the initial page and whenever the box is
         * cleared.
         */
        const val DEFAULT_TYPE = 0
    }
}
