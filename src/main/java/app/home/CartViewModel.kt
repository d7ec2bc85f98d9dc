package app.home

import androidx.lifecycle.viewModelScope
import app.api.requests.AuthRepository
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 购物车 ViewModel
 *
 * StateFlow + 协程。
 *
 * @param repository 数据仓库
 */
class CartViewModel(val repository: AuthRepository) : BaseViewModel() {

    /** 购物车条目列表 */
    private val _cartItems = MutableStateFlow<List<CartItem>>(emptyList())
    val cartItems: StateFlow<List<CartItem>> = _cartItems

    /** 购物车条目列表，供点选、全选与改数量直接写入 */
    val mutableCartItems: MutableStateFlow<List<CartItem>> = _cartItems

    /** 结算下单成功，待打开确认订单页 */
    val orderPlaced = MutableStateFlow(false)

    /** 已选商品总金额 */
    private val _total = MutableStateFlow(0.0)
    val total: StateFlow<Double> = _total

    /** 已选商品总数量 */
    private val _count = MutableStateFlow(0)
    val count: StateFlow<Int> = _count

    /** 是否全选 */
    private val _allChecked = MutableStateFlow(false)
    val allChecked: StateFlow<Boolean> = _allChecked

    /**
     * 重新计算已选商品的总金额和总数量。
     */
    fun recalculateTotals() {
        // Unselected items are skipped, so with nothing selected both totals become 0.
        val list = _cartItems.value.filter { it.isSelected }
        var totalPrice = 0.0
        var totalCount = 0
        for (item in list) {
            // Example: 2.5 × 3 plus 10.0 × 1 gives a total of 17.5 and a count of 4.
            totalPrice += (item.price * item.quantity)
            totalCount += item.quantity
        }
        _total.value = totalPrice
        _count.value = totalCount
        // Select all shows checked once every line is selected.
        _allChecked.value = list.isNotEmpty() && list.size == _cartItems.value.size
    }

    /**
     * 在协程中加载购物车列表。
     */
    fun loadCart(isOnline: Boolean) {
        // Tied to viewModelScope, so the load is cancelled when the view model is cleared.
        viewModelScope.launch {
            loadCartCoroutine(isOnline, this@CartViewModel)
        }
    }

    /**
     * Runs once the order-confirm page has opened: the flag goes back to false, so the next order
     * opens it again, and the totals follow the current list.
     */
    fun recalculate() {
        orderPlaced.value = false
        recalculateTotals()
    }
}
