/*
 * Lists the price options in a RecyclerView and highlights one of them. Each row is inflated from
 * item_select_goods_info and bound to a PriceViewHolder, which attaches the row's click listener
 * with this adapter.
 */
package app.goods

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.main.LayoutIds
import com.garvalor.www.models.data.PriceData

class PriceAdapter(
    val prices: ArrayList<PriceData>,
    val selectedId: Int,
    val onPriceSelected: DispatchLambda
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * If no price has selectedId, indexOfFirst returns -1 and coerceAtLeast turns it into 0, so
     * the first row is highlighted.
     */
    var selectedPosition = prices.indexOfFirst { it.id == selectedId }.coerceAtLeast(0)

    override fun getItemCount(): Int = prices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_select_goods_info, parent, false)
        return PriceViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val v = holder as PriceViewHolder
        v.nameView.text = prices[position].name
        // Only the row at selectedPosition is marked selected. After selectedPosition changes,
        // rows show the new state only once they are bound again.
        v.itemView.isSelected = position == selectedPosition
    }

}
