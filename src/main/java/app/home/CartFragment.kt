/*
 * Shows the shopping cart. setupViews attaches a cart-mode ShopAdapter to the list and sends the
 * manage, select-all and pay taps to CartClickListener with codes 1, 0 and 2. observeViewModel
 * collects the view model's flows while the view lifecycle is started and copies them into the
 * views: the items choose between the list and the empty stub, the total fills the price text, and
 * allChecked and count set the select-all and pay button states. The cart is loaded online again
 * each time the fragment becomes visible, through onResume or onHiddenChanged.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.ViewIds
import app.viewmodel.BaseFragment
import app.viewmodel.collectWhenStarted
import app.databinding.CartBinding
import com.garvalor.www.R
import com.gyf.immersionbar.ImmersionBar

class CartFragment : BaseFragment<CartBinding, CartViewModel>() {

    override val viewModel: CartViewModel by viewModels { FactoryProviderLambda() }

    /**
     * The adapter is built with this fragment, so ShopAdapter takes its cart mode. Because it is a
     * fragment field, each new view's RecyclerView gets the same adapter, which keeps its last
     * submitted list.
     */
    val adapter = ShopAdapter(this)


    var initialized = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CartBinding {
        return CartBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // 状态栏配置
        ImmersionBar.with(this, false).titleBarMarginTop(binding.tvTitle).statusBarDarkFont(true)
            .init()

        binding.rvGoods.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@CartFragment.adapter
        }

        binding.tvManage.setOnClickListener {
            CartClickListener(this, 1).onClick(it)
        }

        binding.tvSelectedAll.setOnClickListener {
            CartClickListener(this, 0).onClick(it)
        }

        binding.tvPay.setOnClickListener {
            CartClickListener(this, 2).onClick(it)
        }

        // This runs once, when the stub is inflated by being made visible in the empty case below.
        // The status bar spacer is then sized on the inflated layout's top view.
        binding.vbEmpty.setOnInflateListener { _, inflated ->
            ImmersionBar.setStatusBarView(this, inflated.findViewById(R.id.bg_top_view))
            // The empty view's button goes to the home tab.
            StubInflateListener(this, 0).onInflate(binding.vbEmpty, inflated)
        }

    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.cartItems.collectWhenStarted(viewLifecycleOwner) { value ->

            // 更新空状态显示
            if (value.isEmpty()) {
                binding.rvGoods.visibility = View.GONE
                // An empty list is never submitted, so the adapter keeps its previous rows while
                // the RecyclerView is gone. Those rows are replaced only when a later non-empty
                // list arrives.
                binding.vbEmpty.visibility = View.VISIBLE
            } else {
                binding.rvGoods.visibility = View.VISIBLE
                binding.vbEmpty.visibility = View.GONE
                adapter.submitList(value)
            }

        }

        viewModel.total.collectWhenStarted(viewLifecycleOwner) { value ->
            binding.tvPriceInfo.text = "¥%.2f".format(value)

        }

        viewModel.allChecked.collectWhenStarted(viewLifecycleOwner) { value ->
            binding.tvSelectedAll.isSelected = value
        }

        // Pay is enabled only for a positive count. For example, 0 disables it and 3 enables it.
        viewModel.count.collectWhenStarted(viewLifecycleOwner) { value ->
            binding.tvPay.isEnabled = value > 0
        }

        // A placed order opens the order-confirm page.
        viewModel.orderPlaced.collectWhenStarted(viewLifecycleOwner, ConfirmOrderLambda(this))
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // 当Fragment从隐藏变为显示时，重新加载购物车
        if (!hidden)viewModel.loadCart(isOnline = true)
    }

    override fun onResume() {
        super.onResume()
        // Hidden fragments skip the load; the hidden-change callback covers the later show.
        // A pager page resumes as it comes into view, maybe before its view is attached.
        if (!isHidden) viewModel.loadCart(isOnline = true)
    }

}
