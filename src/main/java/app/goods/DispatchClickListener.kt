/*
 * One click listener class serves many screens, with kind choosing both how target is cast and
 * what happens. The actions include closing an activity or dialog, opening search, forwarding to
 * an adapter callback, clearing search history or toggling a checkable view. A kind outside 0 to 8
 * does nothing, and a target of the wrong type for its kind fails at the cast.
 */
package app.goods

import android.app.Dialog
import android.content.Intent
import android.view.View
import app.collect.PicAdapter
import app.collect.QrCodeDialog
import app.home.HomeFragment
import search.history.SearchHistoryFragment
import app.search.SearchHistoryStore
import app.common.PrefsHolder
import com.garvalor.www.ui.goods.ClassifyActivity
import com.garvalor.www.ui.mine.MyOrderActivity
import com.garvalor.www.ui.search.SearchActivity
import com.garvalor.www.ui.setting.AgreementActivity
import com.garvalor.www.wight.CheckableTextView

class DispatchClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as ClassifyActivity).finish()
            1 -> (target as Dialog).dismiss()
            2 -> {
                val fragment = target as HomeFragment
                val intent = Intent(fragment.requireContext(), SearchActivity::class.java)
                fragment.startActivity(intent)
            }
            // Nothing happens when the adapter has no clickCallback set.
            3 -> (target as PicAdapter).clickCallback?.invoke()
            4 -> (target as MyOrderActivity).finish()
            5 -> (target as QrCodeDialog).dismiss()
            6 -> {
                // 清空搜索历史并刷新列表
                val fragment = target as SearchHistoryFragment
                // The in-memory list, the stored preference key and the changed flag are all reset
                // before refreshHistory runs, so the refresh sees the cleared state.
                SearchHistoryStore.historyList().clear()
                PrefsHolder.sp.edit().remove("SP_KEY_SEARCH_HISTORY").apply()
                SearchHistoryStore.historyChanged = true
                fragment.refreshHistory()
            }
            7 -> (target as AgreementActivity).finish()
            8 -> (target as CheckableTextView).toggle()
        }
    }
}
