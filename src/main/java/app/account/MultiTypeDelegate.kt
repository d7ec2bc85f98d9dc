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
import androidx.lifecycle.viewModelScope
import app.databinding.LoginBinding
import app.home.CartFragment
import app.home.CartItem
import app.home.CartItemSuspend
import app.web.OnNumberChangedListener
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
class MultiTypeDelegate : LoginConfirmListener, OnNumberChangedListener, androidx.emoji2.text.o_2, P.x_2, i1.i, r0.a_2 {

    val type: Int
    var first: Any? = null
    var second: Any? = null

    /**
     * Single-target form: first is always cleared and the target goes in second.
     */
    constructor(target: Any?, type: Int) {
        this.type = type
        this.first = null
        this.second = target
    }

    /**
     * Two-value form: extra goes in first and the target in second.
     */
    constructor(target: Any?, extra: Any?, type: Int, flag: Boolean) {
        this.type = type
        this.first = extra
        this.second = target
    }

    /**
     * Selection form (type 3): first keeps the delegate, and second keeps a tracker fed the
     * content adapter and then the delegate.
     */
    constructor(contentAdapter: L0.d_2, delegate: P0.c_2) {
        this.type = 3
        this.first = delegate
        val factories: MutableList<Any?> = ArrayList(0)
        val callbacks: MutableList<Any?> = ArrayList(0)
        val selectionTracker = androidx.recyclerview.widget.k_2()
        this.second = selectionTracker
        selectionTracker.r(contentAdapter)
        selectionTracker.r(delegate)
        val selector = L0.e_2(this)
        var listeners = contentAdapter.g
        // Reuses the adapter's existing listener list, creating one only when it is null.
        if (listeners == null) listeners = ArrayList()
        // The selector is added only if no equal entry is already present.
        if (!listeners.contains(selector)) {
            listeners.add(selector)
        }
        // Writes the list back, so a newly created list becomes the adapter's own.
        contentAdapter.g = listeners
    }

    /**
     * Map form (type 18): createInstanceCreator reads the map from first, and toString prints it.
     */
    constructor(config: Map<*, *>) {
        this.type = 18
        this.second = B1.b_2.a
        this.first = config
    }

    constructor(type: Int, factory: Any?, extras: Any?) {
        this.type = type
        this.first = factory
        this.second = extras
    }

    /**
     * Gradient form: colours and positions are paired by index, so positions must be at least as
     * long as colours. Elements that aren't Int or Float throw ClassCastException, and empty lists
     * give empty arrays.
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
     * Two stops, with the start colour at 0.0 and the end colour at 1.0.
     */
    constructor(startColor: Int, endColor: Int) {
        this.type = 2
        this.first = intArrayOf(startColor, endColor)
        this.second = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Three stops, with the centre colour at 0.5, halfway between the ends.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        this.type = 2
        this.first = intArrayOf(startColor, centerColor, endColor)
        this.second = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * Text form (type 9): the watcher is attached before the shared editable factory is installed.
     */
    constructor(editText: EditText) {
        this.type = 9
        this.first = editText
        val watcher = c0.i(editText)
        this.second = watcher
        editText.addTextChangedListener(watcher)
        // Lazily create the shared editable factory (double-checked under its lock).
        if (c0.a_2.b == null) {
            synchronized(c0.a_2.a) {
                if (c0.a_2.b == null) {
                    val factory = c0.a_2()
                    try {
                        // The class is looked up without being initialised, and a lookup failure
                        // is swallowed so construction still completes.
                        c0.a_2.c = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            c0.a_2::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    c0.a_2.b = factory
                }
            }
        }
        editText.setEditableFactory(c0.a_2.b)
    }

    constructor(type: Int) {
        this.type = type
        // Type 17 leaves both slots null; every other type gets two empty Rects.
        when (type) {
            17 -> {
            }
            else -> {
                first = Rect()
                second = Rect()
            }
        }
    }

    // Picks an object factory: no-arg constructor, a known collection or map type, else a fallback.
    fun createInstanceCreator(type: C1.a_2): y1.n_2 {
        // Requires the map form. An entry for either the generic type or the raw class throws
        // ClassCastException.
        val creatorMap = first as Map<Any?, Any?>
        val genericType = type.b
        if (creatorMap[genericType] != null) {
            throw ClassCastException()
        }
        val received = type.a
        if (creatorMap[received] != null) {
            throw ClassCastException()
        }

        var creator: y1.n_2? = null
        var ctor: com.google.android.material.button.g_2? = null
        try {
            // Throws NoSuchMethodException when there is no no-arg constructor, and that case
            // falls through to the collection and map checks.
            val declaredConstructor: AccessibleObject = received.getDeclaredConstructor()
            // An inaccessible constructor is handed to the accessor in second before use.
            if (!declaredConstructor.isAccessible) {
                (second as B1.b_2).a(declaredConstructor)
            }
            ctor = com.google.android.material.button.g_2(declaredConstructor, 11)
        } catch (e: NoSuchMethodException) {
        }
        if (ctor != null) {
            return ctor
        }

        // Order matters because narrower types are tested first, e.g. SortedSet and EnumSet before
        // Set.
        if (Collection::class.java.isAssignableFrom(received)) {
            creator = when {
                SortedSet::class.java.isAssignableFrom(received) -> y1.e_2(2)
                EnumSet::class.java.isAssignableFrom(received) -> com.google.android.material.button.g_2(genericType, 12)
                Set::class.java.isAssignableFrom(received) -> y1.e_2(3)
                Queue::class.java.isAssignableFrom(received) -> y1.e_2(4)
                else -> y1.e_2(5)
            }
        } else if (Map::class.java.isAssignableFrom(received)) {
            creator = when {
                // ConcurrentNavigableMap must precede ConcurrentMap and SortedMap, since it
                // extends both.
                ConcurrentNavigableMap::class.java.isAssignableFrom(received) -> y1.e_2(6)
                ConcurrentMap::class.java.isAssignableFrom(received) -> q1.e_2(28)
                SortedMap::class.java.isAssignableFrom(received) -> q1.e_2(29)
                // A parameterised map whose key type isn't String-assignable gets a different
                // creator from String-keyed or raw maps.
                genericType is ParameterizedType && !String::class.java.isAssignableFrom(
                    y1.d_2.g(y1.d_2.b(genericType.actualTypeArguments[0]))
                ) -> y1.e_2(0)
                else -> y1.e_2(1)
            }
        }

        // Types that are neither collections nor maps, and have no no-arg constructor, use the
        // fallback.
        return creator ?: U.g_2(genericType, received)
    }

    override fun b(): Any? {
        return first as androidx.emoji2.text.y_2?
    }

    fun onActionModeDestroyed(mode: l.a_2) {
        val internal = first as C.i
        val wrapped = internal.b(mode)
        (internal.a as ActionMode.Callback).onDestroyActionMode(wrapped)
        val delegate = second as androidx.appcompat.app.E_2
        if (delegate.w != null) {
            delegate.l.decorView.removeCallbacks(delegate.x)
        }
        if (delegate.v != null) {
            delegate.y?.b()
            val viewPropertyAnimatorCompat = P.d0_2.a(delegate.v)
            viewPropertyAnimatorCompat.a(0.0f)
            // The new animator replaces y so that a later call acts on the latest one.
            delegate.y = viewPropertyAnimatorCompat
            viewPropertyAnimatorCompat.d(androidx.appcompat.app.t_2(this, 2))
        }
        delegate.u = null
        val group = delegate.A
        val i = P.d0_2.a
        P.O_2.c(group)
        delegate.H()
    }

    fun onActionModePrepared(mode: l.a_2, menu: m.k_2): Boolean {
        val delegate = second as androidx.appcompat.app.E_2
        val group = delegate.A
        val i = P.d0_2.a
        P.O_2.c(group)
        val internal = first as C.i
        val wrapped = internal.b(mode)
        val cache = internal.b_3 as androidx.collection.l_2
        // Wrapped menus are cached per menu, so repeated prepare calls reuse one wrapper.
        var actionMode = cache[menu] as Menu?
        if (actionMode == null) {
            actionMode = m.z_2(internal.d as Context, menu)
            cache.put(menu, actionMode)
        }
        return (internal.a as ActionMode.Callback).onPrepareActionMode(wrapped, actionMode)
    }

    override fun e(): ViewGroup.LayoutParams {
        val a = second as ExtendedFloatingActionButton
        var h = a.I
        // A stored height of 0 is treated as wrap content, and the width always matches the
        // parent.
        if (h == 0) h = WRAP_CONTENT
        return ViewGroup.LayoutParams(MATCH_PARENT, h)
    }

    /**
     * Copy-on-write update retried until compareAndSet succeeds, so a concurrent change to the
     * list is not overwritten.
     */
    override fun onNumberChanged(id: Int) {
        val fragment = first as CartFragment
        val data = fragment.viewModel
        val item = second as CartItem
        val itemId = item.id
        var current: List<CartItem>
        var list: MutableList<CartItem>
        var updated: CartItem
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
        // Persisting starts only after the local list has been swapped in.
        data.viewModelScope.launch {
            CartItemSuspend(data, itemId, id).invoke()
        }
    }

    fun dispatchResult(v: M.g_2) {
        val uiCb = v.b
        val resultCode = uiCb
        (second as Handler).post(if (resultCode == 0) {
            E.e_2(3, first as B0.b_2, v.a)
        } else {
            M.a_2(first as B0.b_2, resultCode, 0)
        })
    }

    override fun getHeight(): Int {
        val h = second
        var heightComp = h as ExtendedFloatingActionButton
        val size = heightComp.I
        val bottomBinder = (first as i1.d_2).b
        // For MATCH_PARENT the height is the parent's height minus its vertical padding and this
        // view's vertical margins, e.g. 800 − 32 − 16 = 752. The measured height is used instead
        // if the parent isn't a View or wraps its content.
        return when (size) {
            MATCH_PARENT -> {
                val parent = h.parent
                if (parent !is View) bottomBinder.measuredHeight
                else {
                    val lp = parent.layoutParams
                    if (lp?.height == WRAP_CONTENT) bottomBinder.measuredHeight
                    else {
                        val vertPad = parent.paddingTop + parent.paddingBottom
                        val m = if (h.layoutParams is MarginLayoutParams) {
                            val mlp = h.layoutParams as MarginLayoutParams?
                            mlp?.let { it.topMargin + it.bottomMargin } ?: 0
                        } else 0
                        parent.height - m - vertPad
                    }
                }
            }
            // 0 is treated the same as WRAP_CONTENT.
            0, WRAP_CONTENT -> bottomBinder.measuredHeight
            else -> size
        }
    }

    override fun getPaddingEnd(): Int {
        return (second as ExtendedFloatingActionButton).B
    }

    override fun getPaddingStart(): Int {
        return (second as ExtendedFloatingActionButton).A
    }

    override fun getRoot(): View {
        return when (type) {
            15 -> first as ConstraintLayout
            else -> first as LinearLayout
        }
    }

    override fun getWidth(): Int {
        val h = second
        var widthComp = h as ExtendedFloatingActionButton
        val a = widthComp.parent is View
        val r = first as i1.d_2
        // The width is the parent's width minus its horizontal padding and this view's margins.
        // The stored size is not consulted here, unlike getHeight.
        return if (!a) {
            r.width
        } else {
            val parent = h.parent as View
            val lp = parent.layoutParams
            if (lp?.width == WRAP_CONTENT) {
                r.width
            } else {
                val horizPad = parent.paddingLeft + parent.paddingRight
                val m = if (h.layoutParams is MarginLayoutParams) {
                    val mlp = h.layoutParams as MarginLayoutParams?
                    mlp?.let { it.leftMargin + it.rightMargin } ?: 0
                } else 0
                parent.width - m - horizPad
            }
        }
    }

    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = second as CardView
        val rect = cardView.d
        rect.set(left, top, right, bottom)
        val rect2 = cardView.c
        // The requested padding is stored in d, and the applied padding adds the insets in c, e.g.
        // 8 plus 4 gives 12.
        CardView.e(cardView, left + rect2.left, top + rect2.top, right + rect2.right, bottom + rect2.bottom)
    }

    override fun i(charSequence: CharSequence, lo: Int, hi: Int, metadata: androidx.emoji2.text.v_2): Boolean {
        // Metadata with bit 4 set adds no span but still returns true.
        if ((metadata.c and 4) > 0) {
            return true
        }
        // The spannable is created lazily on the first span, copying non-Spannable input. 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE.
        if (this.first as androidx.emoji2.text.y_2? == null) {
            this.first = androidx.emoji2.text.y_2((charSequence as? Spannable) ?: SpannableString(charSequence))
        }
        (this.first as androidx.emoji2.text.y_2).setSpan(androidx.emoji2.text.w_2(metadata), lo, hi, 33)
        return true
    }

    fun setValue(value: O0.c_2) {
        (first as P0.c_2).t(value)
    }

    override fun l(view: View, windowInsets: P.N0_2): P.N0_2 {
        // Builds a fresh copy of the four stored values, so the callee's changes never reach
        // second.
        val initialFrame = com.google.android.material.internal.x_2()
        initialFrame.a = (second as com.google.android.material.internal.x_2).a
        initialFrame.b = (second as com.google.android.material.internal.x_2).b
        initialFrame.c = (second as com.google.android.material.internal.x_2).c
        initialFrame.d = (second as com.google.android.material.internal.x_2).d
        return (first as com.google.android.material.internal.w_2).b(view, windowInsets, initialFrame)
    }

    override fun submitLogin() {
        val activity = first as LoginActivity
        val binding = activity.getBinding() as LoginBinding
        // The agreement box is checked before login is called with the string held in second.
        binding.agreementCheckBox.check()
        activity.login(second as String)
    }

    override fun toString(): String {
        return when (type) {
            5 -> {
                "Bounds{lower=${first as H.c_2?} upper=${second as H.c_2?}}"
            }
            14 -> {
                val row = first as t.f_2?
                var target = "[ "
                if (row != null) {
                    // For a non-null row, exactly nine entries of h are appended.
                    for (i in 0 until 9) {
                        target = t.e_2.a(target).append((first as t.f_2).h[i]).append(" ").toString()
                    }
                }
                t.e_2.b(target, "] ").append(first as t.f_2?).toString()
            }
            18 -> (first as Map<*, *>).toString()
            else -> super.toString()
        }
    }
}
