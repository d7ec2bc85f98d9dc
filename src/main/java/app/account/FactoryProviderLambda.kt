package app.account

// Supplies the login view model factory.
object FactoryProviderLambda : () -> Any? {
    /**
     * Creates a new factory on every call instead of sharing one.
     */
    override fun invoke(): Any? = LoginViewModelFactory()
}
