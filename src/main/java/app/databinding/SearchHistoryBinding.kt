/*
 * Inflates fragment_search_history and binds its delete icon and history list.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.main.LayoutIds
import app.main.ViewIds

/**
 * The search history page (fragment_search_history).
 */
class SearchHistoryBinding(
    private val rootView: LinearLayout,
    val ivDelete: ImageView,
    val rvList: RecyclerView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * parent may be null, in which case the inflater attaches nothing.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SearchHistoryBinding {
            // attachToParent is handed to the inflater itself, and the result is cast to
            // LinearLayout before iv_delete and rv_list are looked up under it.
            val view = inflater.inflate(LayoutIds.fragment_search_history, parent, attachToParent)
            return SearchHistoryBinding(
                view as LinearLayout,
                view.findViewById(ViewIds.iv_delete),
                view.findViewById(ViewIds.rv_list)
            )
        }
    }
}
