/*
 * Holds activity_feedback's LinearLayout root with the feedback input, back icon, picture list and
 * tvLogin text view; etContent is a getter returning etFeedback itself.
 */
package app.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

// activity_feedback
class FeedbackBinding(
    private val rootView: LinearLayout,
    val etFeedback: EditText,
    val ivBack: ImageView,
    val rvPic: RecyclerView,
    val tvLogin: TextView
) : ViewBinding {
    // The name FeedbackClickListener reads.
    val etContent: EditText get() = etFeedback

    override fun getRoot(): View = rootView
}
