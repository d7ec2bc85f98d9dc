/*
 * A quantity stepper. It inflates a layout with a minus button, a text field and a plus button,
 * and keeps currentValue within minValue..maxValue. Both buttons use ShopCarNumberClickListener,
 * with arguments 0 and 1. Every text change goes through afterTextChanged, which parses, clamps
 * and stores the value, then calls updateButtonState. That method dims the button at the reached
 * bound and writes the value back into the field. The registered OnNumberChangedListener is told
 * the clamped value on each text change.
 */
package com.garvalor.www.wight

import app.main.LayoutIds
import app.main.ViewIds
import app.web.OnNumberChangedListener
import app.web.ShopCarNumberClickListener

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.LinearLayoutCompat

import kotlin.jvm.JvmOverloads

class ShopCarNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr),
    TextWatcher {

    private val subButton: ImageView?
    private val editText: EditText?
    private val addButton: ImageView?

    var currentValue: Int = 1

    private var numberChangedListener: OnNumberChangedListener? = null


    val minValue: Int = 1

    val maxValue: Int = 99999


    companion object {
        fun updateButtonState(view: ShopCarNumberView) {
            // 恢复到正常状态
            setViewsEnabled(true,
                view.addButton,
                view.subButton,
            )

            // 判断当前值是否达到最大值或最小值
            val curValue = view.currentValue
            // The two bounds cannot both be reached at once, so at most one button is disabled; at
            // value 1 the minus button is.
            if (curValue >= view.maxValue) {
                setViewsEnabled(false,view.addButton)
            } else if (curValue <= view.minValue) {
                setViewsEnabled(false,view.subButton)
            }

            // 更新显示的当前值
            view.editText?.setText(curValue.toString())
        }

        private fun setViewsEnabled(enabled: Boolean, vararg views: View?) {
            for (view in views) {
                view?.apply {
                    this.isEnabled = enabled
                    // Disabled buttons are drawn at 0.8 alpha.
                    this.alpha = if (enabled) 1f else 0.8f
                }
            }
        }

    }

    init {
        // The layout is inflated straight into this view, so the findViewById calls below search
        // it.
        View.inflate(context, LayoutIds.view_shop_car_number, this)

        subButton = findViewById(ViewIds.iv_sub)
        editText = findViewById(ViewIds.et_content)
        addButton = findViewById(ViewIds.iv_add)
        editText?.addTextChangedListener(this)
        subButton?.setOnClickListener(ShopCarNumberClickListener(this,0))
        addButton?.setOnClickListener(ShopCarNumberClickListener(this,1))
        // Sets the text to "1" with the minus button disabled. No listener is set yet, so nothing
        // is reported.
        updateButtonState(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Text that already equals currentValue is skipped, which ends the loop caused by
        // updateButtonState's own setText. Typing "0" stores 1 and writes "1" back; that nested
        // pass reports 1, then the outer pass reports 1 again. Empty or non-numeric text counts as
        // 1.
        val curValue = s.toString().takeIf { it != currentValue.toString() }
        curValue?.let {
            currentValue = (curValue.toIntOrNull() ?: 1).coerceIn(minValue, maxValue)
            updateButtonState(this)
        }

        numberChangedListener?.onNumberChanged((s?.toString()?.toIntOrNull() ?: 1).coerceIn(minValue, maxValue))
    }

    /**
     * Only sets the text; clamping, the stored value and the listener call all happen in
     * afterTextChanged, so setNum(0) shows 1.
     */
    fun setNum(num: Int) {
        editText?.setText("${num}")
    }

    fun setOnNumberChangedListener(listener: OnNumberChangedListener) {
        numberChangedListener = listener
    }


}
