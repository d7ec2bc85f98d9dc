/*
 * Serves as a one-argument callback whose `kind` picks the action and fixes the types `target` and
 * the argument are cast to. A mismatch throws ClassCastException. Actions include updating an
 * add-to-cart dialog for a chosen price, pushing values into view-model flows, consuming an event
 * to rebuild HomeFragment, opening ClassifyActivity and toggling a refresh indicator. Others
 * remove a feedback picture, switch order pages, fill and submit the search box, and cache app
 * config. Every listed kind returns Unit; the default kind returns a Boolean from a collection
 * lookup.
 */
package app.goods

import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.account.InviteViewModel
import app.account.LoginViewModel
import app.collect.OrderListViewModel
import app.collect.FootListViewModel
import app.collect.ListViewModel
import app.databinding.ActivitySearchBinding
import app.home.HomeFragment
import app.home.MineFragment
import app.prefs.Navigator
import app.splash.SplashSuccessState
import app.splash.SplashViewModel
import app.util.EventMessage
import com.garvalor.www.models.BaseResponse
import com.garvalor.www.models.data.ClassifyItemData
import com.garvalor.www.models.data.ConfigData
import com.garvalor.www.models.data.PriceData
import com.garvalor.www.ui.goods.ClassifyActivity
import com.garvalor.www.ui.mine.FeedbackActivity
import com.garvalor.www.ui.mine.MyOrderActivity
import com.garvalor.www.ui.search.SearchActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.gson.Gson

class DispatchLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val price = p1 as PriceData
                val dialog = target as AddToCartDialog
                // The id is stored before onConfirm, so that call reports the newly chosen
                // price.
                dialog.selectedPriceId = price.id
                // The price text and stock label are set from the chosen PriceData's price and
                // stock fields.
                dialog.binding.tvPrice.text = "\u00a5" + price.price
                dialog.binding.tvRepertory.text = "\u5e93\u5b58: " + price.stock
                // Glide loads the price's image into ivImg, with the request tied to the dialog's
                // context.
                val builder: RequestBuilder<Drawable> = Glide.with(dialog.context).load(price.image)
                builder.into(dialog.binding.ivImg)
                dialog.onConfirm(dialog.selectedPriceId, dialog.binding.carNumberView.currentValue, -1)
            }
            1 -> {
                val activity = target as InviteViewModel
                // Publishes true on resultFlow.
                activity.resultFlow.value = true
            }
            2 -> {
                val activity = target as LoginViewModel
                // Publishes true on loadingFlow.
                activity.loadingFlow.value = true
            }
            3 -> {
                val event = p1 as EventMessage?
                var content: Boolean? = null
                // A null event does nothing. An already handled event leaves content null, so a
                // repeated delivery skips initViews.
                if (event != null) {
                    // Each event is consumed only once.
                    if (!event.handled) {
                        event.handled = true
                        content = event.content
                    }
                    // initViews runs only when the event's content is true, not when it is false
                    // or null.
                    if (content != null && content) {
                        (target as HomeFragment).initViews()
                    }
                }
            }
            4 -> {
                val data = p1 as ClassifyItemData
                val context = (target as RecyclerView).context
                val intent = Intent(context, ClassifyActivity::class.java)
                // The item's id and name go to ClassifyActivity as the "key_id" and "key_name"
                // extras.
                intent.putExtra("key_id", data.id)
                intent.putExtra("key_name", data.name)
                context.startActivity(intent)
            }
            5 -> {
                val refreshing = p1 as Boolean?
                Log.i("refreshState", "\u5237\u65b0" + refreshing)
                val layout = (target as MineFragment).binding.refreshLayout
                // A null argument throws here, so callers must pass true or false.
                layout.isRefreshing = refreshing!!
            }
            6 -> {
                val viewModel = target as ListViewModel
                // Refreshes with true; kind 8 passes true to loadData the same way.
                viewModel.refreshData(true)
            }
            7 -> {
                val index = (p1 as Number).toInt()
                val activity = target as FeedbackActivity
                // The same index is removed from both lists so they stay aligned: index 1 of [a,
                // b, c] leaves [a, c] in each. The adapter is then given selectedUris and redrawn
                // in full.
                activity.selectedUris.removeAt(index)
                activity.pendingUris.removeAt(index)
                val adapter = activity.picAdapter
                adapter.items = activity.selectedUris
                adapter.notifyDataSetChanged()
            }
            8 -> {
                val viewModel = target as FootListViewModel
                viewModel.loadData(true)
            }
            9 -> {
                val index = (p1 as Number).toInt()
                val pager = (target as MyOrderActivity).viewPager
                // Nothing happens if the pager is null; otherwise it scrolls smoothly to the page.
                pager?.setCurrentItem(index, true)
            }
            10 -> {
                val response = p1 as BaseResponse<*>
                val viewModel = target as OrderListViewModel
                // The response is published before the loading indicator is hidden.
                viewModel.transform.value = response
                viewModel.hideLoading()
            }
            11 -> {
                val text = p1 as String?
                val activity = target as SearchActivity
                (activity.binding as ActivitySearchBinding).etSearch.setText(text)
                (activity.binding as ActivitySearchBinding).etSearch.onEditorAction(EditorInfo.IME_ACTION_DONE)
            }
            12 -> {
                val response = p1 as BaseResponse<*>
                // A response with no data changes nothing.
                if (response.data != null) {
                    val data = response.data as ConfigData
                    val str = Gson().toJson(data)
                    // The config is saved as Gson JSON under "app_config_data" before the success
                    // state is published to observers.
                    Navigator.save(str, "app_config_data")
                    val viewModel = target as SplashViewModel
                    viewModel.configState.value = SplashSuccessState(response.data as ConfigData)
                }
            }

            else -> {
                // The argument must be a Map.Entry whose value is a View or null. A null view
                // makes the lookup check whether the collection contains null.
                val entry = p1 as Map.Entry<*, *>
                val view = entry.value as View?
                return (target as Collection<*>).contains(view?.transitionName)
            }
        }
        // Unit is the result for every kind except the default lookup.
        return Unit
    }
}
