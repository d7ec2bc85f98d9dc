package com.garvalor.www

import android.app.Activity
import android.os.Looper
import android.content.Intent
import android.net.Uri
import app.collect.OrderListFragment
import androidx.recyclerview.widget.ConcatAdapter
import com.garvalor.www.ui.goods.GoodsDetailsActivity
import com.garvalor.www.ui.mine.AboutActivity
import com.garvalor.www.ui.mine.CollectActivity
import com.garvalor.www.ui.mine.FeedbackActivity
import com.garvalor.www.ui.mine.FootprintActivity
import com.garvalor.www.ui.mine.MyOrderActivity
import com.garvalor.www.ui.mine.SettingActivity
import com.garvalor.www.ui.setting.AgreementActivity
import com.garvalor.www.ui.web.WebActivity
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garvalor.www.AppDriver.next
import com.garvalor.www.AppDriver.server
import com.garvalor.www.AppDriver.tap
import com.garvalor.www.AppDriver.texts
import com.garvalor.www.AppDriver.waitUntil
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Shared steps of the Mine tests: the Mine tab, logging in from it, and the started pages.
object Mine {
    private var lastPhone = 13900000000L

    fun newPhone(): String = (++lastPhone).toString()

    // Idles the main looper and lets delayed posts (the Mine tab's login post) run.
    fun settle(ms: Long = 200) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun toMine(main: MainActivity) {
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_mine
        Mine.settle()
    }

    fun startedName(from: Activity): String? = shadowOf(from).peekNextStartedActivity()?.component?.className

    // The app's way in: the Mine tab without a token opens login; a new phone logs in with its SMS code.
    fun loginFromMine(phone: String = newPhone()): MainActivity {
        val main = AppDriver.toMain()
        AppDriver.login(main, phone)
        Mine.settle()
        toMine(main)
        return main
    }

    // Opens a goods details page (the server records the footprint) and waits for it to load.
    fun details(from: Activity, goodsId: Int): GoodsDetailsActivity {
        val intent = Intent(from, GoodsDetailsActivity::class.java).putExtra("goods_id", goodsId.toString())
        val page = AppDriver.start(intent) as GoodsDetailsActivity
        waitUntil("goods $goodsId") { page.viewModel.detailState.value != null }
        return page
    }

    // The details page's favourite button.
    fun favourite(from: Activity, goodsId: Int) {
        val page = details(from, goodsId)
        tap(page.findViewById(R.id.tv_bottom_collect))
        waitUntil("favourite $goodsId") { page.viewModel.loading.value == true }
    }

    // Buy now on the details page: the spec dialog's buy button, then the order-confirm page.
    fun buyNow(from: Activity, goodsId: Int) {
        val page = details(from, goodsId)
        tap(page.findViewById(R.id.tv_bottom_buy))
        tap(AppDriver.latestDialog()!!.findViewById(R.id.tv_add_car))
        waitUntil("order of $goodsId") { startedName(page) == WebActivity::class.java.name }
    }

    // Pull to refresh on the SwipeRefreshLayout around [view], as the user's drag ends.
    fun pull(view: View) {
        var layout: View = view
        while (layout !is SwipeRefreshLayout) layout = layout.parent as View
        layout.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        Mine.settle()
    }

    // The page [from] started last, kept with its controller so that a test can stop it.
    fun <T : Activity> stoppable(from: Activity, type: Class<T>): ActivityController<T> =
        Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup()

    // Opens the paged list of the Mine tab's [row] with its first answer ([route]) held; the page is
    // drawn before the answer, then stopped until [handled], so it sees its list only after the handler.
    fun <T : Activity> openPaged(main: MainActivity, row: Int, type: Class<T>, route: String, handled: (T) -> Boolean): T {
        val gate = server.holdNext(route)
        tap(main.findViewById(row))
        val controller = stoppable(main, type)
        val page = controller.get()
        AppDriver.drawnBeforeAnswer(gate, 10, controller, { handled(page) }) { count(list(page)) }
        return page
    }

    fun list(activity: Activity): RecyclerView = activity.findViewById(R.id.rv_list)

    // Scrolls a paged list to its end, where the footer asks for the next page.
    fun scrollToEnd(rv: RecyclerView) {
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        Mine.settle()
    }

    // The view of [id] in the list's row [position], laid out first.
    fun row(rv: RecyclerView, position: Int): View {
        rv.scrollToPosition(position)
        settle()
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun rowView(rv: RecyclerView, position: Int, id: Int): View = row(rv, position).findViewById(id)

    // Rows of the list's content, without the load-more footer.
    fun count(rv: RecyclerView): Int = (rv.adapter as ConcatAdapter).adapters[0].itemCount

    fun rowTexts(rv: RecyclerView): List<String> = (0 until rv.childCount).flatMap { texts(rv.getChildAt(it)) }
}

@RunWith(RobolectricTestRunner::class)
class MineTest {

    // M1: no token opens login; after login the header shows the user and pull to refresh loads the points centre.
    @Test
    fun headerShowsUserAfterLogin() {
        val phone = Mine.newPhone()
        val main = Mine.loginFromMine(phone)
        waitUntil("user info") { main.findViewById<TextView>(R.id.tv_nickname).text.toString() == phone.take(3) + "****" + phone.takeLast(4) }
        assertTrue(main.findViewById<TextView>(R.id.tv_user_id).text.startsWith("邀请码：1000"))
        Mine.pull(main.findViewById(R.id.center))
        waitUntil("points centre") { main.findViewById<View>(R.id.center).visibility == View.VISIBLE }
        tap(main.findViewById(R.id.bg_points_center))
        assertTrue(AppDriver.opened(WebActivity::class.java).intent.getStringExtra("url")!!.contains("sign"))
    }

    // M2: the entry rows open their pages, the order rows with their tab.
    @Test
    fun entryRowsOpenTheirPages() {
        val main = Mine.loginFromMine()
        val rows = mapOf(
            R.id.tv_collect to CollectActivity::class.java, R.id.tv_footprint to FootprintActivity::class.java,
            R.id.tv_manage_center to SettingActivity::class.java, R.id.tv_service_feedback to FeedbackActivity::class.java,
            R.id.tv_service_about to AboutActivity::class.java, R.id.tv_service_customer to AgreementActivity::class.java,
        )
        for ((id, type) in rows) {
            tap(main.findViewById(id))
            assertEquals(type.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        for ((id, tab) in listOf(R.id.tv_detail_title to 0, R.id.tv_due to 1, R.id.tv_wait_send to 2, R.id.tv_order_done to 3)) {
            tap(main.findViewById(id))
            assertEquals(tab, shadowOf(main).nextStartedActivity.getIntExtra("init_position", -1))
        }
    }

    // M3: orders made with buy now, paged by 10 to the end; cancel asks first (its own cancel keeps the
    // order), confirm cancels and reloads; a row opens the order detail page.
    @Test
    fun ordersPageCancelAndOpen() {
        val main = Mine.loginFromMine()
        Shop.bindInviter()
        for (goods in 1..11) Mine.buyNow(main, goods)
        val gate = server.holdNext("GET api/onlineGoods/getOrderList")
        tap(main.findViewById(R.id.tv_detail_title))
        val orders = Mine.stoppable(main, MyOrderActivity::class.java)
        Mine.settle()
        val list = orders.get().supportFragmentManager.fragments.filterIsInstance<OrderListFragment>().first { it.isResumed }
        val rv = list.requireView().findViewById<RecyclerView>(R.id.rv_list)
        AppDriver.drawnBeforeAnswer(gate, 10, orders, { list.viewModel.items.value.size == 10 }) { Mine.count(rv) }
        waitUntil("the end") { Mine.scrollToEnd(rv); Mine.rowTexts(rv).lastOrNull() == "No more goods" }
        assertEquals(11, Mine.count(rv))
        assertEquals("Fuji Apples", (Mine.rowView(rv, 10, R.id.tv_name) as TextView).text)
        tap(Mine.rowView(rv, 0, R.id.tv_cancel))
        val ask = list.childFragmentManager.findFragmentByTag("OrderCancelDialog")!!
        tap(ask.requireView().findViewById(R.id.tv_cancel))
        tap(Mine.rowView(rv, 0, R.id.tv_cancel))
        val confirm = list.childFragmentManager.findFragmentByTag("OrderCancelDialog")!!
        assertEquals(listOf("确定要取消订单吗？", "取消", "确定"), texts(confirm.requireView()))
        tap(confirm.requireView().findViewById(R.id.tv_confirm))
        waitUntil("cancelled") { (Mine.rowView(rv, 0, R.id.tv_pay_status) as TextView).text == "已取消" }
        assertEquals("待付款", (Mine.rowView(rv, 1, R.id.tv_pay_status) as TextView).text)
        assertEquals(View.GONE, Mine.rowView(rv, 0, R.id.tv_cancel).visibility)
        // Only the order awaiting payment offers to pay.
        assertEquals(View.INVISIBLE, Mine.rowView(rv, 0, R.id.tv_pay).visibility)
        assertEquals(View.VISIBLE, Mine.rowView(rv, 1, R.id.tv_pay).visibility)
        tap(Mine.row(rv, 1))
        assertTrue(AppDriver.opened(WebActivity::class.java).intent.getStringExtra("url")!!.contains("orderNo="))
    }

    // M4: favourites made on the details page, paged; edit mode, delete with nothing selected is refused,
    // select all and delete empties the list.
    @Test
    fun favouritesPageEditAndDelete() {
        val main = Mine.loginFromMine()
        for (goods in 1..12) Mine.favourite(main, goods)
        val page = Mine.openPaged(main, R.id.tv_collect, CollectActivity::class.java, "GET api/user/getCollectionList") {
            it.viewModel.items.value.size == 10
        }
        val rv = Mine.list(page)
        assertEquals("Chef's Knife", (Mine.rowView(rv, 0, R.id.tv_name) as TextView).text)
        waitUntil("the end") { Mine.scrollToEnd(rv); Mine.rowTexts(rv).lastOrNull() == "No more goods" }
        assertEquals(12, Mine.count(rv))
        tap(page.findViewById(R.id.tv_title_end))
        assertEquals("完成", page.findViewById<TextView>(R.id.tv_title_end).text.toString())
        tap(page.findViewById(R.id.tv_bottom_delete))
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast())
        tap(page.findViewById(R.id.tv_bottom_select_all))
        assertEquals("取消全选", page.findViewById<TextView>(R.id.tv_bottom_select_all).text.toString())
        tap(page.findViewById(R.id.tv_bottom_delete))
        waitUntil("deleted") { Mine.count(rv) == 0 }
        Mine.pull(rv)
        waitUntil("refreshed") { !page.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing }
        assertEquals(0, Mine.count(rv))
    }

    // M5: footprints from visited details, newest first, paged; a tap opens the goods; edit, select one, delete.
    @Test
    fun footprintsPageDeleteAndOpen() {
        val main = Mine.loginFromMine()
        for (goods in 1..11) Mine.details(main, goods)
        val page = Mine.openPaged(main, R.id.tv_footprint, FootprintActivity::class.java, "GET api/user/getFootprintList") {
            it.viewModel.footprintList.value.size == 10
        }
        val rv = Mine.list(page)
        assertEquals("Sweet Potatoes", (Mine.rowView(rv, 0, R.id.tv_name) as TextView).text)
        waitUntil("the end") { Mine.scrollToEnd(rv); Mine.rowTexts(rv).lastOrNull() == "No more goods" }
        assertEquals(11, Mine.count(rv))
        tap(Mine.row(rv, 0))
        assertEquals("11", AppDriver.opened(GoodsDetailsActivity::class.java).intent.getStringExtra("goods_id"))
        tap(page.findViewById(R.id.tv_title_end))
        tap(Mine.rowView(rv, 0, R.id.iv_select))
        tap(page.findViewById(R.id.tv_bottom_delete))
        waitUntil("deleted") { Mine.count(rv) == 10 }
        Mine.pull(rv)
        waitUntil("refreshed") { Mine.count(rv) == 10 && (Mine.rowView(rv, 0, R.id.tv_name) as TextView).text == "Baby Spinach" }
    }

    // M6: an empty text is refused; two images picked, each uploaded (the server holds their bytes), one removed, then the text is sent.
    @Test
    fun feedbackUploadsImagesAndSubmits() {
        val main = Mine.loginFromMine()
        tap(main.findViewById(R.id.tv_service_feedback))
        val page = next(main) as FeedbackActivity
        tap(page.findViewById(R.id.tv_login))
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        val pics = page.findViewById<RecyclerView>(R.id.rv_pic)
        val files = (1..2).map { n -> File(page.cacheDir, "pick$n.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, n.toByte())) } }
        for ((n, file) in files.withIndex()) {
            tap(Mine.row(pics, n))
            val asked = shadowOf(page).nextStartedActivityForResult
            assertEquals(Intent.ACTION_CHOOSER, asked.intent.action)
            shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            waitUntil("upload ${n + 1}") { page.pendingUris.size == n + 1 }
            // The row that was the upload slot now shows the picture and opens no picker.
            tap(Mine.row(pics, n))
            assertNotEquals(Intent.ACTION_CHOOSER, shadowOf(page).peekNextStartedActivityForResult()?.intent?.action)
        }
        assertEquals(3, pics.adapter!!.itemCount)
        for ((n, url) in page.pendingUris.withIndex()) assertEquals(files[n].readBytes().toList(), URL(url).readBytes().toList())
        // A removed picture takes its upload with it; the text goes with the one kept.
        val kept = page.pendingUris.first()
        tap(Mine.rowView(pics, 1, R.id.ic_delete))
        assertEquals(listOf(kept), page.pendingUris)
        page.findViewById<TextView>(R.id.et_feedback).text = "The app works"
        tap(page.findViewById(R.id.tv_login))
        waitUntil("sent") { page.isFinishing }
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast())
    }
}
