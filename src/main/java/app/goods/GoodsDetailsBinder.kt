/*
 * Fills the goods details screen from loaded details: collect icon, name, cart badge, an HTML
 * description in the WebView, the looping image banner and, if no price is chosen yet, the first
 * price. Null details leave the screen unchanged.
 */
package app.goods

import android.view.View
import android.webkit.WebSettings
import app.databinding.GoodsDetailsBinding
import app.main.MipmapIds
import app.util.MessageUtil
import com.garvalor.www.models.data.GoodsDetailsData
import com.garvalor.www.ui.goods.GoodsDetailsActivity

suspend fun GoodsDetailsBinder(details: GoodsDetailsData?, activity: GoodsDetailsActivity) {
    if (details != null) {
        GoodsDetailsActivity.DEFAULT_INDEX
        val binding = (activity.binding as GoodsDetailsBinding)
        val icon = if (details.isCollection == true) MipmapIds.details_icon_collect_selected else MipmapIds.details_icon_collect_default
        (activity.binding as GoodsDetailsBinding).tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
        binding.tvGoodsName.text = details.goodsName

        val shoppingCarNum = details.shoppingCarNum
        binding.tvCartNum.apply {
            if (shoppingCarNum == 0) visibility = View.GONE else visibility = View.VISIBLE
            // The badge shows the server count plus the activity's locally added count, so 2 plus
            // 1 shows "3". A server count of 0 hides the badge even when the local count is
            // nonzero.
            text = (details.shoppingCarNum + activity.selectedIndex).toString()
        }

        binding.webView.apply {
            // Wide viewport with overview mode zooms the page out to fit the screen width, and
            // text autosizing keeps the text readable at that scale.
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING

            val goodsInfo = details.goodsInfo
            val detailsHtml = goodsInfo.details

            // The description HTML is inserted as is into a page whose viewport meta and img rules
            // scale images down to the screen width.
            val html2 = "\n" +
                "    <html>\n" +
                "        <head>\n" +
                "            <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                "            <style>\n" +
                "                body { \n" +
                "        font-size: 16px; \n" +
                "        margin: 0;\n" +
                "        padding: 0;\n" +
                "    }\n" +
                "    img { \n" +
                "        max-width: 100%; \n" +
                "        height: auto;\n" +
                "        display: block;\n" +
                "    }\n" +
                "    /* 如果有图片容器 */\n" +
                "    .image-container {\n" +
                "        padding-left: 0;\n" +
                "        padding-right: 0;\n" +
                "    }\n" +
                "            </style>\n" +
                "        </head>\n" +
                "        <body>\n" +
                "            " + detailsHtml + "\n" +
                "        </body>\n" +
                "    </html>\n"

            // A null base URL means relative links and images in the description have no base to
            // resolve against.
            loadDataWithBaseURL(null, html2, "text/html", "UTF-8", null)
        }

        val imageList = details.goodsInfo.rotationImg
        // An empty image list goes to the run branch, which only hides the indicator; the adapter
        // keeps its previous items.
        val processedImageList = imageList.takeIf { it.isNotEmpty() }
        processedImageList?.let {
            activity.bannerAdapter.items.apply {
                clear()
                addAll(it)
                activity.bannerAdapter.notifyDataSetChanged()
            }

            // For example, 4 images: Int.MAX_VALUE / 2 is 1073741823, and 1073741823 mod 4 is 3,
            // so the start is 1073741820, a multiple of 4. That leaves about a billion pages of
            // room to swipe in either direction.
            if (it.size > 1) {
                // Start near the middle of the looping range, aligned to the first image
                binding.bannerPager.setCurrentItem(Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2).mod(it.size), false)
                binding.bannerIndicator.visibility = View.VISIBLE
            } else {
                // A single image needs no position indicator.
                binding.bannerIndicator.visibility = View.GONE
            }

            activity.updateBannerIndicator()
        } ?: run { binding.bannerIndicator.visibility = View.GONE }

        // A price the user already chose is kept. An empty price list leaves the price views
        // unchanged.
        if (activity.selectedPrice == null) {
            details.prices.firstOrNull()?.let { price ->
                binding.tvPrice.text = MessageUtil.concat("¥", price.price)
                binding.tvOriginalPrice.apply {
                    // The label text is set even when it is hidden.
                    if (price.originalPrice.isEmpty()) visibility = View.GONE else visibility = View.VISIBLE
                    text = "原价¥" + price.originalPrice
                }
                binding.tvSpec.text = MessageUtil.concat(price.name, ", 1件")
            }
        }
    }
}
