package app.goods

/**
 * Each call builds a new ViewModelFactory; INSTANCE is the shared function object to pass around.
 */
class FactorySingletonLambda : () -> Any {
    override fun invoke(): Any = ViewModelFactory()

    companion object {
        @JvmField
        val INSTANCE: FactorySingletonLambda = FactorySingletonLambda()
    }
}
