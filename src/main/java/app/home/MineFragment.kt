/*
 * Shows the user's profile page. It builds its view binding by hand from the inflated layout,
 * gives each entry a coded click listener, and fills the header from stored user info. initViews
 * starts two view-model tasks. observeViewModel reacts to detail, user info and loading updates,
 * and it saves new user info before redrawing the header. refreshUserInfo is the one place that
 * copies UserInfoManager data into the views; setupViews, onResume and the user-info collector
 * call it.
 */
package app.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.goods.CallbackDispatcher
import app.goods.ClickListener
import app.goods.DispatchLambda
import app.main.LayoutIds
import app.main.ViewIds
import app.viewmodel.BaseFragment
import app.viewmodel.collectWhenStarted
import com.garvalor.www.models.UserInfoManager
import com.garvalor.www.ui.mine.MyOrderActivity
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import app.databinding.MineBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.common.PrefsHolder
import views.ViewFinder

class MineFragment : BaseFragment<MineBinding, ConfigViewModel>() {

    /**
     * The factory always builds a ConfigViewModel over a new AuthRepository, so the requested
     * class plays no part.
     */
    override val viewModel: ConfigViewModel by viewModels(factoryProducer = MineViewModelFactoryProvider.factory)

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): MineBinding {
        // attachToRoot is false, so rootView is the layout's own root, which the
        // SwipeRefreshLayout cast below relies on.
        val rootView: View = inflater.inflate(LayoutIds.fragment_mine, parent, false)
        // id of the view currently looked up; reported when that view is missing
        var id = ViewIds.barrier_info_bottom
        // Each lookup that finds nothing jumps out with return@viewBinding, leaving id set to the
        // missing view's id. Every view looked up here must exist, including those not passed to
        // MineBinding.
        run viewBinding@{
            // The nullable cast turns a missing view into null, but a view of another type throws
            // ClassCastException instead of reaching the error below.
            val barrierInfoBottom: Barrier = ViewFinder.findChildView(id, rootView) as Barrier? ?: return@viewBinding
            id = ViewIds.barrier_order_bottom
            val barrierOrderBottom: Barrier = ViewFinder.findChildView(id, rootView) as Barrier? ?: return@viewBinding
            id = ViewIds.barrier_order_item_bottom
            val barrierOrderItemBottom: Barrier = ViewFinder.findChildView(id, rootView) as Barrier? ?: return@viewBinding
            id = ViewIds.barrier_service_bottom
            val barrierServiceBottom: Barrier = ViewFinder.findChildView(id, rootView) as Barrier? ?: return@viewBinding
            id = ViewIds.barrier_service_item_bottom
            val barrierServiceItemBottom: Barrier = ViewFinder.findChildView(id, rootView) as Barrier? ?: return@viewBinding
            id = ViewIds.bg_order_info
            val bgOrderInfo: View = ViewFinder.findChildView(id, rootView) as View? ?: return@viewBinding
            id = ViewIds.bg_points_center
            val bgPointsCenter: View = ViewFinder.findChildView(id, rootView) as View? ?: return@viewBinding
            id = ViewIds.bg_service_info
            val bgServiceInfo: View = ViewFinder.findChildView(id, rootView) as View? ?: return@viewBinding
            id = ViewIds.center
            val center: Group = ViewFinder.findChildView(id, rootView) as Group? ?: return@viewBinding
            id = ViewIds.iv_avatar
            val ivAvatar: ImageFilterView = ViewFinder.findChildView(id, rootView) as ImageFilterView? ?: return@viewBinding
            // The root is cast without a null-safe form, so a layout whose root is not a
            // SwipeRefreshLayout fails here with ClassCastException.
            val main: SwipeRefreshLayout = rootView as SwipeRefreshLayout
            id = ViewIds.space_order_bottom
            val spaceOrderBottom: Space = ViewFinder.findChildView(id, rootView) as Space? ?: return@viewBinding
            id = ViewIds.space_service_bottom
            val spaceServiceBottom: Space = ViewFinder.findChildView(id, rootView) as Space? ?: return@viewBinding
            id = ViewIds.tv_address
            val tvAddress: AppCompatTextView = ViewFinder.findChildView(id, rootView) as AppCompatTextView? ?: return@viewBinding
            id = ViewIds.tv_collect
            val tvCollect: AppCompatTextView = ViewFinder.findChildView(id, rootView) as AppCompatTextView? ?: return@viewBinding
            id = ViewIds.tv_detail_title
            val tvDetailTitle: AppCompatTextView = ViewFinder.findChildView(id, rootView) as AppCompatTextView? ?: return@viewBinding
            id = ViewIds.tv_due
            val tvDue: AppCompatTextView = ViewFinder.findChildView(id, rootView) as AppCompatTextView? ?: return@viewBinding
            id = ViewIds.tv_footprint
            val tvFootprint: AppCompatTextView = ViewFinder.findChildView(id, rootView) as AppCompatTextView? ?: return@viewBinding
            id = ViewIds.tv_manage_center
            val tvManageCenter: AppCompatTextView = ViewFinder.findChildView(id, rootView) as AppCompatTextView? ?: return@viewBinding
            // The settings entry is not kept in the binding, so it is wired here.
            tvManageCenter.setOnClickListener(MineClickListener(this, 14))
            id = ViewIds.tv_nickname
            val tvNickname: AppCompatTextView = ViewFinder.findChildView(id, rootView) as AppCompatTextView? ?: return@viewBinding
            id = ViewIds.tv_order_done
            val tvOrderDone: AppCompatTextView = ViewFinder.findChildView(id, rootView) as AppCompatTextView? ?: return@viewBinding
            id = ViewIds.tv_order_title
            val tvOrderTitle: AppCompatTextView = ViewFinder.findChildView(id, rootView) as AppCompatTextView? ?: return@viewBinding
            id = ViewIds.tv_points_center
            val tvPointsCenter: AppCompatTextView = ViewFinder.findChildView(id, rootView) as AppCompatTextView? ?: return@viewBinding
            id = ViewIds.tv_service_about
            val tvServiceAbout: AppCompatTextView = ViewFinder.findChildView(id, rootView) as AppCompatTextView? ?: return@viewBinding
            id = ViewIds.tv_service_customer
            val tvServiceCustomer: AppCompatTextView = ViewFinder.findChildView(id, rootView) as AppCompatTextView? ?: return@viewBinding
            id = ViewIds.tv_service_faq
            val tvServiceFaq: AppCompatTextView = ViewFinder.findChildView(id, rootView) as AppCompatTextView? ?: return@viewBinding
            id = ViewIds.tv_service_feedback
            val tvServiceFeedback: AppCompatTextView = ViewFinder.findChildView(id, rootView) as AppCompatTextView? ?: return@viewBinding
            id = ViewIds.tv_service_title
            val tvServiceTitle: AppCompatTextView = ViewFinder.findChildView(id, rootView) as AppCompatTextView? ?: return@viewBinding
            id = ViewIds.tv_title
            val tvTitle: AppCompatTextView = ViewFinder.findChildView(id, rootView) as AppCompatTextView? ?: return@viewBinding
            id = ViewIds.tv_user_id
            val tvUserId: AppCompatTextView = ViewFinder.findChildView(id, rootView) as AppCompatTextView? ?: return@viewBinding
            id = ViewIds.tv_vip_level
            val tvVipLevel: AppCompatTextView = ViewFinder.findChildView(id, rootView) as AppCompatTextView? ?: return@viewBinding
            id = ViewIds.tv_wait_received
            val tvWaitReceived: AppCompatTextView = ViewFinder.findChildView(id, rootView) as AppCompatTextView? ?: return@viewBinding
            id = ViewIds.tv_wait_send
            val tvWaitSend: AppCompatTextView = ViewFinder.findChildView(id, rootView) as AppCompatTextView? ?: return@viewBinding
            id = ViewIds.tv_wallet
            val tvWallet: AppCompatTextView = ViewFinder.findChildView(id, rootView) as AppCompatTextView? ?: return@viewBinding
            // Because run is inline, this return leaves createBinding itself; it is reached only
            // when every lookup above found its view.
            return MineBinding(
                main,
                bgPointsCenter,
                center,
                ivAvatar,
                main,
                tvAddress,
                tvCollect,
                tvDetailTitle,
                tvDue,
                tvFootprint,
                tvNickname,
                tvOrderDone,
                tvServiceAbout,
                tvServiceCustomer,
                tvServiceFaq,
                tvServiceFeedback,
                tvTitle,
                tvUserId,
                tvVipLevel,
                tvWaitReceived,
                tvWaitSend,
                tvWallet
            )
        }
        // id still holds the last id tried; for example, if only tv_wallet is missing, the
        // exception names tv_wallet's resource name.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @Suppress("UNCHECKED_CAST")
    override fun initViews() {
        // the tasks are coroutine bodies bound to the view model and run in its scope
        viewModel.viewModelScope.launch(
            block = LoadConfigTask(viewModel, null) as suspend CoroutineScope.() -> Unit
        )
        // Both tasks run in viewModelScope, so they outlive this fragment's view and are cancelled
        // only when the view model is cleared.
        viewModel.viewModelScope.launch(
            block = RefreshConfigTask(viewModel, null) as suspend CoroutineScope.() -> Unit
        )
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews() {
        // The header is filled from stored info first, so it shows saved data before any
        // view-model update arrives.
        refreshUserInfo()
        // Each entry gets its own MineClickListener code. Codes 0 to 15 are each used once across
        // this method and createBinding, so a new entry needs an unused code.
        binding.tvDetailTitle.setOnClickListener(MineClickListener(this, 6))
        binding.tvCollect.setOnClickListener(MineClickListener(this, 11))
        binding.tvFootprint.setOnClickListener(MineClickListener(this, 12))
        binding.tvAddress.setOnClickListener(MineClickListener(this, 13))
        binding.tvWallet.setOnClickListener(MineClickListener(this, 0))
        binding.bgPointsCenter.setOnClickListener(MineClickListener(this, 1))
        binding.tvDue.setOnClickListener(MineClickListener(this, 2))
        binding.tvWaitSend.setOnClickListener(MineClickListener(this, 3))
        binding.tvWaitReceived.setOnClickListener(MineClickListener(this, 4))
        binding.tvOrderDone.setOnClickListener(MineClickListener(this, 5))
        binding.tvServiceFeedback.setOnClickListener(MineClickListener(this, 7))
        binding.tvServiceFaq.setOnClickListener(MineClickListener(this, 8))
        binding.tvServiceCustomer.setOnClickListener(MineClickListener(this, 9))
        binding.tvServiceAbout.setOnClickListener(MineClickListener(this, 10))
        binding.tvUserId.setOnClickListener(MineClickListener(this, 15))
        // This is a CallbackDispatcher, not a MineClickListener, so its code 2 is counted apart
        // from the click codes above.
        binding.main.setOnRefreshListener(CallbackDispatcher(this, 2))
        // The earlier calls only set options, and init() applies them, so it must stay last in
        // this chain.
        ImmersionBar.with(this, false).apply {
            titleBarMarginTop(binding.tvTitle)
            statusBarDarkFont(true)
            init()
        }
    }

    override fun observeViewModel() {
        // The base observers are registered before this fragment's own.
        super.observeViewModel()
        // Null emissions are skipped, so the points-center group keeps its last visibility and
        // listener until a non-null detail arrives.
        viewModel.detail.collectWhenStarted(this) { detail ->
            if (detail == null) return@collectWhenStarted
            // 积分中心
            binding.center.visibility = if (detail.isPointsCenter) View.VISIBLE else View.GONE
            // A new listener is set on each emission, so a click always uses the latest detail.
            binding.center.setOnClickListener(ClickListener(4, detail, this@MineFragment))
        }
        viewModel.orders.collectWhenStarted(this) { userinfo ->
            if (userinfo == null) return@collectWhenStarted
            // refreshUserInfo reads from UserInfoManager, so the new info must be saved before the
            // redraw or the old values would show.
            UserInfoManager.saveUserInfo(userinfo)
            refreshUserInfo()
        }
        // FunctionObserver lets LiveData call DispatchLambda code 5 on each loading change, and it
        // is bound to this fragment's lifecycle.
        viewModel.loading.observe(this, FunctionObserver(DispatchLambda(this, 5)))
    }

    @SuppressLint("SetTextI18n")
    fun refreshUserInfo() {
        // When no user info is stored, nothing changes and the views keep whatever they showed
        // before.
        UserInfoManager.getUserInfo()?.run {
            // An empty avatar skips loading, so the image view keeps its previous image.
            if (avatar.isNotEmpty()) {
                Glide.with(this@MineFragment)
                    .load(avatar)
                    .circleCrop()
                    .into(binding.ivAvatar)
            }
            // The username is shown only when the nickname is empty.
            binding.tvNickname.text = nickname.ifEmpty { username }
            binding.tvUserId.text = "邀请码：$inviteCode"
            // 用户层级
            binding.tvVipLevel.text = teamLevelName.toString()
            // The level is hidden only when appAuditMode is exactly 1; any other value shows it.
            binding.tvVipLevel.visibility = if (ViewFinder.config.appAuditMode == 1) View.GONE else View.VISIBLE
        }
    }

    fun openOrderPage(position: Int) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        val context = requireContext()
        val intent = Intent(context, MyOrderActivity::class.java)
        // MyOrderActivity receives the position under the "init_position" key.
        intent.putExtra("init_position", position)
        context.startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // A missing token and an empty one are treated alike, since both become an empty string.
        val token = PrefsHolder.sp.getString("token", "") ?: ""
        if (token.isEmpty()) {
            // MineRunnable code 0 runs on the main thread 100 ms later, and only when no token is
            // saved.
            Handler(Looper.getMainLooper()).postDelayed(MineRunnable(this, 0), 100L)
        }
        // The header is refreshed on every resume, whether or not the token check posted anything.
        refreshUserInfo()
    }

}

// util.ViewFinder.findChildView is the one view lookup under its old name.
private fun ViewFinder.findChildView(id: Int, view: View): View? = findChildViewById(id, view)
