package app.account

/**
 * The login screen's answer to the agreement dialog: agreeing submits the login.
 */
interface LoginConfirmListener : AgreementListener {
    fun submitLogin()

    override fun onAgree() = submitLogin()
}
