/*
 * Wraps the footprint screen's inflated views. Inflate finds the title bar's include and its three
 * children to build the nested TitleBinding. It then finds the delete stub, the refresh layout and
 * the list, and passes them all to the constructor.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.main.LayoutIds
import app.main.ViewIds

// activity_footprint; FootprintClickListener and RefreshDoneLambda read some views under other names.
class ActivityFootprintBinding(
    private val rootView: LinearLayout,
    val layoutTitle: TitleBinding,
    val vbBottomDelete: ViewStub,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val rvList: RecyclerView
) : ViewBinding {
    /**
     * Each alias returns the same view object as its counterpart, so both names reach one view.
     */
    val titleBar: TitleBinding get() = layoutTitle
    val stubBottom: ViewStub get() = vbBottomDelete
    val refreshLayout: SwipeRefreshLayout get() = swipeRefreshLayout

    override fun getRoot(): View = rootView

    // The title bar (layout_title).
    class TitleBinding(
        private val rootView: View,
        val ivBack: ImageView,
        val tvTitle: TextView,
        val tvTitleEnd: TextView
    ) : ViewBinding {
        /**
         * Alias of tvTitleEnd, the title bar's end-side text.
         */
        val tvRight: TextView get() = tvTitleEnd

        override fun getRoot(): View = rootView
    }

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityFootprintBinding {
            // Inflated with no parent, so the returned root is unattached and the caller adds it,
            // for example through setContentView.
            val view = inflater.inflate(LayoutIds.activity_footprint, null, false)
            val title = view.findViewById<View>(ViewIds.layout_title)
            // The cast and the id lookups assume the root is a LinearLayout and that every id
            // exists; otherwise this throws.
            return ActivityFootprintBinding(
                view as LinearLayout,
                TitleBinding(title, title.findViewById(ViewIds.iv_back), title.findViewById(ViewIds.tv_title), title.findViewById(ViewIds.tv_title_end)),
                view.findViewById(ViewIds.vb_bottom_delete),
                view.findViewById(ViewIds.swipeRefreshLayout),
                view.findViewById(ViewIds.rv_list)
            )
        }
    }
}
