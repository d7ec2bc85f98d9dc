package com.garvalor.www.ui.goods

import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import app.databinding.GoodsDetailsBinding
import app.goods.AddToCartDialog
import app.goods.BannerAdapter
import app.goods.CartCountUpdateSuspend
import app.goods.CollectIconUpdateSuspend
import app.goods.FactoryProviderLambda
import app.goods.GoodsActionHandler
import app.goods.GoodsDetailsBinder
import app.goods.GoodsDetailsClickListener
import app.goods.GoodsDetailsLambda
import app.goods.GoodsViewModel
import app.goods.LoadDetailLambda
import app.goods.NoOpIntConsumer
import app.goods.OrderConfirmSuspend
import app.goods.PageChangeDispatcher
import app.util.MessageUtil
import app.viewmodel.BaseActivity
import app.viewmodel.collectWhenStarted
import com.garvalor.www.models.data.GoodsDetailsData
import com.garvalor.www.models.data.PriceData
import kotlinx.coroutines.launch

/**
 * Goods details: image carousel, price and spec, description, favourite, cart badge, and the spec
 * dialog for add to cart and buy now. Started with the goods id as extra "goods_id".
 */
class GoodsDetailsActivity : BaseActivity() {

    // Named apart on the JVM so its getter does not clash with BaseActivity.getViewModel().
    @get:JvmName("goodsViewModel")
    val viewModel: GoodsViewModel by ViewModelLazy(
        GoodsViewModel::class,
        { GoodsDetailsLambda(this, 1).invoke() as ViewModelStore },
        FactoryProviderLambda,
        { GoodsDetailsLambda(this, 2).invoke() as CreationExtras }
    )

    val bannerAdapter = BannerAdapter().apply {
        items = ArrayList()
        onPositionClick = NoOpIntConsumer.DEFAULT
    }

    /** The carousel's current page, in its looping range. */
    var bannerPosition = 0

    /** The quantity last added to the cart; the badge adds it. */
    var selectedIndex = 0

    /** The price chosen in the spec dialog; null until one is chosen. */
    var selectedPrice: PriceData? = null

    /** The quantity chosen in the spec dialog. */
    var quantity = 1

    override fun getViewModel(): GoodsViewModel = viewModel

    override fun inflateBinding(): ViewBinding = GoodsDetailsBinding.inflate(layoutInflater)

    override fun setupViews() {
        val binding = binding as GoodsDetailsBinding
        binding.bannerPager.adapter = bannerAdapter
        binding.bannerPager.registerOnPageChangeCallback(PageChangeDispatcher(this, 0))
        binding.ivBack.setOnClickListener(GoodsDetailsClickListener(this, 0))
        binding.tvCollect.setOnClickListener(GoodsDetailsClickListener(this, 1))
        binding.tvShopCar.setOnClickListener(GoodsDetailsClickListener(this, 2))
        binding.tvAddCar.setOnClickListener(GoodsDetailsClickListener(this, 3))
        binding.tvBuy.setOnClickListener(GoodsDetailsClickListener(this, 4))
        binding.tvSpec.setOnClickListener(GoodsDetailsClickListener(this, 5))
    }

    override fun initViews() {
        val goodsId = GoodsDetailsLambda(this, 0).invoke() as String
        viewModel.viewModelScope.launch(block = LoadDetailLambda(viewModel, goodsId))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.detailState.collectWhenStarted(this) { GoodsDetailsBinder(it, this) }
        viewModel.loadingState2.collectWhenStarted(this) { CollectIconUpdateSuspend(it, this) }
        viewModel.countState.collectWhenStarted(this) { CartCountUpdateSuspend(it, this) }
        viewModel.emptyState.collectWhenStarted(this) { OrderConfirmSuspend(it, this) }
    }

    /**
     * Moves the indicator bar to the shown image: the first at the left end, the last at the right.
     */
    fun updateBannerIndicator() {
        val size = bannerAdapter.items.size
        if (size > 1) {
            (binding as GoodsDetailsBinding).bannerIndicator.setProgress(bannerPosition.mod(size).toFloat() / (size - 1))
        }
    }

    fun showSpecDialog(detail: GoodsDetailsData, mode: Int) {
        AddToCartDialog(this, selectedPrice, quantity, detail, mode, GoodsActionHandler(this)).show()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Keeps the price and quantity chosen in the spec dialog and shows them; an id that is
         * not among the loaded prices changes nothing.
         */
        fun updatePrice(activity: GoodsDetailsActivity, priceId: Int, count: Int) {
            val price = activity.viewModel.detailState.value?.prices?.firstOrNull { it.id == priceId } ?: return
            activity.selectedPrice = price
            activity.quantity = count
            val binding = activity.binding as GoodsDetailsBinding
            binding.tvPrice.text = MessageUtil.concat("¥", price.price)
            binding.tvOriginalPrice.visibility = if (price.originalPrice.isEmpty()) View.GONE else View.VISIBLE
            binding.tvOriginalPrice.text = "原价¥" + price.originalPrice
            binding.tvSpec.text = MessageUtil.concat(price.name, ", " + count + "件")
        }
    }
}
