/*
 * Base screen that inflates its binding, registers itself in ActivityStack, and runs setupViews,
 * initViews, initListeners and observeViewModel in that order during onCreate. The view model's
 * isLoading flag drives one loading dialog, and its messages become short toasts. onDestroy
 * dismisses the dialog and unregisters the activity.
 */
package app.viewmodel

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewbinding.ViewBinding
import app.dialog.DialogFactory
import app.util.ActivityStack
import app.web.LoadingDialog
import com.gyf.immersionbar.ImmersionBar

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Non-null only from a true isLoading value until the next false value or onDestroy.
     */
    var loadingDialog: LoadingDialog? = null

    lateinit var viewBinding: ViewBinding

    // Screens override it with their own binding type.
    open val binding: ViewBinding get() = viewBinding

    abstract fun inflateBinding(): ViewBinding

    open fun isImmersionBarEnabled(): Boolean = true

    abstract fun setupViews()
    open fun initViews() {}
    open fun initListeners() {}

    abstract fun getViewModel(): BaseViewModel


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Assigned before setContentView because binding reads viewBinding by default, and reading
        // the lateinit before assignment throws.
        viewBinding = inflateBinding()

        setContentView(binding.root)

        ActivityStack.activities.add(this)

        setupViews()
        initViews()
        initListeners()
        observeViewModel()

        if (isImmersionBarEnabled()) {
            ImmersionBar.with(this).run {
                fitsSystemWindows(true)
                statusBarDarkFont(true)
                init()
            }
        }

        // 始终使用浅色模式
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        loadingDialog = null
        ActivityStack.activities.remove(this)
        super.onDestroy()
    }

    open fun observeViewModel() {
        getViewModel().isLoading.collectWhenStarted(this) { loading ->
            if (loading) {
                // Repeated true values reuse the open dialog instead of stacking another one.
                if (loadingDialog == null) {
                    loadingDialog = DialogFactory.createLoadingDialog(this)
                }
            } else {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        }

        // Only the pair's second value is shown, and a null second value gives an empty toast.
        getViewModel().messages.collectWhenStarted(this) { pair ->
            showToast(pair.second ?: "")
        }
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
