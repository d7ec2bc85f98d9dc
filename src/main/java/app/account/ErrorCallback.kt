package app.account

/**
 * Error handler of the account requests; kind tells the caller apart (1 send code, 2 the change
 * password code) and every kind shows the server's message.
 */
class ErrorCallback(private val viewModel: AccountViewModel, private val kind: Int) : (String, String?) -> Unit {
    override fun invoke(code: String, message: String?) {
        viewModel.emitMessage(code, message)
    }
}
