/*
 * Holds activity_collect's root, back icon, list, refresh layout, title-end text and delete stub,
 * with getter aliases over them.
 */
package app.databinding

import android.view.View
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding

// activity_collect
class CollectBinding(
    private val rootView: ConstraintLayout,
    val ivBack: AppCompatImageView,
    val rvList: RecyclerView,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val tvTitleEnd: AppCompatTextView,
    val vbBottomDelete: ViewStub
) : ViewBinding {
    // The names CollectClickListener reads.
    val tvManage: AppCompatTextView get() = tvTitleEnd
    /**
     * bottomStub returns the same ViewStub as vbBottomDelete; a ViewStub leaves its parent once
     * inflated, so this still names the stub, not the inflated view.
     */
    val bottomStub: ViewStub get() = vbBottomDelete

    override fun getRoot(): View = rootView
}
