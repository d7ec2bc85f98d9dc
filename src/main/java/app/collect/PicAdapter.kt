/*
 * Lists picked images as tiles and, while fewer than nine are chosen, adds an upload slot after
 * them. Both roles share one layout and PicViewHolder. onBindViewHolder picks the role by position
 * and wires the matching click.
 */
package app.collect

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.goods.DispatchClickListener
import app.main.MipmapIds
import app.main.LayoutIds
import app.util.ImageLoader

class PicAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onDeleteClick: ((Int) -> Unit)? = null

    /**
     * pics must be set, directly or through items, before the RecyclerView asks for the count, or
     * the access throws. Setting it does not notify the adapter.
     */
    lateinit var pics: List<Uri>

    var uploadHelper: ImagePickerHelper? = null

    // The names DispatchClickListener and DispatchLambda use.
    val clickCallback: ImagePickerHelper? get() = uploadHelper

    var items: List<Uri>
        get() = pics
        set(value) {
            pics = value
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            LayoutIds.item_feedback_pic, parent, false)
        return PicViewHolder(view)
    }

    override fun getItemCount(): Int {
        // With 3 pictures the count is 4 and position 3 is the upload slot. At 9 pictures the slot
        // goes away and the count stays 9.
        return if (pics.size < 9) {
            //应该加一个占位
            pics.size + 1
        } else {
            pics.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as PicViewHolder
        val size = pics.size
        val deleteView = holder.deleteView
        val picView = holder.picView
        if (position == size && pics.size < 9) {
            picView.setImageResource(MipmapIds.icon_upload)
            deleteView.visibility = View.GONE
            holder.itemView.setOnClickListener(DispatchClickListener(this, 3))
        } else {
            val pic = pics[position]
            ImageLoader.loadRoundedImage(picView.context, pic, picView, 5)
            deleteView.visibility = View.VISIBLE
            // The item click is cleared because a recycled holder may still carry the upload
            // slot's listener. The delete listener keeps the position bound here, so the list must
            // be rebound after a removal.
            holder.itemView.setOnClickListener(null)
            deleteView.setOnClickListener(PicDeleteClickListener(this, position))
        }
    }
}

// Opens the image picker from the upload slot.
typealias ImagePickerHelper = () -> Any
