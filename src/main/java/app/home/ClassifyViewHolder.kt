/*
 * Holds one category tile. At creation it casts the adapter's owner to ClassifyFragment and
 * attaches DialogClickListener with code 1, this adapter and this holder.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import app.account.DialogClickListener

class ClassifyViewHolder(val adapter: ShopAdapter, val binding: ItemClassifyBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        with(binding.root) {
           val fragment = (adapter.owner as ClassifyFragment)
            // 点击事件处理
            setOnClickListener(DialogClickListener(fragment, adapter, this@ClassifyViewHolder, 1))
        }
    }
}
