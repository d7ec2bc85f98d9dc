/*
 * Holds dialog_add_car's ConstraintLayout root with the quantity control, image, category list,
 * and the add-to-cart, bottom add, buy, price and repertory text views, each a public field.
 */
package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.garvalor.www.wight.ShopCarNumberView

// dialog_add_car; AddToCartDialog looks the views up itself.
class SpecDialogBinding(
    private val rootView: ConstraintLayout,
    val carNumberView: ShopCarNumberView,
    val ivImg: ImageFilterView,
    val rvCategory: RecyclerView,
    val tvAddCar: AppCompatTextView,
    val tvBottomAddCar: AppCompatTextView,
    val tvBottomBuy: AppCompatTextView,
    val tvPrice: AppCompatTextView,
    val tvRepertory: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
