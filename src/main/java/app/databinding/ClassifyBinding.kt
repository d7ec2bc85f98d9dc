/*
 * Inflates activity_classify with no parent and keeps the back icon, title, swipe-refresh layout
 * and goods list.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.main.LayoutIds
import app.main.ViewIds

/**
 * The goods of one category (activity_classify).
 */
class ClassifyBinding(
    private val rootView: LinearLayout,
    val ivBack: ImageView,
    val tvTitle: TextView,
    val refreshLayout: SwipeRefreshLayout,
    val rvGoods: RecyclerView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ClassifyBinding {
            // With a null parent the inflater generates no layout params for the root from its XML
            // layout attributes.
            val view = inflater.inflate(LayoutIds.activity_classify, null, false)
            // The id swipe_layout fills refreshLayout; the cast to LinearLayout fails if the
            // layout's root is another class.
            return ClassifyBinding(
                view as LinearLayout,
                view.findViewById(ViewIds.iv_back),
                view.findViewById(ViewIds.tv_title),
                view.findViewById(ViewIds.swipe_layout),
                view.findViewById(ViewIds.rv_goods)
            )
        }
    }
}
