/*
 * Shows the user's collected items as a paged list with pull-to-refresh and an edit mode for
 * selecting items. initViews asks the ListViewModel for a first refresh; observeViewModel pushes
 * each items emission into a PageHelper that wraps CollectListAdapter, and the loading flow drives
 * the refresh spinner. Tapping the title-end label flips the adapter's isEdit and shows or hides a
 * bottom bar, which is inflated from a ViewStub on first use. Selection lives in the adapter's
 * selectedIds as item ID strings; each select tap recomputes allSelected, which sets the icon and
 * label of the select-all button in that bar.
 */
package com.garvalor.www.ui.mine

import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.viewmodel.BaseActivity
import app.viewmodel.collectWhenStarted
import androidx.viewbinding.ViewBinding
import androidx.core.content.ContextCompat
import app.paging.PageHelper
import app.databinding.CollectBinding
import app.collect.CollectListAdapter
import app.collect.ListViewModel
import app.paging.PageConfig
import app.collect.listener
import app.collect.setList
import app.home.StubInflateListener
import com.chad.library.adapter4.loadState.LoadState
import com.garvalor.www.models.data.CollectListData
import app.main.MipmapIds
import app.main.LayoutIds
import app.main.ViewIds
import views.ViewFinder

class CollectActivity : BaseActivity() {


    lateinit var mAdapter: CollectListAdapter
    lateinit var helper: PageHelper
    /**
     * Only passed to the adapter's constructor; later toggles change mAdapter.isEdit instead.
     */
    var editMode = false
    /**
     * Stays null until the stub's inflate listener stores the inflated bar.
     */
    var bottomBarView: View? = null
    /**
     * True only when every item in the adapter is selected, as recomputed after each select tap.
     */
    var allSelected = false


    /**
     * The JvmName keeps this property's getter from clashing with the getViewModel function below.
     */
    @get:JvmName("listViewModel") val viewModel: ListViewModel by viewModels()

    // Binds the layout's views, failing on any missing required view
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(LayoutIds.activity_collect, null, false)
        // Each lookup first stores its ID in id, so the exception below names whichever view was
        // missing.
        var id = ViewIds.barrier_title_bottom
        // The barrier, the frame and the title view are checked for presence but not kept in the
        // binding.
        if ((ViewFinder.findChildViewById(id, view) as Barrier?) != null) {
            id = ViewIds.fl
            if ((ViewFinder.findChildViewById(id, view) as FrameLayout?) != null) {
                id = ViewIds.iv_back
                val ivBack = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
                if (ivBack != null) {
                    id = ViewIds.rv_list
                    val rvList = ViewFinder.findChildViewById(id, view) as RecyclerView?
                    if (rvList != null) {
                        id = ViewIds.swipeRefreshLayout
                        val swipeRefreshLayout = ViewFinder.findChildViewById(id, view) as SwipeRefreshLayout?
                        if (swipeRefreshLayout != null) {
                            id = ViewIds.tv_title
                            if ((ViewFinder.findChildViewById(id, view) as AppCompatTextView?) != null) {
                                id = ViewIds.tv_title_end
                                val tvTitleEnd = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                                if (tvTitleEnd != null) {
                                    id = ViewIds.vb_bottom_delete
                                    val vbBottomDelete = ViewFinder.findChildViewById(id, view) as ViewStub?
                                    if (vbBottomDelete != null) {
                                        return CollectBinding(
                                            view as ConstraintLayout, ivBack, rvList, swipeRefreshLayout, tvTitleEnd,
                                            vbBottomDelete
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModel(): ListViewModel {
        return viewModel
    }

    override fun initViews() {
        viewModel.refresh(true)
    }

    override fun setupViews() {

        (binding as CollectBinding).ivBack.setOnClickListener {

            finish()
        }

        (binding as CollectBinding).tvTitleEnd.setOnClickListener {

            // The mode is read from the label's own text: the edit label switches to edit mode,
            // and any other text switches back.
            if ((binding as CollectBinding).tvTitleEnd.text.toString().trim() == "编辑") {
                (binding as CollectBinding).tvTitleEnd.text = "完成"
                mAdapter.isEdit = true
                // A ViewStub can be inflated only once because it leaves the layout afterwards, so
                // later toggles only change the visibility of the stored bar.
                if (bottomBarView == null) {
                    (binding as CollectBinding).vbBottomDelete.inflate()
                } else {
                    bottomBarView?.visibility = View.VISIBLE
                }
            } else {
                (binding as CollectBinding).tvTitleEnd.text = "编辑"
                mAdapter.isEdit = false

                bottomBarView?.visibility = View.GONE
            }

        }

        (binding as CollectBinding).vbBottomDelete.setOnInflateListener { _, inflated ->
            bottomBarView = inflated
            // The bar is stored first and then handed on to StubInflateListener with code 1.
            StubInflateListener(this, 1).onInflate((binding as CollectBinding).vbBottomDelete, inflated)
        }
        (binding as CollectBinding).swipeRefreshLayout.setOnRefreshListener {

            viewModel.refresh(true)
        }
        // The spinner follows the view model's loading flag, including during the initial refresh.
        viewModel.loading.collectWhenStarted(this) { isLoading ->

            (binding as CollectBinding).swipeRefreshLayout.isRefreshing = isLoading
        }

        // mAdapter and helper are lateinit, so they must be set here before the items collector in
        // observeViewModel touches helper.
        mAdapter = CollectListAdapter(editMode)
        // A tap on an item's select icon flips that item in selectedIds, and then every item is
        // scanned; e.g. with three items and two selected, allSelected stays false until the third
        // is tapped.
        mAdapter.addOnItemChildClickListener(ViewIds.iv_select) { _, _, position ->
            mAdapter.getItem(position)?.let { it.isSelected = !it.isSelected }

            // All items selected?
            allSelected = true
            mAdapter.getData().forEach { data ->
                if (!(data.isSelected)) {
                    allSelected = false
                }
            }
            // Rebinds every row so the tapped one shows its new state.
            mAdapter.notifyDataSetChanged()

            updateSelectAllButton()
        }
        mAdapter.onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
            viewModel.refresh(true)
        }
        // The page config's listener calls refresh(false), while the first load, pull-to-refresh
        // and the adapter's own refresh listener all pass true.
        helper =
            PageHelper(
                mAdapter,
                PageConfig()
                    .apply { listener = { viewModel.refresh(false) } },
            )


        (binding as CollectBinding).rvList.layoutManager = LinearLayoutManager(this)
        (binding as CollectBinding).rvList.adapter = helper.adapter as ConcatAdapter

    }


    override fun observeViewModel() {
        // A null emission is skipped; otherwise the list goes to the helper and the load state is
        // updated.
        viewModel.items.collectWhenStarted(this) {

            it?.let {

                helper.setList(it)
                // The flag passed to NotLoading is true once the page counter exceeds totalPages;
                // e.g. page 3 with 2 total pages gives true, and page 2 gives false.
                helper.updateLoadState(LoadState.NotLoading(viewModel.page > viewModel.totalPages))
            }
        }
    }

    // An item's selection is kept in the adapter's selectedIds.
    private var Any.isSelected: Boolean
        get() = mAdapter.selectedIds.contains((this as CollectListData.Item3).id.toString())
        set(value) {
            // Every item must be a CollectListData.Item3 or the cast throws; IDs are compared as
            // strings.
            val id = (this as CollectListData.Item3).id.toString()
            // Removing before adding leaves at most one entry, so selecting an item that is
            // already selected adds no duplicate.
            mAdapter.selectedIds.remove(id)
            if (value) mAdapter.selectedIds.add(id)
        }

    /**
     * Only redraws the select-all button; it does not change allSelected.
     */
    fun onSelectAllChanged() = updateSelectAllButton()

    fun updateSelectAllButton() {
        // Does nothing until the bottom bar has been inflated, or when the bar has no select-all
        // view.
        bottomBarView?.let { bar ->
            val tvSelectAll = bar.findViewById<AppCompatTextView>(ViewIds.tv_bottom_select_all)
            tvSelectAll?.apply {
                // Update left drawable
                val drawableRes = if (allSelected) {
                    MipmapIds.footprint_btn_selected
                } else {
                    MipmapIds.footprint_btn_normal
                }
                // The icon is set as the left compound drawable, and the other three sides are
                // cleared.
                setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this@CollectActivity, drawableRes),
                    null, null,
                    null
                )

                // Update text
                text = if (allSelected) "取消全选" else "全选"
            }
        }
    }
}
