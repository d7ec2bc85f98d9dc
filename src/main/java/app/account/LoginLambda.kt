/*
 * Runs a register or password-reset call. On success it stores the token and phone, announces the
 * login and loads user info into the view model. The loading indicator stays on through both
 * requests and is hidden after whichever branch ran.
 */
package app.account

import app.api.requests.ApiCallWithThreeStrings
import app.api.requests.ForgotPasswordRequest
import app.api.requests.UserInfoFetchAndSave
import app.prefs.Navigator
import app.util.EventMessage
import app.util.LiveEventBus
import com.garvalor.www.models.ApiResult
import com.garvalor.www.models.data.LoginData

class LoginLambda(
    private val viewModel: AccountViewModel,
    private val isLogin: Int,
    private val phone: String,
    private val password: String,
    private val code: String
) {
    suspend operator fun invoke() {
        viewModel.showLoading()
        viewModel.repository.run {
            // An isLogin of 0 registers. Any other value resets a forgotten password; both log in
            // with the same phone, code and password.
            val result = if (isLogin == 0) {
                safeApiCall { ApiCallWithThreeStrings(this, phone, code, password) }
            } else {
                safeApiCall { ForgotPasswordRequest(this, phone, password, code) }
            }

            when (result) {
                is ApiResult.Success -> {
                    // An ApiResult.Success can still carry a failed body, so isSuccess decides
                    // between logging in and showing the server's code and message.
                    if (result.data.isSuccess) {
                        val data: LoginData? = result.data.data
                        // When data or its token is null, an empty token is saved.
                        val token = data?.token ?: ""
                        Navigator.save(token, "token")
                        Navigator.save(phone, "phone")
                        // The event is posted before user info is fetched, so listeners see a
                        // login even if that second call fails.
                        LiveEventBus.getChannel<EventMessage>("login_success").value = EventMessage(true)
                        
                        // Here this is the repository from the enclosing run block, as in the two
                        // calls above.
                        val userInfoRes = safeApiCall { UserInfoFetchAndSave(this) }
                        if (userInfoRes is ApiResult.Success) {
                            viewModel.userData.value = userInfoRes.data
                        } else if (userInfoRes is ApiResult.Error) {
                            viewModel.showToast(userInfoRes.code, userInfoRes.message)
                        }
                    } else {
                        viewModel.showToast(result.data.code, result.data.message)
                    }
                }
                is ApiResult.Error -> viewModel.showToast(result.code, result.message)
                is ApiResult.Loading -> {}
            }
            viewModel.hideLoading()
        }
    }
}
