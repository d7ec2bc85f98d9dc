/*
 * Holds the banner row's ConstraintLayout root, its ViewPager2 and the FrameLayout for an
 * indicator, plus an Int type value supplied by whoever builds it.
 */
package app.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

/**
 * The banner row of the home list (item_home_banner).
 */
class ItemHomeBannerBinding(
    private val rootView: ConstraintLayout,
    val pager: ViewPager2,
    val indicatorContainer: FrameLayout,
    val type: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
