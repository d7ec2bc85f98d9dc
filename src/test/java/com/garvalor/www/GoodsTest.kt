package com.garvalor.www

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.api.requests.AuthRepository
import app.databinding.GoodsDetailsBinding
import app.databinding.InviteBinding
import app.goods.AddToCartDialog
import app.home.CartFragment
import app.home.CartItemViewHolder
import app.home.HomeFragment
import app.main.MipmapIds
import app.util.LiveEventBus
import com.garvalor.www.AppDriver.latestDialog
import com.garvalor.www.AppDriver.next
import com.garvalor.www.AppDriver.tap
import com.garvalor.www.AppDriver.toMain
import com.garvalor.www.AppDriver.waitUntil
import com.garvalor.www.models.data.HomeMultiItem
import com.garvalor.www.ui.goods.GoodsDetailsActivity
import com.garvalor.www.ui.login.InviteActivity
import com.garvalor.www.ui.login.LoginActivity
import com.garvalor.www.ui.web.WebActivity
import com.garvalor.www.wight.ShopCarNumberView
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

fun GoodsDetailsActivity.page() = binding as GoodsDetailsBinding

// Steps shared by the goods and cart tests: open goods from Home, the spec dialog, the API.
object Shop {
    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    // Lays the list out at once: the window's own traversal does not always run between idles.
    fun layOut(rv: RecyclerView) {
        idleFor(20)
        if (rv.isLayoutRequested && rv.width > 0) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.height, View.MeasureSpec.EXACTLY))
            rv.layout(rv.left, rv.top, rv.right, rv.bottom)
        }
    }

    // Taps the goods on the Home feed and waits for its details.
    fun openGoods(main: MainActivity, goodsId: Int): GoodsDetailsActivity {
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        val rv = main.findViewById<RecyclerView>(R.id.rv_home)
        fun position() = home.contentAdapter.data.indexOfFirst { (it as? HomeMultiItem.GoodsItem)?.goodsData?.id == goodsId }
        waitUntil("goods $goodsId on Home") { position() >= 0 }
        // A reload after login may reset the list: scroll again until the row is laid out.
        waitUntil("goods row") {
            rv.scrollToPosition(position().coerceAtLeast(0))
            layOut(rv)
            position() >= 0 && rv.findViewHolderForAdapterPosition(position()) != null
        }
        tap(rv.findViewHolderForAdapterPosition(position())!!.itemView)
        val details = next(main) as GoodsDetailsActivity
        waitUntil("details of $goodsId") { details.page().tvGoodsName.text.isNotEmpty() }
        return details
    }

    // The spec dialog that a details button opened.
    fun specDialog(button: View): AddToCartDialog {
        tap(button)
        val dialog = latestDialog() as AddToCartDialog
        assertTrue(dialog.isShowing)
        return dialog
    }

    fun chip(dialog: AddToCartDialog, index: Int): View {
        val rv = dialog.binding.rvCategory
        waitUntil("spec chips") { layOut(rv); rv.findViewHolderForAdapterPosition(index) != null }
        return rv.findViewHolderForAdapterPosition(index)!!.itemView
    }

    fun setNum(view: ShopCarNumberView, num: Int) =
        view.findViewById<TextView>(R.id.et_content).setText(num.toString())

    fun icon(details: GoodsDetailsActivity) = shadowOf(details.page().tvCollect.compoundDrawables[1]).createdFromResId

    fun api() = AuthRepository().apiService()

    // A user known to the server (logged in once through the API), to be bound as an inviter.
    fun inviter(phone: String = "13900000500") = phone.also {
        runBlocking { api().sendRegisterSms(it, 2); api().phoneLogin(it, AppDriver.server.lastSmsCode(it)!!, "") }
    }

    // Orders need a bound inviter, else the server answers C0320.
    fun bindInviter() = runBlocking { api().bindInvite(inviter()) }

    // Activities of earlier tests are never destroyed and would take the one-shot events of the
    // shared bus: each test starts with fresh channels.
    fun freshBus() = LiveEventBus.channels.clear()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()
}

@RunWith(RobolectricTestRunner::class)
class GoodsTest {
    @Before
    fun freshBus() = Shop.freshBus()

    private fun webUrl(from: android.app.Activity): String? =
        shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == WebActivity::class.java.name }?.getStringExtra("url")

    // H4: a goods tapped on Home shows its carousel, description, price, spec, badge and favourite icon.
    @Test
    fun detailsShowTheTappedGoods() {
        val main = toMain()
        val apples = Shop.openGoods(main, 1)
        with(apples.page()) {
            assertEquals("Fuji Apples", tvGoodsName.text.toString())
            assertEquals("¥9.90", tvPrice.text.toString())
            assertEquals(View.VISIBLE, tvOriginalPrice.visibility)
            assertEquals("原价¥12.00", tvOriginalPrice.text.toString())
            assertEquals("500 g, 1件", tvSpec.text.toString())
            assertEquals(3, apples.bannerAdapter.items.size)
            assertEquals(View.VISIBLE, bannerIndicator.visibility)
            bannerPager.setCurrentItem(bannerPager.currentItem + 1, false)
            assertEquals(1, apples.bannerPosition.mod(3))
            assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("<p>Crisp, sweet apples picked this week.</p>"))
            assertEquals(View.GONE, tvCartNum.visibility)
            assertEquals(MipmapIds.details_icon_collect_default, Shop.icon(apples))
            tap(ivBack)
        }
        assertTrue(apples.isFinishing)
        // A goods whose only spec has no original price hides that line.
        val bananas = Shop.openGoods(main, 3)
        with(bananas.page()) {
            assertEquals("Bananas", tvGoodsName.text.toString())
            assertEquals("¥6.50", tvPrice.text.toString())
            assertEquals(View.GONE, tvOriginalPrice.visibility)
            assertEquals("1 bunch, 1件", tvSpec.text.toString())
        }
    }

    // H5: the favourite icon adds and removes the goods, and the server keeps it between visits.
    @Test
    fun favouriteAddsAndRemoves() {
        val main = toMain()
        AppDriver.login(main, "13900000501")
        val details = Shop.openGoods(main, 2)
        tap(details.page().tvCollect)
        waitUntil("icon selected") { Shop.icon(details) == MipmapIds.details_icon_collect_selected }
        tap(details.page().ivBack)
        val again = Shop.openGoods(main, 2)
        assertEquals(MipmapIds.details_icon_collect_selected, Shop.icon(again))
        tap(again.page().tvCollect)
        waitUntil("icon default") { Shop.icon(again) == MipmapIds.details_icon_collect_default }
        val favourites = runBlocking { Shop.api().getCollectionList(1) }.data!!.list
        assertTrue(favourites.isEmpty())
    }

    // H6: a spec picked in the dialog changes the price there and on the page; the quantity follows.
    @Test
    fun specDialogChangesPriceAndQuantity() {
        val main = toMain()
        val details = Shop.openGoods(main, 1)
        val b = details.page()
        val dialog = Shop.specDialog(b.tvSpec)
        assertFalse(dialog.binding.carNumberView.findViewById<View>(R.id.iv_sub).isEnabled)
        assertEquals(View.INVISIBLE, dialog.binding.tvAddCar.visibility)
        assertEquals(View.VISIBLE, dialog.binding.tvBottomAddCar.visibility)
        assertEquals(View.VISIBLE, dialog.binding.tvBottomBuy.visibility)
        tap(Shop.chip(dialog, 1))
        assertEquals("¥34.00", dialog.binding.tvPrice.text.toString())
        assertEquals("¥34.00", b.tvPrice.text.toString())
        assertEquals(View.GONE, b.tvOriginalPrice.visibility)
        tap(dialog.binding.carNumberView.findViewById(R.id.iv_add))
        assertEquals("2 kg, 2件", b.tvSpec.text.toString())
        dialog.dismiss()
        // Opened again, the dialog keeps the chosen spec and quantity.
        val reopened = Shop.specDialog(b.tvSpec)
        assertEquals("¥34.00", reopened.binding.tvPrice.text.toString())
        assertEquals(2, reopened.binding.carNumberView.currentValue)
    }

    // H7: adding to the cart from two goods raises the badge by the quantities added.
    @Test
    fun addToCartRaisesTheBadge() {
        val main = toMain()
        AppDriver.login(main, "13900000502")
        val apples = Shop.openGoods(main, 1)
        val dialog = Shop.specDialog(apples.page().tvAddCar)
        assertEquals("加入购物车", dialog.binding.tvAddCar.text.toString())
        tap(dialog.binding.carNumberView.findViewById(R.id.iv_add))
        tap(dialog.binding.tvAddCar)
        assertFalse(dialog.isShowing)
        val badge = apples.page().tvCartNum
        waitUntil("badge 2") { badge.visibility == View.VISIBLE && badge.text.toString() == "2" }
        tap(apples.page().ivBack)
        val oranges = Shop.openGoods(main, 2)
        assertEquals("2", oranges.page().tvCartNum.text.toString())
        tap(Shop.specDialog(oranges.page().tvAddCar).binding.tvAddCar)
        waitUntil("badge 3") { oranges.page().tvCartNum.text.toString() == "3" }
        val cart = runBlocking { Shop.api().getShoppingCartList() }.data!!
        assertEquals(listOf("Navel Oranges" to 1, "Fuji Apples" to 2), cart.map { it.goodsName to it.num })
    }

    // H8 + S3: buy now from a user with no inviter (C0320) opens the invite page of type 1, which
    // closes once an inviter is bound; buy now again places a pre-order of the chosen spec and opens
    // the order-confirm page.
    @Test
    fun buyNowOpensOrderConfirm() {
        val main = toMain()
        AppDriver.login(main, "13900000503")
        val inviter = Shop.inviter()
        val details = Shop.openGoods(main, 4)
        tap(Shop.specDialog(details.page().tvBuy).binding.tvAddCar)
        val invite = AppDriver.opened(InviteActivity::class.java) { it.getIntExtra("type", 0) == 1 }
        waitUntil("message") { Shop.toast() == "bind an inviter before placing an order" }
        (invite.binding as InviteBinding).etPhone.setText(inviter)
        tap((invite.binding as InviteBinding).tvNextBtn)
        tap(latestDialog()!!.findViewById(R.id.tv_sure))
        waitUntil("invite page closed") { invite.isFinishing }
        val dialog = Shop.specDialog(details.page().tvBuy)
        assertEquals("立即购买", dialog.binding.tvAddCar.text.toString())
        tap(dialog.binding.tvAddCar)
        assertTrue(AppDriver.opened(WebActivity::class.java).intent.getStringExtra("url")!!.contains("order/confirm"))
        val order = runBlocking { Shop.api().getOrderList("", 1) }.data!!.list.single()
        assertEquals(1, order.orderType)
        assertEquals("Green Grapes", order.goodsOrder.single().goodsName)
    }

    // H9: after two lines are added, the cart icon on the details page closes it and shows the
    // Cart tab with those lines and their total.
    @Test
    fun cartIconShowsTheCartTab() {
        val main = toMain()
        AppDriver.login(main, "13900000504")
        val details = Shop.openGoods(main, 5)
        tap(Shop.specDialog(details.page().tvAddCar).binding.tvAddCar)
        val dialog = Shop.specDialog(details.page().tvAddCar)
        tap(Shop.chip(dialog, 1))
        tap(dialog.binding.tvAddCar)
        waitUntil("badge 2") { details.page().tvCartNum.text.toString() == "2" }
        tap(details.page().tvShopCar)
        assertTrue(details.isFinishing)
        waitUntil("cart tab") { main.findViewById<ViewPager2>(R.id.viewPager).currentItem == 1 }
        assertEquals(R.id.navigation_car, main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
        val cart = main.supportFragmentManager.fragments.filterIsInstance<CartFragment>().first()
        val rv = cart.binding.rvGoods
        fun spec(i: Int) = (rv.findViewHolderForAdapterPosition(i) as? CartItemViewHolder)?.binding?.tvType?.text.toString()
        waitUntil("two lines shown") { Shop.layOut(rv); rv.visibility == View.VISIBLE && spec(0) == "4 boxes" && spec(1) == "1 box" }
        tap(cart.binding.tvSelectedAll)
        assertEquals("¥56.00", cart.binding.tvPriceInfo.text.toString())
    }

    // Refusals: more than the stock is refused with the server's message and changes nothing;
    // a favourite without login opens the login page.
    @Test
    fun refusedRequestsChangeNothing() {
        val main = toMain()
        val knife = Shop.openGoods(main, 12)
        tap(knife.page().tvCollect)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil("login page") { app.peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertEquals(MipmapIds.details_icon_collect_default, Shop.icon(knife))
        tap(knife.page().ivBack)

        AppDriver.login(main, "13900000505")
        Shop.bindInviter()
        val details = Shop.openGoods(main, 12)
        val add = Shop.specDialog(details.page().tvAddCar)
        Shop.setNum(add.binding.carNumberView, 31)
        tap(add.binding.tvAddCar)
        waitUntil("refusal") { Shop.toast()?.contains("30") == true }
        assertEquals(View.GONE, details.page().tvCartNum.visibility)
        val buy = Shop.specDialog(details.page().tvBuy)
        Shop.setNum(buy.binding.carNumberView, 40)
        ShadowToast.reset()
        tap(buy.binding.tvAddCar)
        waitUntil("refusal") { Shop.toast()?.contains("left") == true }
        assertEquals(null, webUrl(details))
        assertTrue(runBlocking { Shop.api().getOrderList("", 1) }.data!!.list.isEmpty())
    }
}
