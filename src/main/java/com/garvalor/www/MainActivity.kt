/*
 * Hosts the main screen as a three-page ViewPager2 that only the bottom navigation moves, because
 * the navigation listener turns each menu id into a page index. Event-bus channels also switch
 * tabs, and only while this activity's lifecycle is active. setupViews must run before
 * selectHomeTab, because it assigns the lateinit views.
 */
package com.garvalor.www

import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.main.HomePagerAdapter
import app.main.MainTabLambda
import app.util.EventMessage
import app.util.LiveEventBus
import app.viewmodel.AppViewModel
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gyf.immersionbar.ImmersionBar
import app.databinding.ActivityMainBinding

class MainActivity : BaseActivity() {

    lateinit var viewPager: ViewPager2
    lateinit var bottomNav: BottomNavigationView

    private val viewModel: AppViewModel by viewModels()

    override fun getViewModel(): BaseViewModel = viewModel
    override fun isImmersionBarEnabled(): Boolean = false

    override fun inflateBinding(): ViewBinding =
        ActivityMainBinding.inflate(layoutInflater)

    override fun setupViews() {
        ImmersionBar.with(this, false).init()
        viewPager = (binding as ActivityMainBinding).viewPager
        bottomNav = (binding as ActivityMainBinding).bottomNavigationView
        // Swiping is turned off, so pages change only through the navigation bar or code that sets
        // the current item.
        viewPager.isUserInputEnabled = false
        // A null tint list turns off icon tinting, so the menu icons keep their own colours.
        bottomNav.setItemIconTintList(null)
        // A limit of -1 is ViewPager2's default value, so no extra offscreen pages are kept.
        viewPager.offscreenPageLimit = -1
        viewPager.adapter = HomePagerAdapter(this)

        // 监听登录成功事件，自动跳转首页
        LiveEventBus.getChannel<EventMessage>("login_success")
            .observe(this) { bottomNav.selectedItemId = R.id.navigation_home }

        // 监听去购物车事件，跳转到购物车页面
        LiveEventBus.getChannel<EventMessage>("to_car")
            .observe(this, MainTabLambda(this, 1)::invoke)

        // Any unknown id falls back to page 0. Returning true marks the tapped item as selected.
        bottomNav.setOnItemSelectedListener { item ->
            val position = when (item.itemId) {
                R.id.navigation_home -> 0
                R.id.navigation_car -> 1
                R.id.navigation_mine -> 2
                else -> 0
            }
            viewPager.currentItem = position
            true
        }
    }

    /**
     * The page jumps without animation. Setting selectedItemId then also runs the listener above,
     * which sets the same page 0 again.
     */
    fun selectHomeTab() {
        viewPager.setCurrentItem(0, false)
        bottomNav.selectedItemId = R.id.navigation_home
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
