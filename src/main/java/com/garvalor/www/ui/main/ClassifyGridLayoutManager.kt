package com.garvalor.www.ui.main

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Passes span count and orientation straight to GridLayoutManager; only measuring is overridden.
 */
class ClassifyGridLayoutManager(spanCount: Int, orientation: Int) : GridLayoutManager(spanCount, orientation) {

    // Intentionally empty: the layout manager's own measure pass is skipped
    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
    }
}
