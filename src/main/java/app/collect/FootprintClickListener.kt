/*
 * Handles clicks on the footprint screen, chosen by mode: 0 closes the activity, 1 switches manage
 * mode, 2 deletes the selected items, and any other value toggles select-all. Every branch works
 * on state held by FootprintActivity: selectable, initialized (used here as the select-all flag),
 * the optional bottom bar in rootView, and the adapter's selectedIds, which the delete branch
 * reads and the select-all branch fills.
 */
package app.collect

import android.view.View
import app.goods.DispatchLambda
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.viewModelScope
import app.main.MipmapIds
import app.main.ViewIds
import androidx.core.content.ContextCompat
import com.garvalor.www.models.data.FootListData
import com.garvalor.www.ui.mine.FootprintActivity
import kotlinx.coroutines.launch

class FootprintClickListener(private val activity: FootprintActivity, private val mode: Int):
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.selectable = !activity.selectable
                activity.binding.titleBar.tvRight.setText(if (activity.selectable) "完成" else "管理")
                // selectionHidden is !selectable, so leaving manage mode also clears the
                // selected ids.
                activity.mAdapter.selectionHidden = !activity.selectable
                if (activity.mAdapter.selectionHidden!!) {
                    activity.mAdapter.selectedIds.clear()
                }
                activity.mAdapter.notifyDataSetChanged()
                // Entering manage mode inflates the bottom bar stub while rootView is still null,
                // and otherwise shows the existing view again.
                if (activity.selectable) {
                    if (activity.rootView == null) {
                        activity.binding.stubBottom.inflate()
                    } else {
                        activity.rootView?.visibility = View.VISIBLE
                    }
                } else {
                    activity.rootView?.visibility = View.GONE
                    activity.mAdapter.selectedIds.clear()
                    // Resetting initialized means the next select-all click selects everything
                    // rather than clearing, but the button's label and icon keep their old look
                    // until that click.
                    activity.initialized = false
                    activity.mAdapter.notifyDataSetChanged()
                }
            }
            2 -> {
                // Copied with toList so the list sent for deletion stays fixed even if selectedIds
                // changes while the coroutine runs.
                val selectedIds = activity.mAdapter.selectedIds.toList()
                if (selectedIds.isEmpty()) {
                    activity.showToast("请选择要删除的商品")
                } else {
                    val viewModel = activity.viewModel
                    viewModel.viewModelScope.launch {

                        viewModel.request(DeleteFootprintsLambda(viewModel, selectedIds), DispatchLambda(viewModel, 8))

                    }
                }
            }
            else -> {
                // Going from false to true selects every item's id and sets the label to "取消全选".
                // Going back clears the selection and restores "全选".
                activity.initialized = !activity.initialized
                activity.rootView?.findViewById<AppCompatTextView>(ViewIds.tv_bottom_select_all)?.apply {
                    setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            activity,
                            if (activity.initialized) MipmapIds.footprint_btn_selected else MipmapIds.footprint_btn_normal
                        ), null, null, null
                    )
                    text = if (activity.initialized) "取消全选" else "全选"
                }
                activity.mAdapter.apply {
                    if (activity.initialized) {
                        selectedIds.clear()
                        // Each item is cast to FootListData.Item1, so any other item type in the
                        // list throws a ClassCastException here.
                        items.forEach { item ->
                            selectedIds.add((item as FootListData.Item1).id.toString())
                        }
                    } else {
                        selectedIds.clear()
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }
}
