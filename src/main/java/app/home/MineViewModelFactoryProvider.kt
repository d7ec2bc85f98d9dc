/*
 * Each call returns a new MineViewModelFactory, and the companion holds one shared provider.
 */
package app.home

class MineViewModelFactoryProvider : () -> MineViewModelFactory {
    override fun invoke(): MineViewModelFactory = MineViewModelFactory()

    companion object {
        val factory = MineViewModelFactoryProvider()
    }
}
