/*
 * Inflates activity_goods_detail without a parent and binds the goods detail screen: back icon,
 * banner pager with its CustomIndicator, price lines, name and spec text, a WebView, and the
 * bottom bar of collect, cart, cart count, add-to-cart and buy views.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.main.LayoutIds
import app.main.ViewIds
import com.garvalor.www.wight.CustomIndicator

class GoodsDetailsBinding(
    private val rootView: ConstraintLayout,
    val ivBack: ImageView,
    val bannerPager: ViewPager2,
    val bannerIndicator: CustomIndicator,
    val tvPrice: TextView,
    val tvOriginalPrice: TextView,
    val tvGoodsName: TextView,
    val tvSpec: TextView,
    val webView: WebView,
    val tvCollect: TextView,
    val tvShopCar: TextView,
    val tvCartNum: TextView,
    val tvAddCar: TextView,
    val tvBuy: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): GoodsDetailsBinding {
            val view = inflater.inflate(LayoutIds.activity_goods_detail, null, false)
            // Ids differ from field names, and order alone decides the mapping: bannerViewPager is
            // bannerPager, customIndicator bannerIndicator, tv_detail_title tvGoodsName,
            // tv_selected_info tvSpec, tv_bottom_collect tvCollect, tv_bottom_shop_car tvShopCar,
            // tv_shop_car_message tvCartNum. Every id must exist with the declared class, as all
            // fields are non-null.
            return GoodsDetailsBinding(
                view as ConstraintLayout,
                view.findViewById(ViewIds.iv_back),
                view.findViewById(ViewIds.bannerViewPager),
                view.findViewById(ViewIds.customIndicator),
                view.findViewById(ViewIds.tv_price),
                view.findViewById(ViewIds.tv_original_price),
                view.findViewById(ViewIds.tv_detail_title),
                view.findViewById(ViewIds.tv_selected_info),
                view.findViewById(ViewIds.webView),
                view.findViewById(ViewIds.tv_bottom_collect),
                view.findViewById(ViewIds.tv_bottom_shop_car),
                view.findViewById(ViewIds.tv_shop_car_message),
                view.findViewById(ViewIds.tv_bottom_add_car),
                view.findViewById(ViewIds.tv_bottom_buy)
            )
        }
    }
}
