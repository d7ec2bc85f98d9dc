/*
 * Supplies a new ViewModelFactory each time it is invoked.
 */
package app.home

object FactoryProviderLambda : () -> ViewModelFactory {
    override fun invoke(): ViewModelFactory {
        return ViewModelFactory()
    }
}
