/*
 * Creates and binds the home list's banner row, a ViewPager2 plus a container for the fragment's
 * shared banner indicator. Binding first records the page count on the holder, then shows and
 * seeds the indicator when there is more than one banner. It then installs a fresh BannerAdapter
 * and, for looping banners, jumps to a middle position that maps to the first banner.
 */
package app.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ItemHomeBannerBinding
import app.ui.adapter.ItemDelegate
import views.ViewFinder as ViewLookup
import com.garvalor.www.R
import com.garvalor.www.models.data.HomeMultiItem

/**
 * 轮播图代理
 */
class BannerItemDelegate(private val fragment: HomeFragment2) : ItemDelegate {
    override fun createViewHolder(
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_home_banner, parent, false)
        var id = R.id.bannerViewPager
        val pager = ViewLookup.findChildViewById(id, view) as ViewPager2?
        if (pager != null) {
            id = R.id.indicatorContainer
            val container = ViewLookup.findChildViewById(id, view) as FrameLayout?
            if (container != null) {
                val binding = ItemHomeBannerBinding(view as ConstraintLayout, pager, container, 13)
                return  BannerViewHolder(fragment,binding)
            }
        }
        // Reached when either lookup fails. id still holds the last id looked up, so the message
        // names the view that was missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any?
    ) {
        val itemHolder = holder as BannerViewHolder
        val bannerItem = item as? HomeMultiItem.BannerItem ?: return
        val size= bannerItem.bannerData.size
        itemHolder.pageCount =size
        if (size>1){
            itemHolder.fragment.home.bannerIndicator.visibility= View.VISIBLE
            itemHolder.fragment.home.bannerIndicator.max=100
            // Seeds the indicator with the first page's share of 100, e.g. 25 for 4 banners,
            // matching what BannerPageCallback reports for index 0.
            itemHolder.fragment.home.bannerIndicator.updateProgress(100/size,false)
        }else{
            itemHolder.fragment.home.bannerIndicator.visibility= View.GONE

        }
        (itemHolder.binding.pager as ViewPager2).adapter = BannerAdapter(fragment,bannerItem)
        // Starts at the largest multiple of the size not above Int.MAX_VALUE / 2. For 4 banners,
        // 1073741823 % 4 = 3, so the pager opens at 1073741820, which BannerAdapter maps to index
        // 0, leaving about a billion pages in each direction.
        if (bannerItem.bannerData.size>1) {
            // 从中间位置开始，使轮播可以双向无限滑动
            val i = (Int.MAX_VALUE / 2) %bannerItem.bannerData.size
            (itemHolder.binding.pager as ViewPager2).setCurrentItem(Int.MAX_VALUE / 2 - i, false)
        }
    }
}
