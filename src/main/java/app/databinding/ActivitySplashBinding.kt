package app.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

// The binding of a layout whose code reads only its root; kind tells which layout it is.
class ActivitySplashBinding(private val rootView: ConstraintLayout, val kind: Int) : ViewBinding {
    override fun getRoot(): View = rootView
}
