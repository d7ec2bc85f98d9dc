/*
 * Serves either category tiles or cart rows from a single ListAdapter, with the mode fixed at
 * construction. The ClassifyFragment constructor selects mode 0 and the CartFragment constructor
 * selects mode 1, and owner keeps that fragment for the casts made while binding. This mode, not
 * the per-item viewType argument, picks the holder and the bind path, and it is also passed to
 * DiffCallback. quarterWidth narrows category tiles to a quarter width and hides the cart quantity
 * stepper.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.account.MultiTypeDelegate
import app.goods.ClickListener
import app.databinding.ItemShopCartInfoBinding
import com.garvalor.www.models.data.ClassifyItemData
import com.bumptech.glide.Glide

/**
 * 分类 / 购物车适配器
 */
class ShopAdapter private constructor(
    private val viewType: Int,
    val owner: Any,
) : ListAdapter<Any, RecyclerView.ViewHolder>(DiffCallback(viewType)) {

    /**
     * Nothing here observes changes to this flag. Rows pick up a new value only when they are
     * created or bound again.
     */
    var quarterWidth: Boolean = false

    constructor(fragment: ClassifyFragment) : this(0, fragment)

    constructor(fragment: CartFragment) : this(1, fragment)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                // 分类
                val binding = ItemClassifyBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // The width is taken from the parent's measured width, so a 1080-pixel parent
                // gives a 270-pixel tile. A parent not yet measured gives 0.
                if(quarterWidth) binding.root.layoutParams.width = (parent.measuredWidth * 0.25f).toInt()
                ClassifyViewHolder(this, binding)
            }

            else -> {
                // 购物车
                val cartBinding = ItemShopCartInfoBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CartItemViewHolder(cartBinding)
            }
        }
    }

    override fun getItemCount(): Int = currentList.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                //分类列表
                val classifyVH = holder as ClassifyViewHolder
                // In mode 0 every list element must be a ClassifyItemData, or this cast throws.
                val classify = currentList[position] as ClassifyItemData
                with(classifyVH) {
                    with(binding) {
                        tvTitle.text = classify.name

                        val fragment = (adapter.owner as ClassifyFragment).fragment
                        Glide.with(fragment.requireContext()).load(classify.image as Any).into(ivIcon)

                        // Binding overrides the creation width with a quarter of the screen width,
                        // so a 1080-pixel screen gives 270 whatever the parent's width is. The
                        // else branch restores MATCH_PARENT because recycled holders may still
                        // carry the narrow width.
                        if (adapter.quarterWidth)
                            root.layoutParams.width =
                                (fragment.resources.displayMetrics.widthPixels * 0.25f).toInt() else root.layoutParams.width =
                            LinearLayout.LayoutParams.MATCH_PARENT
                    }
                }
            }

            else -> {
                //  购物车列表
                val cartVH = holder as CartItemViewHolder
                // In mode 1 every list element must be a ShoppingCartItem, or this cast throws.
                val cartItem = currentList[position] as ShoppingCartItem

                with(cartVH) {
                    with(binding) {
                        // 设置数据
                        ivSelect.isSelected = cartItem.isSelected
                        tvName.text = cartItem.name
                        tvType.text = cartItem.spec
                        tvPrice.text = "¥%.2f".format(cartItem.price)
                        var value = cartItem.quantity
                        // The listener still acts on the item this holder showed before; setNum
                        // must not send that item this quantity.
                        numberView.setOnNumberChangedListener {}
                        numberView.setNum(value)

                        // The visibility is set on every bind, so recycled holders follow the
                        // current quarterWidth value.
                        numberView.visibility = if (quarterWidth) View.GONE else View.VISIBLE

                        val fragment = (owner as CartFragment)

                        // A new listener is attached on each bind, so a tap acts on the item now
                        // shown in this row and not on one the holder displayed before.
                        ivSelect.setOnClickListener(
                            ClickListener(
                                5, fragment, cartItem
                            )
                        )

                        // The listener is registered again only after setNum, so only changes made
                        // after this point reach MultiTypeDelegate together with the current item.
                        numberView.setOnNumberChangedListener(
                            MultiTypeDelegate(
                                1, fragment, cartItem
                            )
                        )

                        Glide.with(fragment.requireContext()).load(cartItem.img as Any).into(ivImg)
                    }
                }
            }
        }
    }

}
