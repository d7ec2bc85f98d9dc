/*
 * Wraps one object of unrelated types in `target` and has each method cast `target` to the single
 * type that method needs. Those types are ContentInfo, its Builder, AddToCartDialog,
 * SplashActivity, View or a list screen, so a call with the wrong kind of target throws
 * ClassCastException. The secondary constructors and the companion factory set `kind`: 17 for
 * InputContentInfoCompat, 11 for ContentInfo, 10 for ContentInfo.Builder and 14 for
 * CollectionInfo. Only toString and onLoadMore branch on `kind`. For a builder target, setExtras,
 * setLinkUri and setFlags must run before build, which snapshots the builder.
 */
package app.goods

import android.content.ClipData
import android.content.ClipDescription
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ContentInfoCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.collect.OrderListFragment
import app.home.HomeFragment
import app.account.AgreementListener
import app.content.ContentBuilder
import search.history.SearchResultFragment
import app.prefs.Navigator
import com.garvalor.www.MainActivity
import com.garvalor.www.ui.goods.ClassifyActivity
import com.garvalor.www.ui.mine.CollectActivity
import com.garvalor.www.ui.mine.FootprintActivity
import com.garvalor.www.ui.splash.SplashActivity

// Shared implementation; what each member does depends on [kind] and the type of [target].
open class ContentWrapper(@JvmField var target: Any?, @JvmField val kind: Int) : AgreementListener, ContentBuilder {


    /**
     * Packs the three values into an InputContentInfoCompat and tags it with kind 17.
     */
    constructor(uri: Uri, description: ClipDescription, linkUri: Uri) : this(
        InputContentInfoCompat(uri, description, linkUri),
        17
    )

    /**
     * Kind 11 is what makes toString print the wrapped ContentInfo.
     */
    constructor(info: ContentInfo) : this(info, 11)

    /**
     * ContentInfo and its Builder exist only from API level 31, so this path needs such a device.
     */
    constructor(data: ClipData, source: Int) : this(ContentInfo.Builder(data, source), 10)

    companion object {
        @JvmStatic
        fun obtainCollectionInfo(
            rowCount: Int,
            columnCount: Int,
            selectionMode: Int,
            hierarchical: Boolean
        ): ContentWrapper {
            // CollectionInfo.obtain takes `hierarchical` before `selectionMode`, the reverse of
            // this method's parameters, so the arguments are reordered here.
            return ContentWrapper(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode),
                14
            )
        }
    }


    /**
     * Returns the wrapper itself, not `target`.
     */
    fun getWrapped(): Any = this

    override fun build(): ContentInfoCompat {
        // The built ContentInfo is wrapped in a ContentInfoCompat, whose getClip, getSource,
        // getFlags and toString read it.
        return ContentInfoCompat.toContentInfoCompat((target as ContentInfo.Builder).build())
    }

    /**
     * getClip, getSource, getFlags and getContentInfo need a ContentInfo target, as made by the
     * kind 11 constructor.
     */
    fun getClip(): ClipData = (target as ContentInfo).clip


    /**
     * The `value` argument is not read; the count is taken again from carNumberView and confirmed
     * with the stored price id and -1.
     */
    fun onValueChanged(value: Int) {
        val dialog = target as AddToCartDialog
        dialog.onConfirm(dialog.selectedPriceId, dialog.binding.carNumberView.currentValue, -1)
    }

    fun onValueSelected(value: Int) {}

    fun getSource(): Int = (target as ContentInfo).source

    override fun setExtras(extras: Bundle?) {
        (target as ContentInfo.Builder).setExtras(extras)
    }


    fun getFlags(): Int = (target as ContentInfo).flags

    /**
     * The splash screen starts MainActivity and then finishes itself, so Back does not return to
     * it. After that, false is saved under "isFirst".
     */
    override fun onAgree() {
        val activity = target as SplashActivity
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
        Navigator.save(false, "isFirst")
    }

    fun getContentInfo(): ContentInfo = target as ContentInfo

    fun onStateChanged(state: Int) {}

    override fun setLinkUri(uri: Uri?) {
        (target as ContentInfo.Builder).setLinkUri(uri)
    }

    fun onScrolled(value: Int, fraction: Float) {}

    fun setFlags(flags: Int) {
        (target as ContentInfo.Builder).setFlags(flags)
    }

    /**
     * For kind 11 the output is the ContentInfo's own text inside "ContentInfoCompat{...}"; every
     * other kind uses Object's default.
     */
    override fun toString(): String = when (kind) {
        11 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
        else -> super.toString()
    }

    /**
     * A null target is allowed and does nothing. The keyboard is hidden via the view's window
     * token with no flags.
     */
    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    // Requests the next page for the screen held in target.
    fun onLoadMore() {
        // Each kind must hold the exact screen type its branch casts to.
        when (kind) {
            1 -> {
                val activity = target as ClassifyActivity
                // A null classifyId is passed on as null rather than the string "null".
                activity.viewModel.loadGoods(classifyId = activity.classifyId?.toString())
            }
            3 -> {
                val viewModel = (target as HomeFragment).viewModel
                // Loads while currentPage is at most pageCount: page 3 of 3 still loads, page 4 of
                // 3 stops.
                if (viewModel.currentPage <= viewModel.pageCount) {
                    viewModel.loadGoods(false, false)
                }
            }
            4 -> (target as CollectActivity).viewModel.refreshData(false)
            5 -> (target as FootprintActivity).viewModel.loadData(false)
            6 -> (target as OrderListFragment).viewModel.loadData(false)
            else -> {
                // Any kind not listed above must hold a SearchResultFragment.
                val fragment = target as SearchResultFragment
                fragment.viewModel.loadGoods(fragment.keyword, fragment.sortState, fragment.sortOrder)
            }
        }
    }

    /**
     * Handles no action by default; subclasses override it.
     */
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
            // Falls back to the window's content view when nothing is focused.
            focusView = view.rootView.findViewById(android.R.id.content)
        }
        // Posting defers showSoftInput until the current UI-thread work, such as the focus change
        // above, is done.
        if (focusView != null && focusView.hasWindowFocus()) {
            focusView.post { (focusView.context.getSystemService("input_method") as InputMethodManager).showSoftInput(focusView, 0) }
        }
    }
}
