package app.web

/**
 * Told the quantity each time ShopCarNumberView's text changes.
 */
fun interface OnNumberChangedListener {
    fun onNumberChanged(num: Int)
}
