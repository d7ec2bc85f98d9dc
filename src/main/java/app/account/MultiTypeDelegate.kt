/*
 * Holds two untyped slots, first and second, whose meaning depends on the type code picked by the
 * constructor, so one class serves as gradient stops, a Rect pair, a paging adapter holder, a view
 * binding, a login listener and a cart quantity listener. Each member casts a slot to the type it
 * expects, so callers must use only the members that match the form they built; a mismatch throws
 * ClassCastException. onNumberChanged rewrites the cart list with a compare-and-set loop,
 * recalculates totals, then launches the server update.
 */
package app.account

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.view.ActionMode
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import android.widget.EditText
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.viewbinding.ViewBinding
import app.databinding.LoginBinding
import app.home.CartFragment
import app.home.CartItem
import app.home.CartItemSuspend
import app.web.OnNumberChangedListener
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.garvalor.www.ui.login.LoginActivity
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import java.lang.reflect.AccessibleObject
import java.lang.reflect.ParameterizedType
import java.util.ArrayList
import java.util.EnumSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import kotlinx.coroutines.launch

// Multi-purpose holder; which members apply depends on [type].
class MultiTypeDelegate : LoginConfirmListener, OnNumberChangedListener, ViewBinding {

    /**
     * Fixed at construction; getRoot and toString branch on it to decide how to read the slots.
     */
    val type: Int
    var first: Any? = null
    var second: Any? = null

    // The paging form's ConcatAdapter (content, then the load-more footer), set on the list.
    val adapter: ConcatAdapter get() = second as ConcatAdapter

    /**
     * Only second is filled; first stays null.
     */
    constructor(target: Any?, type: Int) {
        this.type = type
        this.first = null
        this.second = target
    }

    constructor(target: Any?, extra: Any?, type: Int, flag: Boolean) {
        this.type = type
        this.first = extra
        this.second = target
    }

    /**
     * Type 3: first keeps the footer adapter so setValue can push load states to it, and second
     * holds the combined adapter exposed through adapter.
     */
    constructor(contentAdapter: BaseQuickAdapter<*, *>, delegate: TrailingLoadStateAdapter<*>) {
        this.type = 3
        this.first = delegate
        val factories: MutableList<Any?> = ArrayList(0)
        val callbacks: MutableList<Any?> = ArrayList(0)
        val selectionTracker = QuickAdapterHelper.Builder(contentAdapter).setTrailingLoadStateAdapter(delegate).build().adapter
        this.second = selectionTracker
    }

    /**
     * Map form (type 18): first holds the map, and toString prints it.
     */
    constructor(config: Map<*, *>) {
        this.type = 18
        this.first = config
    }

    constructor(type: Int, factory: Any?, extras: Any?) {
        this.type = type
        this.first = factory
        this.second = extras
    }

    /**
     * Type 2 builds parallel arrays sized by colors; positions needs at least that many entries,
     * and the elements must be Int and Float, or indexing or casting throws.
     */
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
        this.type = 2
        val size = colors.size
        this.first = IntArray(size)
        this.second = FloatArray(size)
        for (i in 0 until size) {
            (first as IntArray)[i] = colors[i] as Int
            (second as FloatArray)[i] = positions[i] as Float
        }
    }

    /**
     * Two stops at 0 and 1, so red to blue gives colors [red, blue] at positions [0.0, 1.0].
     */
    constructor(startColor: Int, endColor: Int) {
        this.type = 2
        this.first = intArrayOf(startColor, endColor)
        this.second = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * The center color sits at the midpoint, 0.5.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        this.type = 2
        this.first = intArrayOf(startColor, centerColor, endColor)
        this.second = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    constructor(editText: EditText) {
        this.type = 9
        this.first = editText
    }

    /**
     * Type 17 leaves both slots null; every other type gets two fresh empty Rects.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            17 -> {
            }
            else -> {
                first = Rect()
                second = Rect()
            }
        }
    }

    /**
     * The id parameter is written as the new quantity of the cart item held in second, which is
     * matched by its item id.
     */
    override fun onNumberChanged(id: Int) {
        val fragment = first as CartFragment
        val data = fragment.viewModel
        val item = second as CartItem
        val itemId = item.id
        var current: List<CartItem>
        var list: MutableList<CartItem>
        var updated: CartItem
        // Optimistic update: the list is rebuilt from a snapshot and retried if another writer
        // replaced it before compareAndSet; with items [A(id 1, qty 2), B], itemId 1 and id 5, the
        // new list is [A(qty 5), B].
        do {
            current = data.mutableCartItems.value
            list = ArrayList(current.size)
            val iterator0 = current.iterator()
            while (iterator0.hasNext()) {
                val o = iterator0.next()
                updated = o
                if (updated.id == itemId) {
                    updated = updated.copy(quantity = id)
                }
                list.add(updated)
            }
        } while (!data.mutableCartItems.compareAndSet(current, list))
        // Runs once the new list is published.
        data.recalculateTotals()
        // Persists the change in the view model's scope, so it runs after the local update and is
        // cancelled when the view model is cleared.
        data.viewModelScope.launch {
            CartItemSuspend(data, itemId, id).invoke()
        }
    }

    /**
     * Type 15 expects a ConstraintLayout in first; every other type expects a LinearLayout.
     */
    override fun getRoot(): View {
        return when (type) {
            15 -> first as ConstraintLayout
            else -> first as LinearLayout
        }
    }

    /**
     * Only the paging form holds a trailing load-state adapter in first; assigning loadState
     * updates the footer.
     */
    fun setValue(value: LoadState) {
        (first as TrailingLoadStateAdapter<*>).loadState = value
    }

    /**
     * Login form: first is the activity and second the string passed to login.
     */
    override fun submitLogin() {
        val activity = first as LoginActivity
        val binding = activity.binding as LoginBinding
        // Flips the agreement checkbox before login is called.
        binding.agreementCheck.toggle()
        activity.login(second as String)
    }

    /**
     * Type 5 prints the slots as lower and upper Insets, type 18 prints the map, and other types
     * fall back to the default string.
     */
    override fun toString(): String {
        return when (type) {
            5 -> {
                "Bounds{lower=${first as Insets?} upper=${second as Insets?}}"
            }
            18 -> (first as Map<*, *>).toString()
            else -> super.toString()
        }
    }
}
