package app.web

/**
 * Told the new quantity of a ShopCarNumberView on every edit.
 */
fun interface OnNumberChangedListener {
    fun onNumberChanged(value: Int)
}
