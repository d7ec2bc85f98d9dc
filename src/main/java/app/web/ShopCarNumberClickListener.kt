/*
 * Steps a ShopCarNumberView's value by one on each click, down when id is 0 and up for any other
 * id.
 */
package app.web

import android.view.View
import com.garvalor.www.wight.ShopCarNumberView

class ShopCarNumberClickListener(
    private val mValue: ShopCarNumberView, //0、-；其他、+
    private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                jixuJian()
            }

            else -> {
                jixuJia()
            }
        }
    }

    /**
     * Each step calls updateButtonState afterwards so that the buttons match the new value.
     */
    private fun jixuJian() {

        mValue.currentValue--
        ShopCarNumberView.updateButtonState(mValue)
    }

    private fun jixuJia() {

        mValue.currentValue++
        ShopCarNumberView.updateButtonState(mValue)
    }
}
