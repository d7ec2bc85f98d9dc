/*
 * An alias for BaseQuickAdapter that keeps its item and view holder type parameters.
 */
package app.ui.adapter

import com.chad.library.adapter4.BaseQuickAdapter

typealias ItemAdapter<T, VH> = BaseQuickAdapter<T, VH>
