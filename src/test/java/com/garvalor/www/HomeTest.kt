package com.garvalor.www

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.ActivitySearchBinding
import app.databinding.ClassifyBinding
import app.home.HomeFragment
import app.common.PrefsHolder
import app.util.EventMessage
import app.util.LiveEventBus
import com.garvalor.www.AppDriver.next
import com.garvalor.www.AppDriver.tap
import com.garvalor.www.AppDriver.texts
import com.garvalor.www.AppDriver.toMain
import com.garvalor.www.AppDriver.waitUntil
import com.garvalor.www.models.data.HomeMultiItem
import com.garvalor.www.ui.goods.ClassifyActivity
import com.garvalor.www.ui.search.SearchActivity
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.history.SearchHistoryFragment
import search.history.SearchResultFragment
import java.util.concurrent.Semaphore

// The steps a user takes on the Home tab: the feed, a category, the search screen.
internal object Home {
    fun fragment(main: MainActivity): HomeFragment =
        main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()

    fun goodsCount(fragment: HomeFragment) = fragment.contentAdapter.items.count { it is HomeMultiItem.GoodsItem }

    // The main screen with the first page of the home feed shown.
    fun feed(): Pair<MainActivity, HomeFragment> {
        val main = toMain()
        val home = fragment(main)
        waitUntil("home feed") { goodsCount(home) > 0 }
        return main to home
    }

    // Scrolls [list] to its end, where the footer asks for the next page.
    fun scrollToEnd(list: RecyclerView) {
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitUntil("scrolled") { true }
    }

    // The footer's text once the list was scrolled to its end.
    fun footer(list: RecyclerView): String {
        scrollToEnd(list)
        return (list.layoutManager!!.findViewByPosition(list.adapter!!.itemCount - 1) as TextView).text.toString()
    }

    // A pull on the refresh layout, as the user's gesture ends it; one pulls at the top of the list.
    fun pull(layout: SwipeRefreshLayout, list: RecyclerView) {
        list.scrollToPosition(0)
        waitUntil("scrolled up") { true }
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        layout.isRefreshing = true
        (field.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    // The nearest view from the one showing [text] up that reacts to a tap.
    fun clickable(root: View, text: String): View {
        var view: View = find(root, text) ?: throw AssertionError("no \"$text\" in ${texts(root)}")
        while (!view.hasOnClickListeners()) view = view.parent as View
        return view
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    // Home search bar -> search screen on its history page.
    fun searchScreen(): SearchActivity {
        val (main, home) = feed()
        tap(home.binding.tvSearch)
        return next(main) as SearchActivity
    }

    fun <T> page(activity: FragmentActivity, type: Class<T>): T =
        activity.supportFragmentManager.fragments.filterIsInstance(type).first()

    // Types [keyword] and presses the keyboard's search key; returns the results page once loaded.
    // With [gate], the results page is drawn before the first page's answer (20 results) goes out.
    fun search(activity: SearchActivity, keyword: String, gate: Semaphore? = null): SearchResultFragment {
        val b = activity.binding as ActivitySearchBinding
        b.etSearch.setText(keyword)
        b.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("results page") { activity.supportFragmentManager.fragments.any { it is SearchResultFragment } }
        return page(activity, SearchResultFragment::class.java).also { f ->
            if (gate != null) AppDriver.drawnBeforeAnswer(gate, 20) { names(f).size }
            waitResults(f)
        }
    }

    fun waitResults(f: SearchResultFragment) = waitUntil("results") { !f.binding.swipeLayout.isRefreshing && !f.viewModel.isLoading.value }

    fun names(f: SearchResultFragment) = f.contentAdapter.items.map { it.goodsName }
}

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    // H1: banners, the category row and the first 20 goods, also when the feed is drawn before
    // they arrive; scrolling down loads the last 9, then ends.
    @Test
    fun homeFeedShowsBannersCategoriesAndPagesTheGoods() {
        val gate = AppDriver.server.holdNext("GET api/onlineGoods/getGoodsList")
        val home = Home.fragment(toMain())
        AppDriver.drawnBeforeAnswer(gate, 20) { Home.goodsCount(home) }
        val list = home.binding.rvHome
        val items = home.contentAdapter.items
        assertEquals(3, (items[0] as HomeMultiItem.BannerItem).bannerData.size)
        assertEquals(listOf("Fresh Food", "Home", "Personal Care", "Fuji Apples"), texts(list).take(4))
        assertEquals(20, Home.goodsCount(home))
        Home.scrollToEnd(list)
        waitUntil("second page") { Home.goodsCount(home) == 29 }
        assertEquals("No more goods", Home.footer(list))
        assertEquals(29, Home.goodsCount(home))
    }

    // H1: a pull and a login each bring the feed back to its first page.
    @Test
    fun pullToRefreshAndLoginReloadTheFeed() {
        // The channel outlives a test, and a main screen of an earlier test would take the event.
        LiveEventBus.channels.remove("login_success")
        val (_, home) = Home.feed()
        Home.scrollToEnd(home.binding.rvHome)
        waitUntil("second page") { Home.goodsCount(home) == 29 }
        Home.pull(home.binding.refreshLayout, home.binding.rvHome)
        waitUntil("refreshed") { Home.goodsCount(home) == 20 && !home.binding.refreshLayout.isRefreshing }

        Home.scrollToEnd(home.binding.rvHome)
        waitUntil("second page again") { Home.goodsCount(home) == 29 }
        home.binding.rvHome.scrollToPosition(0)
        LiveEventBus.getChannel<EventMessage>("login_success").postValue(EventMessage(true))
        waitUntil("reloaded after login") { Home.goodsCount(home) == 20 }
    }

    // H2: a category of the row opens its goods, drawn before they arrive; the one page ends the list.
    @Test
    fun categoryTapListsItsGoods() {
        val (main, home) = Home.feed()
        val gate = AppDriver.server.holdNext("GET api/onlineGoods/getGoodsList")
        tap(Home.clickable(home.binding.rvHome, "Home"))
        val classify = next(main) as ClassifyActivity
        val b = classify.binding as ClassifyBinding
        AppDriver.drawnBeforeAnswer(gate, 11) { classify.contentAdapter.items.size }
        assertEquals("Home", b.tvTitle.text.toString())
        assertEquals(2, classify.classifyId)
        assertEquals(11, classify.contentAdapter.items.size)
        assertTrue(classify.contentAdapter.items.all { it.oneCategoryId == 2 })
        assertEquals("Chef's Knife", texts(b.rvGoods).first())
        assertEquals("No more goods", Home.footer(b.rvGoods))
        Home.pull(b.refreshLayout, b.rvGoods)
        waitUntil("refreshed") { classify.contentAdapter.items.size == 11 && !b.refreshLayout.isRefreshing }
    }

    // H3: a search pages its results, is kept in the history, searched again from it, and cleared.
    @Test
    fun searchPagesResultsAndKeepsHistory() {
        val search = Home.searchScreen()
        val b = search.binding as ActivitySearchBinding
        tap(Home.page(search, SearchHistoryFragment::class.java).binding.ivDelete)
        val results = Home.search(search, "e", AppDriver.server.holdNext("GET api/onlineGoods/getGoodsList"))
        assertEquals(20, Home.names(results).size)
        Home.pull(results.binding.swipeLayout, results.binding.rvSearch)
        Home.waitResults(results)
        waitUntil("first page again") { Home.names(results).size == 20 }
        assertEquals("Fuji Apples", texts(results.binding.rvSearch).first())
        Home.scrollToEnd(results.binding.rvSearch)
        waitUntil("second page") { Home.names(results).size == 21 }
        assertEquals(21, Home.names(results).toSet().size)
        assertEquals("No more goods", Home.footer(results.binding.rvSearch))
        Home.search(search, "glass")
        assertTrue(PrefsHolder.sp.getString("SP_KEY_SEARCH_HISTORY", "")!!.contains("glass"))

        b.etSearch.setText("")
        waitUntil("history page") { search.supportFragmentManager.fragments.any { it is SearchHistoryFragment } }
        val history = Home.page(search, SearchHistoryFragment::class.java)
        waitUntil("history shown") { texts(history.binding.rvList).isNotEmpty() }
        assertEquals(listOf("glass", "e"), texts(history.binding.rvList))
        tap(Home.clickable(history.binding.rvList, "e"))
        waitUntil("results again") { search.supportFragmentManager.fragments.any { it is SearchResultFragment } }
        val again = Home.page(search, SearchResultFragment::class.java)
        Home.waitResults(again)
        assertEquals("e", b.etSearch.text.toString())
        assertTrue(Home.names(again).all { "e" in it.lowercase() })

        b.etSearch.setText("")
        waitUntil("history page") { search.supportFragmentManager.fragments.any { it is SearchHistoryFragment } }
        val cleared = Home.page(search, SearchHistoryFragment::class.java)
        tap(cleared.binding.ivDelete)
        assertEquals(emptyList<String>(), texts(cleared.binding.rvList))
        assertEquals(null, PrefsHolder.sp.getString("SP_KEY_SEARCH_HISTORY", null))
    }

    // H3: the sort tabs: All in the server's order, Sales rising, Price rising then falling.
    @Test
    fun sortTabsOrderTheResults() {
        val f = Home.search(Home.searchScreen(), "cream")
        assertEquals(listOf("Hydrating Face Cream", "Hand Cream"), Home.names(f))
        tap(f.binding.tvSales)
        Home.waitResults(f)
        assertEquals(listOf("Hand Cream", "Hydrating Face Cream"), Home.names(f))
        tap(f.binding.tvPrice)
        Home.waitResults(f)
        assertEquals(listOf("Hand Cream", "Hydrating Face Cream"), Home.names(f))
        tap(f.binding.tvPrice)
        Home.waitResults(f)
        assertEquals(listOf("Hydrating Face Cream", "Hand Cream"), texts(f.binding.rvSearch).filter { "Cream" in it })
        tap(f.binding.tvAll)
        Home.waitResults(f)
        assertTrue(f.binding.tvAll.isSelected)
        assertFalse(f.binding.tvPrice.isSelected)
        assertEquals(listOf("Hydrating Face Cream", "Hand Cream"), Home.names(f))
    }

    // H3: a keyword that matches nothing shows an empty list that ends; an emptied box shows the
    // history, and the search key does nothing there.
    @Test
    fun emptySearches() {
        val search = Home.searchScreen()
        val b = search.binding as ActivitySearchBinding
        val f = Home.search(search, "zzz")
        assertEquals(emptyList<String>(), Home.names(f))
        assertEquals("No more goods", Home.footer(f.binding.rvSearch))

        b.etSearch.setText("")
        waitUntil("history page") { search.supportFragmentManager.fragments.none { it is SearchResultFragment } }
        b.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("idle") { true }
        assertTrue(search.supportFragmentManager.fragments.none { it is SearchResultFragment })
    }
}
