package app.goods

import accessibility.NodeInfo
import accessibility.NodeProviderApi26
import accessibility.NodeProviderBase
import accessibility.ViewCommand
import android.content.ClipData
import android.content.ClipDescription
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.c0_2
import androidx.appcompat.widget.n1_2
import androidx.appcompat.widget.n_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.emoji2.text.o_2
import androidx.emoji2.text.v_2
import app.account.ConfirmCallback
import app.account.EditTextHelper
import app.collect.OrderListFragment
import app.home.HomeFragment
import app.list.GoodsListFragment
import app.prefs.Navigator
import com.garvalor.www.MainActivity
import com.garvalor.www.ui.goods.ClassifyActivity
import com.garvalor.www.ui.mine.CollectActivity
import com.garvalor.www.ui.mine.FootprintActivity
import com.garvalor.www.ui.splash.SplashActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import compat.ContentBuilder
import compat.ContentInfoApi
import compat.ContentInfoHolder
import compat.ContentSource
import compat.InsetsControllerImpl
import compat.InsetsListener
import compat.ViewRunnable
import compat.WindowInsetsWrapper
import coordinator.ChildParams
import emoji.TextViewHelper
import inputcontent.InputContentApi25
import inputcontent.InputContentBase
import menu.ItemMenu
import menu.MenuCallback
import menu.PresenterCallback
import menu.SubItemMenu
import widget.ValueListener
import java.util.Objects

// Shared implementation; what each member does depends on [kind] and the type of [target].
open class ContentWrapper(@JvmField var target: Any?, @JvmField val kind: Int) :
    ValueListener, ContentBuilder, ConfirmCallback,
    ContentSource, InsetsListener, ViewCommand, PresenterCallback, MenuCallback, c0_2, o_2 {

    /**
     * On API 30 and above the target is an InsetsControllerImpl bound to the view. Below that it
     * is a nested kind-12 wrapper holding the view. Either way this object is kind 13.
     */
    constructor(view: View) : this(
        if (Build.VERSION.SDK_INT >= 30) InsetsControllerImpl(view, 12).also { it.view = view }
        else ContentWrapper(view, 12),
        13
    )

    /**
     * This impl has no view, only the controller, so it still gives kind 13 like the View
     * constructor.
     */
    constructor(controller: WindowInsetsController) :
        this(InsetsControllerImpl(null, 12).also { it.controller = controller }, 13)

    constructor(view: TextView) : this(TextViewHelper(view), 29)

    /**
     * EditText is a TextView, so an argument typed as EditText takes this overload and gets kind
     * 28, never 29.
     */
    constructor(editText: EditText) : this(EditTextHelper(editText), 28)

    /**
     * The target starts null. Only kind 15 fills it here, with a node provider chosen at API 26.
     * Other kinds keep null until target is assigned.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            15 -> target = if (Build.VERSION.SDK_INT >= 26) NodeProviderApi26(this)
                           else NodeProviderBase(this)
        }
    }

    constructor(uri: Uri, description: ClipDescription, linkUri: Uri) : this(
        if (Build.VERSION.SDK_INT >= 25) InputContentApi25(uri, description, linkUri)
        else InputContentBase(uri, description, linkUri),
        17
    )

    constructor(info: ContentInfo) : this(info, 11)

    /**
     * Kind 10 holds a ContentInfo.Builder. build, setExtras, setLinkUri and setFlags cast target
     * to that builder, so they work only on kind 10.
     */
    constructor(data: ClipData, source: Int) : this(ContentInfoApi.newBuilder(data, source), 10)

    companion object {
        @JvmStatic
        fun obtainCollectionInfo(
            rowCount: Int,
            columnCount: Int,
            selectionMode: Int,
            hierarchical: Boolean
        ): ContentWrapper {
            // The argument order differs: obtain takes hierarchical before selectionMode, while
            // this method takes selectionMode first.
            return ContentWrapper(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode),
                14
            )
        }
    }

    /**
     * Closing a submenu closes its whole root menu first. The callback is then told, if one is
     * set.
     */
    override fun onCloseMenu(menu: ItemMenu, allMenusAreClosing: Boolean) {
        if (menu is SubItemMenu) {
            menu.parentMenu.rootMenu().close(false)
        }
        val callback = (target as n_2).e
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    override fun getWrapped(): Any = this

    override fun build(): ContentInfoHolder {
        // The built ContentInfo is wrapped as kind 11, so getClip, getSource, getFlags and
        // toString work on it.
        return ContentInfoHolder(ContentWrapper((target as ContentInfo.Builder).build()))
    }

    override fun getClip(): ClipData = (target as ContentInfo).clip

    override fun perform(view: View): Boolean {
        var handled = false
        when (kind) {
            18 -> {
                val behavior = target as SwipeDismissBehavior<*>
                if (behavior.w(view)) {
                    val rtl = view.layoutDirection == 1
                    val direction = behavior.d
                    // Layout direction 1 is RTL. With width 300: direction 0 in LTR moves +300,
                    // direction 0 in RTL moves -300, and direction 1 in LTR moves -300.
                    view.offsetLeftAndRight(
                        if (direction == 0 && rtl || direction == 1 && !rtl) -view.width else view.width
                    )
                    view.alpha = 0.0f
                    handled = true
                }
                return handled
            }
            else -> {
                val drawer = target as DrawerLayout
                if (DrawerLayout.k(view) && drawer.g(view) != 2) {
                    drawer.b(view)
                    handled = true
                }
                return handled
            }
        }
    }

    override fun onMenuItemSelected(menu: ItemMenu, item: MenuItem): Boolean {
        val listener = (target as ActionMenuView).z
        return listener != null && (listener as n1_2).a.G.a(item)
    }

    /**
     * The passed value is ignored. The count is read back from the picker and -1 is passed as the
     * last argument.
     */
    override fun onValueChanged(value: Int) {
        val dialog = target as SpecDialog
        dialog.onSpecChanged(dialog.priceId, dialog.binding.countPicker.currentValue, -1)
    }

    override fun onValueSelected(value: Int) {}

    override fun getSource(): Int = (target as ContentInfo).source

    override fun setExtras(extras: Bundle?) {
        ContentInfoApi.setExtras(target as ContentInfo.Builder, extras)
    }

    override fun i(sequence: CharSequence, start: Int, end: Int, rasterizer: v_2): Boolean {
        if (TextUtils.equals(sequence.subSequence(start, end), target as String?)) {
            // `and` and `or` apply left to right. This keeps the low two bits and sets 4, so c=1
            // becomes 5 and c=7 stays 7.
            rasterizer.c = rasterizer.c and 3 or 4
            return false
        }
        return true
    }

    override fun onMenuModeChange(menu: ItemMenu) {
        val presenter = (target as ActionMenuView).u
        presenter?.j(menu)
    }

    override fun onOpenSubMenu(menu: ItemMenu): Boolean {
        val presenter = target as n_2
        // Opening the presenter's own menu c returns false and leaves y unchanged.
        if (menu === presenter.c) {
            return false
        }
        // Any submenu other than a SubItemMenu throws ClassCastException here. The item id is
        // recorded before the callback runs.
        presenter.y = (menu as SubItemMenu).item.id
        val callback = presenter.e
        return callback?.onOpenSubMenu(menu) ?: false
    }

    override fun onApplyInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        when (kind) {
            2 -> {
                val layout = target as CoordinatorLayout
                // Objects.equals handles null. Insets equal to the stored ones skip the state
                // update and the relayout.
                if (!Objects.equals(layout.n, insets)) {
                    layout.n = insets
                    val drawStatusBar = insets.topInset() > 0
                    layout.o = drawStatusBar
                    // Drawing stays enabled when there is a top inset or a background to draw.
                    // Otherwise onDraw is skipped.
                    layout.setWillNotDraw(!drawStatusBar && layout.background == null)
                    val impl = insets.impl
                    if (!impl.isConsumed()) {
                        val childCount = layout.childCount
                        for (i in 0 until childCount) {
                            val child = layout.getChildAt(i)
                            if (child.fitsSystemWindows && (child.layoutParams as ChildParams).behavior != null
                                && impl.isConsumed()
                            ) {
                                break
                            }
                        }
                    }
                    layout.requestLayout()
                }
                return insets
            }
            else -> {
                val appBar = target as AppBarLayout
                // When the app bar does not fit system windows, null is stored. Later inset
                // changes then compare equal and cause no relayout.
                val appliedInsets: WindowInsetsWrapper? = if (appBar.fitsSystemWindows) insets else null
                if (!Objects.equals(appBar.g, appliedInsets)) {
                    appBar.g = appliedInsets
                    appBar.setWillNotDraw(!(appBar.u != null && appBar.topInset > 0))
                    appBar.requestLayout()
                }
                // Both branches return the insets unchanged, so dispatch to other views goes on.
                return insets
            }
        }
    }

    override fun getFlags(): Int = (target as ContentInfo).flags

    override fun onConfirm() {
        val activity = target as SplashActivity
        // The main screen starts before the splash finishes. The first-run flag is saved as false
        // only after both.
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
        Navigator.save(false, "isFirst")
    }

    override fun getContentInfo(): ContentInfo = target as ContentInfo

    override fun onStateChanged(state: Int) {}

    override fun setLinkUri(uri: Uri?) {
        ContentInfoApi.setLinkUri(target as ContentInfo.Builder, uri)
    }

    override fun onScrolled(value: Int, fraction: Float) {}

    override fun setFlags(flags: Int) {
        ContentInfoApi.setFlags(target as ContentInfo.Builder, flags)
    }

    open fun createNodeInfo(virtualViewId: Int): NodeInfo? = null

    /**
     * Only kind 11 prints its ContentInfo. Every other kind uses the default Object text.
     */
    override fun toString(): String = when (kind) {
        11 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
        else -> super.toString()
    }

    open fun findFocus(focus: Int): NodeInfo? = null

    fun hideKeyboard() {
        // A null target makes this a no-op.
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    // Requests the next page for the screen held in target.
    fun onLoadMore() {
        when (kind) {
            1 -> {
                val activity = target as ClassifyActivity
                activity.viewModel.loadGoods(classifyId = activity.classifyId?.toString())
            }
            3 -> {
                val viewModel = (target as HomeFragment).viewModel
                // Loading continues while the current page is at most pageCount. Page 3 of 3 still
                // loads; page 4 of 3 does not.
                if (viewModel.currentPage <= viewModel.pageCount) {
                    viewModel.load(false, false)
                }
            }
            4 -> (target as CollectActivity).viewModel.refreshData(false)
            5 -> (target as FootprintActivity).viewModel.loadData(false)
            6 -> (target as OrderListFragment).viewModel.loadData(false)
            else -> {
                // Any kind not listed above must hold a GoodsListFragment.
                val fragment = target as GoodsListFragment
                fragment.viewModel.loadGoods(fragment.keyword, fragment.sortType, fragment.sortOrder)
            }
        }
    }

    open fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean = false

    fun showKeyboard() {
        val view = target as View? ?: return
        var focusView: View?
        if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
            focusView = view.rootView.findFocus()
        } else {
            view.requestFocus()
            focusView = view
        }
        if (focusView == null) {
            // With no focused view, the root content view is used instead.
            focusView = view.rootView.findViewById(android.R.id.content)
        }
        if (focusView != null && focusView.hasWindowFocus()) {
            // Nothing runs unless the chosen view's window has focus. The work is posted to the
            // view's queue rather than run at once.
            focusView.post(ViewRunnable(0, focusView))
        }
    }
}
