/*
 * Holds a goods grid cell: a CardView root with a cover image and original price, price and title
 * text views.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

class GoodsGridBinding(
    private val rootView: CardView,
    val cover: ImageView,
    val originalPrice: TextView,
    val price: TextView,
    val title: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
