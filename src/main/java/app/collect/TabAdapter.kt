/*
 * Shows tab titles in a RecyclerView, gives each tab an equal share of the parent's width, and
 * highlights the tab at selectedIndex.
 */
package app.collect

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.main.LayoutIds

class TabAdapter(
    private val tabs: List<CharSequence>,
    val onTabClick: (Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A change to selectedIndex restyles nothing until the affected items are rebound.
     */
    var selectedIndex = 0

    override fun getItemCount() = tabs.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as TabViewHolder
        holder.tabText.apply {
            text = tabs[position]
            isSelected = position == selectedIndex
            typeface = if (position == selectedIndex) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            // The selected tab is bold at 16 sp; the others are normal at 15 sp.
            setTextSize(if (position == selectedIndex) 16f else 15f)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_tab, parent, false)
        val layoutParams = view.layoutParams
        // This is integer division: a 1080 px parent with 4 tabs gives 270 px each. Before the
        // parent is measured, it yields 0.
        layoutParams.width = parent.measuredWidth / tabs.size
        view.layoutParams = layoutParams
        return TabViewHolder(this, view)
    }
}
