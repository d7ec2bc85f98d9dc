package app.home

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.account.MultiTypeDelegate
import com.garvalor.www.models.data.ClassifyItemData

/**
 * The category row of the home list: its grid of categories and where a category tap goes.
 */
class ListHost(val owner: HomeFragment2, binding: MultiTypeDelegate) : RecyclerView.ViewHolder(binding.first as View) {
    val recyclerView = binding.second as RecyclerView
    val adapter = ShopAdapter(this)

    val fragment: Fragment
        get() = owner.home

    // The home adapter's category click.
    val onItemClick: ((ClassifyItemData) -> Any?)?
        get() = owner.home.contentAdapter.onClassifyClick

    init {
        recyclerView.adapter = adapter
        recyclerView.addOnItemTouchListener(DisallowInterceptTouchListener(this))
    }
}

typealias ClassifyFragment = ListHost

typealias ClassifyHost = ListHost

/**
 * Redraws the rows after the width mode changed.
 */
fun ShopAdapter.refreshLayout() = notifyDataSetChanged()

fun ShopAdapter.addItems(items: List<Any>) = submitList(items)
