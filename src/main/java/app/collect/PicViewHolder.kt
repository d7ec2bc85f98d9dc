/*
 * Holds a picture tile's image view and delete icon, looked up once per holder so that binding
 * does not search the layout again.
 */
package app.collect

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.main.ViewIds

class PicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    val picView: ImageView = itemView.findViewById(ViewIds.iv_pic)
    val deleteView: ImageView = itemView.findViewById(ViewIds.ic_delete)
}
