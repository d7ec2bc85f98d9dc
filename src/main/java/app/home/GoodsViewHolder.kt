/*
 * Holds the view binding of one goods grid cell for a RecyclerView.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import app.databinding.GoodsGridBinding

class GoodsViewHolder(val binding: GoodsGridBinding) : RecyclerView.ViewHolder(binding.root)
