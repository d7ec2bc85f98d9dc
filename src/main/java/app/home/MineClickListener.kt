package app.home

import android.content.Intent
import android.view.View
import app.collect.QrCodeDialog
import app.goods.ClickListener
import app.common.PrefsHolder
import com.garvalor.www.models.UserInfoManager
import com.garvalor.www.ui.mine.AboutActivity
import com.garvalor.www.ui.mine.CollectActivity
import com.garvalor.www.ui.mine.FeedbackActivity
import com.garvalor.www.ui.mine.FootprintActivity
import com.garvalor.www.ui.mine.SettingActivity

/**
 * The Mine tab's rows. kind: 0 wallet, 1 points centre, 2-5 the order states, 6 all orders,
 * 7 feedback, 8 FAQ, 9 customer service, 10 about, 11 favourites, 12 footprints, 13 address,
 * 14 settings, 15 the invite code's QR code.
 */
internal class MineClickListener(private val fragment: MineFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = fragment.requireContext()
        when (kind) {
            // The points centre opens its page the way the centre group does.
            1 -> fragment.viewModel.detail.value?.let { ClickListener(4, it, fragment).onClick(v) }
            // Tabs of MyOrderActivity: 0 all, 1 awaiting payment, 2 paid and shipped, 3 completed.
            2 -> fragment.openOrderPage(1)
            3, 4 -> fragment.openOrderPage(2)
            5 -> fragment.openOrderPage(3)
            6 -> fragment.openOrderPage(0)
            7 -> context.startActivity(Intent(context, FeedbackActivity::class.java))
            // AgreementActivity type 4 is the customer centre.
            9 -> PrefsHolder.openAgreement(context, 4)
            10 -> context.startActivity(Intent(context, AboutActivity::class.java))
            11 -> context.startActivity(Intent(context, CollectActivity::class.java))
            12 -> context.startActivity(Intent(context, FootprintActivity::class.java))
            14 -> context.startActivity(Intent(context, SettingActivity::class.java))
            // The code the invite page scans in.
            15 -> UserInfoManager.getUserInfo()?.let { QrCodeDialog(context, it.inviteCode.toString()).show() }
            // Wallet, FAQ and address have no page in the app.
            else -> {}
        }
    }
}
