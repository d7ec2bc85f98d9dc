/*
 * Routes several unrelated callbacks through one object, where kind chooses what type target is
 * cast to and which action runs. Swipe refresh, list item clicks, OkHttp event listener creation,
 * download starts and input-method content commits all arrive here. Each path assumes target has
 * the right type for its kind, and a mismatch fails at the cast. The kind numbers mean different
 * things per callback: for refresh, kind 1 is the home fragment, while for item clicks every kind
 * except 0 and 4 goes to the search result fragment.
 */
package app.goods

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputContentInfoCompat as InputContentSource
import app.collect.OrderListFragment
import app.content.ContentBuilder
import app.content.LegacyContentBuilder
import app.home.HomeFragment
import app.home.MineFragment
import search.history.SearchHistoryFragment
import search.history.SearchResultFragment
import app.ui.adapter.ItemAdapter
import app.ui.adapter.OnItemClickListener
import com.garvalor.www.models.data.GoodsListItemData
import com.garvalor.www.ui.goods.ClassifyActivity
import com.garvalor.www.ui.goods.GoodsDetailsActivity
import com.tencent.smtt.sdk.DownloadListener
import okhttp3.Call
import okhttp3.EventListener

class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : OnItemClickListener,
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener,
    EventListener.Factory,
    DownloadListener {
    /**
     * Any kind other than 1 or 2, including 0 and 4, falls to the order list fragment cast.
     */
    private fun dispatchRefresh() {
        when (kind) {
            1 -> (target as HomeFragment).viewModel.loadGoods(true, false)
            2 -> (target as MineFragment).initViews()
            else -> (target as OrderListFragment).viewModel.loadData(true)
        }
    }

    override fun onRefresh() = dispatchRefresh()

    override fun onItemClick(
        adapter: ItemAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        when (kind) {
            0 -> {
                val activity = target as ClassifyActivity
                val intent = Intent(activity, GoodsDetailsActivity::class.java)
                // The item is read from the activity's own contentAdapter, not the adapter
                // argument. getOrNull gives null for an out-of-range position, so the goods_id
                // extra becomes null instead of throwing.
                val item = activity.contentAdapter.items.getOrNull(position) as GoodsListItemData?
                intent.putExtra("goods_id", item?.id?.toString())
                activity.startActivity(intent)
            }

            4 -> {
                val fragment = target as SearchHistoryFragment
                // Unlike the other branches, this reads the clicked adapter argument. Nothing
                // happens when onHistoryClick is unset; otherwise it receives null for an
                // out-of-range position.
                val raw = adapter.items.getOrNull(position)
                val item = raw as String?
                fragment.onHistoryClick?.invoke(item)
            }

            else -> {
                val fragment = target as SearchResultFragment
                val intent = Intent(fragment.getContext(), GoodsDetailsActivity::class.java)
                val item = fragment.contentAdapter.items.getOrNull(position) as GoodsListItemData?
                intent.putExtra("goods_id", item?.id?.toString())
                fragment.startActivity(intent)
            }
        }
    }

    /**
     * Every OkHttp call gets the same listener, target itself, which must implement EventListener.
     */
    override fun create(call: Call): EventListener = target as EventListener

    /**
     * Passes content from an input method to the AppCompatEditText held in target, following the
     * InputConnectionCompat steps. On API 25 and later, with the grant-read-URI bit set in flags,
     * it requests permission first and stores the unwrapped platform object in a copy of opts. It
     * returns false if that request throws, and true only when performReceiveContent leaves
     * nothing unconsumed.
     */
    fun commitContent(
        inputContentInfo: ContentWrapper,
        flags: Int,
        opts: Bundle?,
    ): Boolean {
        var opts = opts
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                (inputContentInfo.target as InputContentSource).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val inputContentInfo2 =
                (inputContentInfo.target as InputContentSource).unwrap() as Parcelable?
            if (opts == null) {
                opts = Bundle()
            } else {
                // Copying the Bundle keeps the caller's opts unchanged when the extra is added.
                opts = Bundle(opts)
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo2)
        }
        val inputContentInfoCompatImpl = inputContentInfo.target as InputContentSource
        val clipData =
            ClipData(
                inputContentInfoCompatImpl.description,
                ClipData.Item(inputContentInfoCompatImpl.contentUri),
            )
        // Source 2 marks the content as coming from an input method. API 31 and later use a
        // ContentWrapper as the builder; older versions set clip and source as fields on
        // LegacyContentBuilder.
        val builder: ContentBuilder =
            if (Build.VERSION.SDK_INT >= 31) {
                ContentWrapper(clipData, 2)
            } else {
                LegacyContentBuilder().apply {
                    this.clip = clipData
                    this.source = 2
                }
            }
        builder.setLinkUri(inputContentInfoCompatImpl.linkUri)
        builder.setExtras(opts)
        val content = builder.build()
        // performReceiveContent returns the part no receiver consumed, so null means all of it was
        // taken.
        return ViewCompat.performReceiveContent(target as AppCompatEditText, content) == null
    }

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long,
    ) {
        val context = target as Context
        // User agent, disposition, MIME type and length are ignored; the URL is simply offered to
        // any browsable activity.
        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
        intent.addCategory("android.intent.category.BROWSABLE")
        context.startActivity(intent)
    }
}
