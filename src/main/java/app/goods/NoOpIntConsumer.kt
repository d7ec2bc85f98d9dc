/*
 * An Int callback that ignores its argument, with one shared DEFAULT instance.
 */
package app.goods

class NoOpIntConsumer : (Int) -> Unit {
    override fun invoke(int: Int) {
    }

    companion object {
        val DEFAULT: NoOpIntConsumer = NoOpIntConsumer()
    }
}
