/*
 * Supplies image URLs to a horizontally scrolling banner. With two or more images it reports a
 * huge item count and maps each position back to an image by modulo, so scrolling appears endless.
 */
package app.goods

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garvalor.www.R
import com.bumptech.glide.Glide

/**
 * 横向滑动图片适配器
 * 支持无限循环
 */
class BannerAdapter : RecyclerView.Adapter<BannerViewHolder>() {

    /**
     * Must be assigned before the adapter is attached, because getItemCount reads it directly.
     */
    lateinit var items: ArrayList<String>

    /**
     * 点击事件
     */
    var onPositionClick: ((Int) -> Unit)? = null

    override fun getItemCount(): Int {
        val size = items.size
        // With 0 or 1 image the real size is returned, so a single image doesn't scroll.
        return if (size <= 1) size else Int.MAX_VALUE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false))
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val itemList = items
        if (itemList.isNotEmpty()) {
            // 循环取图片
            val element = itemList[position.mod(itemList.size)]
            val bannerImage = holder.bannerImage

            Glide.with(bannerImage).load(element).into(bannerImage)
        }
    }
}
