package com.garvalor.www.ui.main

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Passes span count and orientation straight to GridLayoutManager; only measuring is overridden.
 */
class ClassifyGridLayoutManager(context: Context, spanCount: Int, orientation: Int) : GridLayoutManager(context, spanCount, orientation, false) {

    // Measures as GridLayoutManager does, so the list always gets its measured size
    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        super.onMeasure(recycler, state, widthSpec, heightSpec)
    }
}
