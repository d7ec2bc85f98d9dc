/*
 * A shared singleton function that returns a fresh InviteViewModelFactory each time it is invoked.
 */
package app.account

internal class InviteFactoryLambda : Function0<InviteViewModelFactory> {
    companion object {
        val factory: InviteFactoryLambda = InviteFactoryLambda()
    }

    override fun invoke(): InviteViewModelFactory {
        return InviteViewModelFactory()
    }
}
