/*
 * Holds the search screen's ConstraintLayout root, its AppCompatEditText input and two
 * AppCompatImageView icons; getRoot hands back the root, which stays private to the binding.
 */
package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

class ActivitySearchBinding(
    private val rootView: ConstraintLayout,
    val etSearch: AppCompatEditText,
    val ivBack: AppCompatImageView,
    val ivInputEnd: AppCompatImageView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
