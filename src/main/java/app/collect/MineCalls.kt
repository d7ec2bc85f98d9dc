package app.collect

import android.util.SparseArray
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.api.requests.AuthRepository
import app.goods.ContentWrapper
import app.paging.PageConfig
import app.paging.PageHelper
import app.ui.adapter.ItemClickListener
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.loadState.LoadState
import com.garvalor.www.models.BaseResponse
import com.garvalor.www.models.data.UploadResult
import java.util.WeakHashMap

// The forms in which this package's code calls the repository, the paging helper and the lists.

var PageConfig.listener: (() -> Unit)?
    get() = loadMoreListener
    set(value) {
        loadMoreListener = value
    }

var PageConfig.onPageChange: ContentWrapper?
    get() = null
    set(value) {
        loadMoreListener = { value?.onLoadMore() }
    }

fun PageHelper.setValue(state: LoadState) = updateLoadState(state)

@Suppress("UNCHECKED_CAST")
fun PageHelper.setList(list: List<*>) = (helper.contentAdapter as BaseQuickAdapter<Any?, *>).submitList(list)

@Suppress("UNCHECKED_CAST")
fun BaseQuickAdapter<*, *>.setItems(list: List<*>) = (this as BaseQuickAdapter<Any?, *>).submitList(list)

typealias UploadInfo = UploadResult.UploadResultItem

typealias ClickCallbacks = ViewActionBinding

/**
 * A tap on a child view of a list row (iv_select, tv_cancel); ItemClickListener runs the action of
 * kind for target: 0 favourites, 1 footprints, 2 order cancel.
 */
class ViewActionBinding(val target: Any, val kind: Int) : BaseQuickAdapter.OnItemChildClickListener<Any> {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        val holder = adapter.recyclerView.findContainingViewHolder(view) ?: return
        viewActions[adapter] = SparseArray<ViewActionBinding>().apply { put(view.id, this@ViewActionBinding) }
        ItemClickListener(holder, adapter, 1).onClick(view)
    }

    companion object {
        val viewActions = WeakHashMap<BaseQuickAdapter<*, *>, SparseArray<ViewActionBinding>>()
    }
}

/**
 * Shows the order list's request errors.
 */
class ErrorStateCollector(val fragment: OrderListFragment) : suspend (String?) -> Unit {
    override suspend fun invoke(message: String?) {
        if (message != null) {
            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * The confirm dialog's buttons: 0 cancel closes it, 1 confirm runs onConfirm and closes it.
 */
class DialogButtonListener(val dialog: ConfirmDialogFragment, val which: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (which == 1) {
            dialog.onConfirm?.invoke()
        }
        dialog.dismiss()
    }
}

/**
 * Reloads the footprints from the first page (RefreshDoneLambda).
 */
class FootListRefreshBlock(val viewModel: FootListViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.loadData(true)
    }
}

/**
 * One page of orders in the form OrderListViewModel.loadList reads, from getOrderList (OrderPageCall).
 */
class OrderListPage(val errorCode: String, val errorMsg: String?, val data: List<Any>)

suspend fun AuthRepository.bountylist(page: Int, pageSize: Int, keyword: String): OrderListPage {
    val response = app.api.requests.OrderPageCall(this, keyword, page)
    return OrderListPage(response.code, response.message, response.data?.list ?: emptyList())
}

object RequestApi {
    const val SUCCESS_CODE = "00000"
}
