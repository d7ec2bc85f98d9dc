package app.home

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Each category takes one column of the category grid.
 */
class ClassifySpanSizeLookup(private val kind: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = 1
}
