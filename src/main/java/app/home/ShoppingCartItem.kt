package app.home

/**
 * Data class, so equality compares every field, including quantity and isSelected.
 */
data class ShoppingCartItem(
    val id: Int,
    val goodsId: Int,
    val name: String,
    val price: Double,
    val quantity : Int,
    val spec: String,
    val img: String,
    val stock: Int,
    val isSelected: Boolean
) {
    /** The cart line's id, under the name the cart listeners read. */
    val itemId: Int get() = id
}
