package app.home

import androidx.appcompat.widget.z1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder for a single cart item row.
 */
class CartItemViewHolder(val binding: z1_2) : RecyclerView.ViewHolder(binding.a as ConstraintLayout)
