/*
 * A text view holding a checked flag. toggle() flips the flag and swaps its left drawable between
 * two mipmap icons, and clicks are handed to a DispatchClickListener. After each layout it grows a
 * hit rectangle around the left drawable and registers it as the parent's TouchDelegate, so taps
 * near the icon reach this view.
 */
package com.garvalor.www.wight

import app.goods.DispatchClickListener
import app.main.MipmapIds

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.TouchDelegate
import android.view.ViewConfiguration
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import kotlin.jvm.JvmOverloads

class CheckableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Starts false, but no icon is set until the first toggle().
     */
    var checked = false
    private val touchSlop: Int
    private val touchRect: Rect

    companion object{
        const val zero=0
    }
    init {
        val mViewConfiguration = ViewConfiguration.get(context)
        touchSlop = mViewConfiguration.scaledTouchSlop
        touchRect = Rect()
        setOnClickListener(DispatchClickListener(this, 8))
    }

    fun toggle() {
        checked = !checked
        val resId: Int
        resId = if (checked) {
            MipmapIds.login_check
        } else {
            MipmapIds.login_uncheck
        }
        setCompoundDrawablesWithIntrinsicBounds(resId, zero, zero, zero)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val drawables = compoundDrawables
        // Without a left drawable the parent's delegate is left unchanged.
        val leftDrawable = drawables[0] ?: return
        // Each side grows by twice the touch slop. With slop 8, padding 16 and a 48px icon, left =
        // 0 and right = 16 + 48 + 16 = 80. Setting the delegate replaces any delegate the parent
        // already had.
        touchRect.left = paddingLeft - touchSlop * 2
        touchRect.top = paddingTop - touchSlop * 2
        touchRect.right =
            paddingLeft + leftDrawable.intrinsicWidth + touchSlop * 2
        touchRect.bottom =
            paddingTop + leftDrawable.intrinsicHeight + touchSlop * 2
        // TouchDelegate bounds are in the parent's coordinates, so they move by this view's place.
        touchRect.offset(left, top)
        (parent as? ViewGroup)?.touchDelegate = TouchDelegate(touchRect, this)
    }
}
