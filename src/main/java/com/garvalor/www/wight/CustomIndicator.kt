/*
 * Draws a progress track: a white rounded rectangle fills the view, then a green pill 20dp wide
 * and 6dp tall is drawn along the top edge, centered at progress × width. setProgress clamps the
 * value to 0..1 and invalidates, so the next onDraw moves the pill.
 */
package com.garvalor.www.wight

import androidx.core.content.ContextCompat

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt

class CustomIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, android.R.color.white)
    }

    private var progress: Float = 0f

    private val indicatorWidth = 20f * resources.displayMetrics.density
    private val indicatorHeight = 6f * resources.displayMetrics.density
    /**
     * Rounded to whole pixels: at density 3, 2.5 × 3 = 7.5 becomes 8.
     */
    private val cornerRadius = (2.5f * resources.displayMetrics.density).roundToInt()

    fun setProgress(progress: Float) {
        // Values outside 0..1 are clamped, so 1.4 draws the pill at the right edge.
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制背景
        paint.color = ContextCompat.getColor(context, android.R.color.white)
        canvas.drawRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            paint
        )

        // 绘制指示器
        paint.color = 0xFF1E7D66.toInt()
        // With width 300 and progress 0.5, x is 150 and the pill runs from 150 − 10dp to 150 +
        // 10dp. At 0 or 1, half of the pill lies outside the view.
        val x = (width * progress).toInt().toFloat()
        canvas.drawRoundRect(
            x - indicatorWidth / 2,
            0f,
            x + indicatorWidth / 2,
            indicatorHeight,
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            paint
        )
    }
}
