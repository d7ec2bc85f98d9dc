package app.home

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.account.MultiTypeDelegate

/**
 * ViewHolder that keeps its [BannerAdapter] together with the
 * [MultiTypeDelegate] row binding.
 */
class ShopItemViewHolder(
    val adapter: BannerAdapter,
    val binding: MultiTypeDelegate,
) : RecyclerView.ViewHolder(binding.first as ConstraintLayout)
