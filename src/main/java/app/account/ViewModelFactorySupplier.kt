/*
 * Function object that builds a new RegisterViewModelFactory on every call, while INSTANCE shares
 * one supplier.
 */
package app.account

class ViewModelFactorySupplier() : () -> RegisterViewModelFactory {
    override fun invoke(): RegisterViewModelFactory = RegisterViewModelFactory()

    companion object {
        @JvmField
        val INSTANCE: ViewModelFactorySupplier = ViewModelFactorySupplier()
    }
}
