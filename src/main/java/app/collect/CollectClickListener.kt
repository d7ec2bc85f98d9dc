/*
 * Handles clicks on a collected-items screen, choosing behaviour from the action code fixed at
 * construction: 0 closes the activity, 1 toggles edit mode, 2 deletes the selected items, and any
 * other value toggles select-all. It reads and writes the activity's editMode and allSelected
 * flags and the adapter's selectedIds directly, then calls refreshItems so rows redraw with the
 * new selection.
 */
package app.collect

import android.view.View
import androidx.lifecycle.viewModelScope
import com.garvalor.www.models.data.CollectListData
import com.garvalor.www.ui.mine.CollectActivity
import kotlinx.coroutines.launch

class CollectClickListener(private val activity: CollectActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.editMode = !activity.editMode
                activity.binding.tvManage.text = if (activity.editMode) "完成" else "管理"
                val adapter = activity.mAdapter
                adapter.selectable = activity.editMode
                // Turning selection off also drops any picked ids, so re-entering edit mode starts
                // with nothing checked.
                if (!adapter.selectable) {
                    adapter.selectedIds.clear()
                }
                adapter.refreshItems()
                if (activity.editMode) {
                    val bottomBar = activity.bottomBarView
                    // The bottom bar is inflated from its stub the first time edit mode opens and
                    // only made visible again after that.
                    if (bottomBar == null) {
                        activity.binding.bottomStub.inflate()
                    } else {
                        bottomBar.visibility = View.VISIBLE
                    }
                } else {
                    activity.bottomBarView?.visibility = View.GONE
                    val adapter = activity.mAdapter
                    adapter.selectedIds.clear()
                    adapter.refreshItems()
                }
            }
            2 -> {
                // toList copies the ids, so the launched delete works on a fixed list even if the
                // selection changes meanwhile.
                val list = activity.mAdapter.selectedIds.toList()
                if (list.isEmpty()) {
                    activity.showToast("请选择要删除的商品")
                } else {
                    val viewModel = activity.viewModel
                    viewModel.viewModelScope.launch(block = LoadListBlock(viewModel, list))
                }
            }
            else -> {
                activity.allSelected = !activity.allSelected
                activity.updateSelectAllButton()
                val adapter = activity.mAdapter
                val allSelected = activity.allSelected
                val selectedIds = adapter.selectedIds
                if (allSelected) {
                    selectedIds.clear()
                    // Clearing first keeps ids from being listed twice; every adapter item must be
                    // a CollectListData.Item3 or the cast throws.
                    adapter.items.forEach { item -> selectedIds.add((item as CollectListData.Item3).id.toString()) }
                } else {
                    selectedIds.clear()
                }
                adapter.refreshItems()
            }
        }
    }
}
