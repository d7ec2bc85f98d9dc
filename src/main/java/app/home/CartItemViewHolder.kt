package app.home

import app.databinding.ItemShopCartInfoBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder for a single cart item row.
 */
class CartItemViewHolder(val binding: ItemShopCartInfoBinding) : RecyclerView.ViewHolder(binding.root)
