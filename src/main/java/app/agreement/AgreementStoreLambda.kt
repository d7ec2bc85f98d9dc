/*
 * Returns the activity's view model store when kind is 0, and its default creation extras for any
 * other kind.
 */
package app.agreement

import com.garvalor.www.ui.setting.AgreementActivity

class AgreementStoreLambda(private val activity: AgreementActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when(kind){
            0-> activity.viewModelStore
            else-> activity.defaultViewModelCreationExtras
        }
    }
}
