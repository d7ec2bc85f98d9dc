/*
 * A shared singleton function that builds a new ChangePwdViewModelFactory each time it is invoked.
 */
package app.account

internal class ChangePwdFactoryLambda : Function0<ChangePwdViewModelFactory> {
    companion object {
        val factory: ChangePwdFactoryLambda = ChangePwdFactoryLambda()
    }

    override fun invoke(): ChangePwdViewModelFactory {
        return ChangePwdViewModelFactory()
    }
}
