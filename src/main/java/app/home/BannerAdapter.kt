/*
 * Feeds the banner ViewPager2 with image pages built from one BannerItem's list. With two or more
 * banners it reports a huge item count and folds each position back onto the list with a modulo,
 * so the pager can scroll endlessly. Each bound page loads its image with Glide and sends clicks
 * to a ClickListener tied to the home content adapter.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.account.MultiTypeDelegate
import app.goods.ClickListener
import views.ViewFinder as ViewLookup
import com.garvalor.www.R
import com.garvalor.www.models.data.BannerListItemData
import com.garvalor.www.models.data.HomeMultiItem
import com.bumptech.glide.Glide

class BannerAdapter(fragment: HomeFragment2,private val bannerItem: HomeMultiItem.BannerItem) :RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    val fragment=fragment
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_banner_image, parent, false)
        val ivBanner = R.id.iv_banner
        val imageView = ViewLookup.findChildViewById(ivBanner, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ivBanner))
        return ShopItemViewHolder(this,MultiTypeDelegate(15, view as ConstraintLayout, imageView))

    }

    override fun getItemCount(): Int {
        // With 3 banners the count is Integer.MAX_VALUE. With 1 or 0 it is the real size, so a
        // single banner does not loop.
        return if (bannerItem.bannerData.size>1)Integer.MAX_VALUE else bannerItem.bannerData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val h: ShopItemViewHolder = holder as ShopItemViewHolder
        // The modulo maps the virtual position onto a real index: position 7 with 3 banners shows
        // index 1.
        val item = bannerItem.bannerData[position%bannerItem.bannerData.size] as BannerListItemData
        // requireContext throws if the fragment is no longer attached when a page is bound.
        Glide.with(h.adapter.fragment.requireContext())
            .load(item.image)
            .into(h.binding.second as ImageView)
        (h.binding.first as ConstraintLayout).setOnClickListener(ClickListener(3, h.adapter.fragment.home.contentAdapter, item))
    }

}
