/*
 * Turns each selected banner position into indicator progress, the index's share of 100 with the
 * last banner forced to 100, so 3 banners give 33, 66, 100.
 */
package app.home

import androidx.viewpager2.widget.ViewPager2

class BannerPageCallback(private val holder: BannerViewHolder, private val state: HomeFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val c = holder.pageCount
        if (c > 1) {
            val i = position % c
            val p = if (c == 0) 0 else if (i == c - 1) 100 else ((i + 1) * 100 / c)
            state.bannerIndicator.updateProgress(p, true)
        }
    }
}
