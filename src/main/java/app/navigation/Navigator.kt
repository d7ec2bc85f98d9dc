/*
 * Opens WebActivity with the given address under the "url" extra.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import com.garvalor.www.ui.web.WebActivity

object Navigator {
    fun openWeb(context: Context, url: String) {
        context.startActivity(Intent(context, WebActivity::class.java).putExtra("url", url))
    }
}
