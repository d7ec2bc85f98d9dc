package app.home

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.pager.ItemClassifyBinding

class BannerViewHolder(val fragment: HomeFragment2, val binding: ItemClassifyBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    var pageCount: Int = 0
    init {
        val indicator = fragment.home.bannerIndicator
        val container = binding.indicatorContainer as FrameLayout
        // The indicator belongs to fragment.home and is moved into this holder's container; the
        // callback is registered once per holder, not on each bind.
        container.addView(indicator)
        (binding.pager as ViewPager2).registerOnPageChangeCallback(BannerPageCallback(this, fragment.home))
    }
}
