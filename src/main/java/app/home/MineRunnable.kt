package app.home

import android.content.Intent
import com.garvalor.www.ui.login.LoginActivity

/**
 * Posted by MineFragment.onResume when no token is stored; kind 0 opens the login page.
 */
internal class MineRunnable(private val fragment: MineFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                // The fragment may have gone while the post waited.
                val context = fragment.context ?: return
                context.startActivity(Intent(context, LoginActivity::class.java))
            }
        }
    }
}
