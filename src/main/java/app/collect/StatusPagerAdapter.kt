/*
 * Gives each order tab its own OrderListFragment and passes the tab's status string as the
 * fragment's status argument.
 */
package app.collect

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import kotlin.collections.listOf

class StatusPagerAdapter(act: AppCompatActivity) : FragmentStateAdapter(act) {
    // The tab titles, filled by MyOrderActivity; one page per title.
    val tabList by lazy { ArrayList<CharSequence>() }
    /**
     * The list is indexed by page position, so tabList may hold at most five titles. Position 2
     * passes the combined value 1,2.
     */
    private val statuses = listOf(
        "",
        "0",
        "1,2",
        "3",
        "4"
    )
    override fun getItemCount(): Int {
        return tabList.size
    }

    override fun createFragment(position: Int): Fragment {
        val status = statuses[position]
        return OrderListFragment().apply {
            arguments = Bundle().apply {
                putString("status", status)
            }
        }
    }
}
