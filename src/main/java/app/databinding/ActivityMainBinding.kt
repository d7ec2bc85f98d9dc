/*
 * Holds the main screen's root, its bottom navigation bar and the pager, which inflate builds from
 * activity_main.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.main.LayoutIds
import app.main.ViewIds
import com.google.android.material.bottomnavigation.BottomNavigationView

class ActivityMainBinding(
    private val rootView: LinearLayout,
    val bottomNavigationView: BottomNavigationView,
    val viewPager: ViewPager2
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            // Inflates with no parent and looks up each child by id; the cast throws if the root
            // is not a LinearLayout.
            val view = inflater.inflate(LayoutIds.activity_main, null, false)
            return ActivityMainBinding(
                view as LinearLayout,
                view.findViewById(ViewIds.bottomNavigationView),
                view.findViewById(ViewIds.viewPager)
            )
        }
    }
}
