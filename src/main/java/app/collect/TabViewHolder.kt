/*
 * Holds a tab's title view and attaches its click listener, ClickListener kind 6, once when the
 * holder is created rather than on each bind.
 */
package app.collect

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.goods.ClickListener
import app.main.ViewIds

class TabViewHolder(adapter: TabAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val tabText: TextView = view.findViewById(ViewIds.tab_text)

    init {
        view.setOnClickListener(ClickListener(6, this, adapter))
    }
}
