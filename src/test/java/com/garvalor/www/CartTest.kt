/*
 * Robolectric tests of the Cart tab, each run as a user would. A test reaches the main screen with
 * AppDriver.toMain, logs in its own phone number, puts lines in the cart through the app's API
 * service instead of the UI, then opens the Cart tab and works on rows by adapter position. Rows
 * show newest first, so row 0 is the last line added. Every test checks what the screen shows and,
 * where a change should be saved, the server's cart as read back by serverCart.
 */
package com.garvalor.www

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ItemShopCartInfoBinding
import app.home.CartFragment
import app.home.CartItemViewHolder
import com.garvalor.www.AppDriver.tap
import com.garvalor.www.AppDriver.toMain
import com.garvalor.www.AppDriver.waitUntil
import com.garvalor.www.models.data.AddCarData
import com.garvalor.www.ui.web.WebActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CartTest {
    @Before
    fun freshBus() = Shop.freshBus()

    // Logs a new user in and puts cart lines in through the app's own API service: (goods, spec, quantity).
    private fun mainWithCart(phone: String, vararg lines: Triple<Int, Int, Int>): MainActivity {
        val main = toMain()
        // Login comes before addLines so the lines go into this phone's cart.
        AppDriver.login(main, phone)
        addLines(*lines)
        return main
    }

    private fun addLines(vararg lines: Triple<Int, Int, Int>) = runBlocking {
        for ((goods, spec, num) in lines) {
            // The spec is an index into the goods' price list: Triple(2, 1, 2) takes the second
            // price of goods 2 and adds 2 of it; an index past the list throws.
            val priceId = Shop.api().getGoodsInfo(goods.toString()).data!!.prices[spec].id
            // runBlocking finishes each add before the next, so the cart's order is the order of
            // the triples.
            Shop.api().addShoppingCart(AddCarData(num, priceId))
        }
    }

    // The Cart tab, once it shows [rows] lines (newest first).
    private fun openCart(main: MainActivity, rows: Int): CartFragment {
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_car
        // Page 1 of the pager is the Cart tab.
        waitUntil("cart tab") { main.findViewById<ViewPager2>(R.id.viewPager).currentItem == 1 }
        val cart = main.supportFragmentManager.fragments.filterIsInstance<CartFragment>().first()
        // An empty cart hides the list, as C1 asserts, so visibility is awaited only when rows are
        // expected.
        waitUntil("$rows cart lines") { cart.adapter.currentList.size == rows && (rows == 0 || cart.binding.rvGoods.visibility == View.VISIBLE) }
        return cart
    }

    private fun row(cart: CartFragment, index: Int): ItemShopCartInfoBinding {
        val rv: RecyclerView = cart.binding.rvGoods
        // Holders exist only for laid-out positions, so the list is laid out again on every poll.
        waitUntil("row $index") { Shop.layOut(rv); rv.findViewHolderForAdapterPosition(index) != null }
        return (rv.findViewHolderForAdapterPosition(index) as CartItemViewHolder).binding
    }

    private fun total(cart: CartFragment) = cart.binding.tvPriceInfo.text.toString()

    /**
     * The server's lines as (name, quantity) pairs, in its own order.
     */
    private fun serverCart() = runBlocking { Shop.api().getShoppingCartList() }.data!!.map { it.goodsName to it.num }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        // Depth-first search in child order; the first TextView with exactly that text wins.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    // C1: an empty cart shows its placeholder whose button goes to Home; lines added show with name, spec and price.
    @Test
    fun cartListsLinesAndEmptyGoesHome() {
        val main = toMain()
        AppDriver.login(main, "13900000601")
        val cart = openCart(main, 0)
        // The empty placeholder's button, found by its text because the test has no id for it.
        val goShopping = findText(cart.requireView(), "去逛逛")!!
        assertEquals(View.GONE, cart.binding.rvGoods.visibility)
        tap(goShopping)
        waitUntil("home tab") { main.findViewById<ViewPager2>(R.id.viewPager).currentItem == 0 }

        addLines(Triple(1, 0, 1), Triple(2, 1, 2))
        openCart(main, 2)
        // Newest first: row 0 is goods 2, spec 1, added with quantity 2.
        with(row(cart, 0)) {
            assertEquals(listOf("Navel Oranges", "3 kg", "¥42.00"), listOf(tvName, tvType, tvPrice).map { it.text.toString() })
            assertEquals(2, numberView.currentValue)
        }
        assertEquals("Fuji Apples", row(cart, 1).tvName.text.toString())
        assertEquals(View.GONE, (goShopping.parent as View).visibility)
    }

    // C2: selecting lines and select all make the total follow; select all again clears it.
    @Test
    fun selectionMakesTheTotal() {
        val main = mainWithCart("13900000602", Triple(1, 0, 2), Triple(2, 0, 1))
        val cart = openCart(main, 2)
        // Nothing is selected at first, so the total is zero and pay is off.
        assertEquals("¥0.00", total(cart))
        assertFalse(cart.binding.tvPay.isEnabled)
        // Row 1 is the older line, goods 1 at ¥9.90 × 2 = ¥19.80.
        tap(row(cart, 1).ivSelect)
        assertEquals("¥19.80", total(cart))
        assertTrue(cart.binding.tvPay.isEnabled)
        waitUntil("row shown selected") { row(cart, 1).ivSelect.isSelected }
        tap(cart.binding.tvSelectedAll)
        // Adding goods 2's first spec × 1 gives ¥35.60, so that price is ¥15.80.
        assertEquals("¥35.60", total(cart))
        assertTrue(cart.binding.tvSelectedAll.isSelected)
        tap(cart.binding.tvSelectedAll)
        assertEquals("¥0.00", total(cart))
        assertFalse(cart.binding.tvSelectedAll.isSelected)
        assertFalse(cart.binding.tvPay.isEnabled)
    }

    // C3: a changed quantity is saved and the total follows; more than the stock is refused and
    // the stored quantity shows again; less than 1 is raised to 1.
    @Test
    fun quantityChangeIsSaved() {
        val main = mainWithCart("13900000603", Triple(1, 0, 1))
        val cart = openCart(main, 1)
        tap(row(cart, 0).ivSelect)
        // Quantity 1 becomes 2: 2 × ¥9.90 = ¥19.80, the line being selected.
        tap(row(cart, 0).numberView.findViewById(R.id.iv_add))
        assertEquals("¥19.80", total(cart))
        // The save goes out on a request, so the server is polled.
        waitUntil("quantity saved") { serverCart() == listOf("Fuji Apples" to 2) }

        row(cart, 0).numberView.findViewById<TextView>(R.id.et_content).setText("999")
        waitUntil("refusal") { Shop.toast()?.contains("left") == true }
        // The field goes back to the stored 2 and the total does not move.
        waitUntil("stored quantity shown") { row(cart, 0).numberView.currentValue == 2 }
        assertEquals("¥19.80", total(cart))
        assertEquals(listOf("Fuji Apples" to 2), serverCart())

        // A typed 0 is raised to the least quantity, 1, so the line stays in the cart.
        row(cart, 0).numberView.findViewById<TextView>(R.id.et_content).setText("0")
        // The clamp to 1 shows at once; the save comes later.
        assertEquals(1, row(cart, 0).numberView.currentValue)
        waitUntil("quantity 1 saved") { serverCart() == listOf("Fuji Apples" to 1) }
    }

    // C4: manage mode turns pay into delete, which removes the selected lines.
    @Test
    fun manageModeRemovesSelected() {
        // Row 0 will be goods 7 (quantity 3), the newer line; Bananas, added first, is row 1.
        val main = mainWithCart("13900000604", Triple(3, 0, 1), Triple(7, 0, 3))
        val cart = openCart(main, 2)
        tap(cart.binding.tvManage)
        assertEquals("完成", cart.binding.tvManage.text.toString())
        assertEquals("删除", cart.binding.tvPay.text.toString())
        // Quantity controls are hidden while managing.
        assertEquals(View.GONE, row(cart, 0).numberView.visibility)
        tap(row(cart, 0).ivSelect)
        tap(cart.binding.tvPay)
        waitUntil("one line left") { cart.adapter.currentList.size == 1 }
        assertEquals("Bananas", row(cart, 0).tvName.text.toString())
        assertEquals(listOf("Bananas" to 1), serverCart())
        tap(cart.binding.tvManage)
        assertEquals("去结算", cart.binding.tvPay.text.toString())
    }

    // C5: check out orders the selected lines (orderType 2) and opens the order-confirm page;
    // the line not selected stays in the cart.
    @Test
    fun checkoutOrdersSelectedLines() {
        // Newest first, rows are goods 10, 9 and 8; rows 0 and 2 are Broccoli and Baby Spinach,
        // one each, ¥13.10 together.
        val main = mainWithCart("13900000605", Triple(8, 0, 1), Triple(9, 0, 2), Triple(10, 0, 1))
        // Without a bound inviter the order would be refused with C0320.
        Shop.bindInviter()
        val cart = openCart(main, 3)
        tap(row(cart, 0).ivSelect)
        tap(row(cart, 2).ivSelect)
        assertEquals("¥13.10", total(cart))
        tap(cart.binding.tvPay)
        assertTrue(AppDriver.opened(WebActivity::class.java).intent.getStringExtra("url")!!.contains("order/confirm"))
        // single() fails unless this new user has exactly one order.
        val order = runBlocking { Shop.api().getOrderList("", 1) }.data!!.list.single()
        assertEquals(2, order.orderType)
        assertEquals(setOf("Baby Spinach" to 1, "Broccoli" to 1), order.goodsOrder.map { it.goodsName to it.num }.toSet())
        // Ordered lines leave the server's cart; only Carrots, not selected, stays.
        assertEquals(listOf("Carrots" to 2), serverCart())
    }
}
