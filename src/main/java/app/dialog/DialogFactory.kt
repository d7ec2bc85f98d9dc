/*
 * Builds a LoadingDialog with LoadingDialogTheme and shows it before returning it.
 */
package app.dialog

import android.content.Context
import app.main.StyleIds
import app.web.LoadingDialog

object DialogFactory {
    fun createLoadingDialog(context: Context): LoadingDialog =
        LoadingDialog(context, StyleIds.LoadingDialogTheme).apply { show() }
}
