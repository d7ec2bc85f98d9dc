package app.home

/**
 * A cart line, under the name CartViewModel and the cart listeners use.
 */
typealias CartItem = ShoppingCartItem
