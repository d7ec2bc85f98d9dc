/*
 * Inflates one item_shop_cart_info row and binds its select icon, image, name, type and price text
 * and the ShopCarNumberView quantity control.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.main.LayoutIds
import app.main.ViewIds
import com.garvalor.www.wight.ShopCarNumberView

class ItemShopCartInfoBinding(
    private val rootView: ConstraintLayout,
    val ivSelect: ImageView,
    val ivImg: ImageView,
    val tvName: TextView,
    val tvType: TextView,
    val tvPrice: TextView,
    val numberView: ShopCarNumberView
) : ViewBinding {
    /**
     * Narrowed to ConstraintLayout so callers get the row's own class without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemShopCartInfoBinding {
            // The parent only shapes the root's layout params here; attaching happens below, so
            // the view cast next is the inflated row in both cases.
            val view = inflater.inflate(LayoutIds.item_shop_cart_info, parent, false)
            // A null parent with attachToParent true attaches nothing.
            if (attachToParent) parent?.addView(view)
            return ItemShopCartInfoBinding(
                view as ConstraintLayout,
                view.findViewById(ViewIds.iv_select),
                view.findViewById(ViewIds.iv_img),
                view.findViewById(ViewIds.tv_name),
                view.findViewById(ViewIds.tv_type),
                view.findViewById(ViewIds.tv_price),
                view.findViewById(ViewIds.number_view)
            )
        }
    }
}
