/*
 * Holds a banner ImageView and attaches a kind-0 ClickListener that reports the real image index
 * through the adapter's callback.
 */
package app.goods

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garvalor.www.R

class BannerViewHolder(
    val adapter: BannerAdapter, itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val bannerImage: ImageView = itemView.findViewById(R.id.iv_banner)

    init {
        bannerImage.setOnClickListener(ClickListener(0, adapter, this))
    }
}
