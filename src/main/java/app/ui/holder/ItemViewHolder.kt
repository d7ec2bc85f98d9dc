package app.ui.holder

import android.view.ViewGroup
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * A row inflated from layoutId into parent, with BRVAH's view setters.
 */
open class ItemViewHolder(parent: ViewGroup, layoutId: Int) : QuickViewHolder(layoutId, parent)

typealias ItemHolder = ItemViewHolder
