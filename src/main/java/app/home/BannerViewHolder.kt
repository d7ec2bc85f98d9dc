/*
 * Holds one banner row. On creation it moves the fragment's single shared bannerIndicator into
 * this row's container and registers a BannerPageCallback to drive it. pageCount is filled in
 * later, when BannerItemDelegate binds the row.
 */
package app.home

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import android.view.ViewGroup
import app.databinding.ItemHomeBannerBinding

class BannerViewHolder(val fragment: HomeFragment2, val binding: ItemHomeBannerBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    var pageCount: Int = 0
    init {
        val indicator = fragment.home.bannerIndicator
        val container = binding.indicatorContainer as FrameLayout
        (indicator.parent as ViewGroup?)?.removeView(indicator)
        container.addView(indicator)
        (binding.pager as ViewPager2).registerOnPageChangeCallback(BannerPageCallback(this, fragment.home))
    }
}
