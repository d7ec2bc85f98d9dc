/*
 * Shows a bottom dialog where the user picks one of a goods item's price options and a quantity,
 * then acts on the choice with one of three buttons. The constructor picks the starting price id.
 * onCreate then inflates the layout, checks that every needed view exists, and sends count
 * changes, button clicks and price-list selections to small listener objects that each hold a
 * numeric kind code and a reference to this dialog. After that it fills in the price, stock, image
 * and quantity for the starting option and uses mode to decide which buttons are visible.
 * selectedPriceId and binding are public, so those listener objects can read them through the
 * dialog.
 */
package app.goods

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.garvalor.www.R
import app.databinding.SpecDialogBinding
import views.ViewFinder
import com.garvalor.www.models.data.GoodsDetailsData
import com.garvalor.www.models.data.PriceData
import com.garvalor.www.ui.goods.GoodsDetailsActivity
import com.garvalor.www.wight.ShopCarNumberView
import com.bumptech.glide.Glide
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class AddToCartDialog(
    context: GoodsDetailsActivity,
    data: PriceData?,
    val quantity: Int,
    private val goodsInfo: GoodsDetailsData,
    val mode: Int,
    val onConfirm: GoodsActionHandler,
) : Dialog(context, R.style.BottomDialogStyle) {

    /**
     * Id of the chosen price option; it stays 0 when data is null and goodsInfo.prices is empty.
     */
    var selectedPriceId: Int = 0

    /**
     * Assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SpecDialogBinding

    init {
        // The passed price wins over the first listed price, which wins over 0. For example, data
        // null with prices [id 7, id 9] gives 7, while a non-null data with id 0 gives 0, because
        // the elvis applies only to null.
        selectedPriceId = data?.id ?: (goodsInfo.prices.firstOrNull()?.id ?: 0)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 逐个查找布局中的视图，缺少任一视图时抛出异常
        val root = layoutInflater.inflate(R.layout.dialog_add_car, null, false)
        // Updated before each lookup so the exception thrown below names the exact view that was
        // absent.
        var missingId = R.id.car_number_view
        val inflate = run bind@{
            // A missing view returns null from the labelled run block, which ends the lookups. A
            // view that is present but of another type makes the cast throw ClassCastException
            // instead.
            val carNumberView = ViewFinder.findChildViewById(missingId, root) as ShopCarNumberView? ?: return@bind null
            missingId = R.id.iv_img
            val ivImg = ViewFinder.findChildViewById(missingId, root) as ImageFilterView? ?: return@bind null
            missingId = R.id.line_category
            // This view and some others are only checked for presence and then dropped, because
            // SpecDialogBinding takes only the nine views passed below.
            ViewFinder.findChildViewById(missingId, root) ?: return@bind null
            missingId = R.id.line_color_classify
            ViewFinder.findChildViewById(missingId, root) ?: return@bind null
            missingId = R.id.rv_category
            val rvCategory = ViewFinder.findChildViewById(missingId, root) as RecyclerView? ?: return@bind null
            missingId = R.id.rv_color_classify
            ViewFinder.findChildViewById(missingId, root) as RecyclerView? ?: return@bind null
            missingId = R.id.tv_add_car
            val tvAddCar = ViewFinder.findChildViewById(missingId, root) as AppCompatTextView? ?: return@bind null
            missingId = R.id.tv_bottom_add_car
            val tvBottomAddCar = ViewFinder.findChildViewById(missingId, root) as AppCompatTextView? ?: return@bind null
            missingId = R.id.tv_bottom_buy
            val tvBottomBuy = ViewFinder.findChildViewById(missingId, root) as AppCompatTextView? ?: return@bind null
            missingId = R.id.tv_category
            ViewFinder.findChildViewById(missingId, root) as AppCompatTextView? ?: return@bind null
            missingId = R.id.tv_color_classify
            ViewFinder.findChildViewById(missingId, root) as AppCompatTextView? ?: return@bind null
            missingId = R.id.tv_num_title
            ViewFinder.findChildViewById(missingId, root) as AppCompatTextView? ?: return@bind null
            missingId = R.id.tv_price
            val tvPrice = ViewFinder.findChildViewById(missingId, root) as AppCompatTextView? ?: return@bind null
            missingId = R.id.tv_repertory
            val tvRepertory = ViewFinder.findChildViewById(missingId, root) as AppCompatTextView? ?: return@bind null
            // Unchecked cast: the layout's root must be a ConstraintLayout, or this throws
            // ClassCastException.
            val layout = root as ConstraintLayout
            SpecDialogBinding(
                layout, carNumberView, ivImg, rvCategory,
                tvAddCar, tvBottomAddCar, tvBottomBuy, tvPrice, tvRepertory
            )
        } ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        binding = inflate
        setContentView(root)


        // Full width, content height and bottom gravity make the dialog appear as a sheet along
        // the bottom edge.
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }

        // Starts with the caller's quantity; the block further down may replace it with 1.
        binding.carNumberView.setNum(quantity)

        binding.carNumberView.setOnNumberChangedListener {
            // A new ContentWrapper of kind 0 is created for every change, so no state carries over
            // between changes.
            ContentWrapper(this, 0).onValueChanged(it)
        }

        binding.tvAddCar.setOnClickListener {
            // All three buttons share SpecDialogClickListener and are told apart only by kinds 0,
            // 1 and 2, with a fresh listener for each click.
            SpecDialogClickListener(this, 0).onClick(it)

        }
        binding.tvBottomAddCar.setOnClickListener {
            SpecDialogClickListener(this, 1).onClick(it)
        }

        binding.tvBottomBuy.setOnClickListener {
            SpecDialogClickListener(this, 2).onClick(it)
        }

        binding.rvCategory.apply {
            // Wrapping rows that start at the left lay out the price options like chips instead of
            // a single scrolling line.
            layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
                alignItems = AlignItems.STRETCH
            }
            // The adapter receives the starting selectedPriceId, and its selections are reported
            // through a kind-0 DispatchLambda bound to this dialog.
            adapter = PriceAdapter(
                goodsInfo.prices,
                selectedPriceId,
                DispatchLambda(this@AddToCartDialog, 0)
            )
        }

        // 设置默认价格
        if (selectedPriceId != 0) {
            // If no listed price has this id, nothing is filled in and the views keep their layout
            // contents.
            goodsInfo.prices.firstOrNull { it.id == selectedPriceId }?.let {
                selectedPriceId = it.id
                binding.tvPrice.text = "¥${it.price}"
                binding.tvRepertory.text = "库存: ${it.stock}"
                Glide.with(context).load(it.image).into(binding.ivImg)
                // When a known price is found, the caller's quantity is kept.
                binding.carNumberView.setNum(quantity)
            }
        } else {
            // This branch is reached when the id is 0, for example when data has id 0. In that
            // case the first price is shown after all, and the count is reset.
            goodsInfo.prices.firstOrNull()?.let {
                selectedPriceId = it.id
                binding.tvPrice.text = "¥${it.price}"
                binding.tvRepertory.text = "库存: ${it.stock}"
                Glide.with(context).load(it.image).into(binding.ivImg)
                // Unlike the branch above, the count resets to 1 here instead of using quantity.
                binding.carNumberView.setNum(1)
            }
        }

        // Modes 1 and else reuse tvAddCar with different labels. Mode 2 shows the two bottom
        // buttons instead.
        when (mode) {
            1 -> {     // 立即购买
                binding.tvAddCar.apply {
                    text = "立即购买"
                    visibility = View.VISIBLE
                }
                binding.tvBottomAddCar.visibility = View.GONE
                binding.tvBottomBuy.visibility = View.GONE
            }

            2 -> {     // 加入购物车与立即购买
                // INVISIBLE keeps tvAddCar's layout space, while the other modes remove the bottom
                // buttons with GONE.
                binding.tvAddCar.visibility = View.INVISIBLE
                binding.tvBottomAddCar.visibility = View.VISIBLE
                binding.tvBottomBuy.visibility = View.VISIBLE
            }

            else -> {     // 加入购物车
                binding.tvAddCar.apply {
                    text = "加入购物车"
                    visibility = View.VISIBLE
                }
                binding.tvBottomAddCar.visibility = View.GONE
                binding.tvBottomBuy.visibility = View.GONE
            }
        }
    }
}
