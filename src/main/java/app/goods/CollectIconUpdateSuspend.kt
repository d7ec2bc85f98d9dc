/*
 * Sets the collect button's top drawable to the selected or default icon, based on the collection
 * flag; 0 leaves the other three slots empty.
 */
package app.goods

import app.databinding.GoodsDetailsBinding
import app.main.MipmapIds
import com.garvalor.www.ui.goods.GoodsDetailsActivity

suspend fun CollectIconUpdateSuspend(isCollection: Boolean, activity: GoodsDetailsActivity) {
    val icon = if (isCollection != false) MipmapIds.details_icon_collect_selected else MipmapIds.details_icon_collect_default
    GoodsDetailsActivity.DEFAULT_INDEX
    (activity.binding as GoodsDetailsBinding).tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
}
