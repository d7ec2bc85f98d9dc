package app.account

class ViewModelFactorySupplier() : () -> LoginViewModelFactory2 {
    /**
     * Each call builds a new factory; INSTANCE shares only the supplier.
     */
    override fun invoke(): LoginViewModelFactory2 = LoginViewModelFactory2()

    companion object {
        @JvmField
        val INSTANCE: ViewModelFactorySupplier = ViewModelFactorySupplier()
    }
}
