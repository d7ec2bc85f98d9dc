/*
 * Wires click listeners into the views a ViewStub inflates, chosen by kind. For the cart it hooks
 * the pay button. For the collect and footprint screens it stores the inflated bar on the activity
 * and hooks its delete and select-all buttons.
 */
package app.home

import android.view.View
import android.view.ViewStub
import app.collect.CollectClickListener
import app.collect.FootprintClickListener
import app.main.ViewIds
import com.garvalor.www.ui.mine.CollectActivity
import com.garvalor.www.ui.mine.FootprintActivity

/**
 * target must match kind: 0 CartFragment, 1 CollectActivity, otherwise FootprintActivity;
 * a mismatch throws ClassCastException.
 */
internal class StubInflateListener(private val target: Any, private val kind: Int) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, inflated: View) {
        when (kind) {
            // Kind 3 falls through to CartClickListener's else branch, so this pay button switches
            // MainActivity to its home tab rather than checking out.
            0 -> (target as CartFragment).let { frag ->
                inflated.findViewById<View>(ViewIds.tv_pay).setOnClickListener(CartClickListener(frag, 3))
            }
            // The inflated view is stored on the activity before any listener is attached.
            1 -> (target as CollectActivity).let { act ->
                act.bottomBarView = inflated
                // Both buttons use the activity's listener type and differ only by kind: 2 on the
                // delete view and 3 on the select-all view.
                inflated.findViewById<View>(ViewIds.tv_bottom_delete).setOnClickListener(CollectClickListener(act, 2))
                inflated.findViewById<View>(ViewIds.tv_bottom_select_all).setOnClickListener(CollectClickListener(act, 3))
            }
            else -> (target as FootprintActivity).let { act ->
                act.rootView = inflated
                // The same kinds as the collect screen are used here: 2 on delete and 3 on
                // select-all.
                inflated.findViewById<View>(ViewIds.tv_bottom_delete).setOnClickListener(FootprintClickListener(act, 2))
                inflated.findViewById<View>(ViewIds.tv_bottom_select_all).setOnClickListener(FootprintClickListener(act, 3))
            }
        }
    }
}
