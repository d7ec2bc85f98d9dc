/*
 * Keeps the name TextView for one price row. It attaches a ClickListener to the row view, built
 * with code 1, this holder and the owning adapter.
 */
package app.goods

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.ViewIds

class PriceViewHolder(
    adapter: PriceAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {

    val nameView: TextView = view.findViewById(ViewIds.tv_name)

    init {
        view.setOnClickListener(ClickListener(1, this, adapter))
    }

}
