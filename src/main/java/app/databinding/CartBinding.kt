/*
 * Inflates the fragment_car layout and collects its header, goods list, empty-state stub and
 * bottom pay bar into one binding. The root and all ten child views are found once in inflate, so
 * fragment code reads fields instead of repeating lookups.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.main.LayoutIds
import app.main.ViewIds

class CartBinding(
    private val rootView: ConstraintLayout,
    val tvTitle: TextView,
    val tvManage: TextView,
    val rvGoods: RecyclerView,
    val vbEmpty: ViewStub,
    val bgBottomInfo: View,
    val lineBottomTop: View,
    val tvSelectedAll: TextView,
    val tvHint: TextView,
    val tvPriceInfo: TextView,
    val tvPay: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CartBinding {
            // The parent is passed but not attached here, so the root's layout params are built
            // against it while the returned view stays the inflated ConstraintLayout itself.
            val view = inflater.inflate(LayoutIds.fragment_car, parent, false)
            // Attaching is a separate step; with a null parent nothing is added even when
            // attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return CartBinding(
                view as ConstraintLayout,
                view.findViewById(ViewIds.tv_title),
                view.findViewById(ViewIds.tv_manage),
                view.findViewById(ViewIds.rv_goods),
                view.findViewById(ViewIds.vb_empty),
                view.findViewById(ViewIds.bg_bottom_info),
                view.findViewById(ViewIds.line_bottom_top),
                view.findViewById(ViewIds.tv_selected_all),
                view.findViewById(ViewIds.tv_hint),
                view.findViewById(ViewIds.tv_price_info),
                view.findViewById(ViewIds.tv_pay)
            )
        }
    }
}
