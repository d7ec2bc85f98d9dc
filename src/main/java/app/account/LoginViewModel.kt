/*
 * Runs login in the view-model scope, choosing password or SMS-code login. On success it saves the
 * token and phone, posts a login_success event and then fetches user info. Loading is shown before
 * the request and hidden after every branch is handled. Errors from either call and business
 * failures go to emitMessage, and fetched user info lands in data.
 */
package app.account

import androidx.lifecycle.viewModelScope
import app.api.requests.ApiCallWithStringPair
import app.api.requests.ApiCallWithTwoStrings
import app.api.requests.AuthRepository
import app.api.requests.UserInfoFetchAndSave
import app.prefs.Navigator
import app.util.EventMessage
import app.util.LiveEventBus
import app.viewmodel.BaseViewModel
import com.garvalor.www.models.ApiResult
import com.garvalor.www.models.BaseResponse
import com.garvalor.www.models.data.LoginData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LoginViewModel(val repository: AuthRepository) : BaseViewModel() {

    private val _result = MutableStateFlow<Any?>(null)
    val result: StateFlow<Any?> = _result

    private val _loading = MutableStateFlow(false)
    /**
     * Read-only view of _loading; loadingFlow exposes the same flow as mutable, so writes through
     * it reach observers of loading.
     */
    val loading: StateFlow<Boolean> = _loading
    // Set when the login code was sent (DispatchLambda kind 2).
    val loadingFlow: MutableStateFlow<Boolean> get() = _loading

    private val _data = MutableStateFlow<Any?>(null)
    val data: StateFlow<Any?> = _data

    fun login(username: String, smsCode: String, password: String) {
        viewModelScope.launch {
            showLoading()

            // A non-blank password selects password login; otherwise the SMS code is used. For
            // example, a password of only spaces counts as blank and falls through to code login.
            val result = if (password.isNotBlank()) {
                repository.safeApiCall { ApiCallWithStringPair(repository, username, password) }
            } else {
                repository.safeApiCall { ApiCallWithTwoStrings(repository, username, smsCode) }
            }

            when (result) {
                is ApiResult.Success -> {
                    // The success payload is cast to BaseResponse<LoginData>, and isSuccess then
                    // separates failures the server reports from transport errors handled below.
                    val resp = result.data as BaseResponse<LoginData>
                    if (resp.isSuccess) {
                        // 保存 Token & 状态
                        Navigator.save(resp.data?.token ?: "", "token")
                        Navigator.save(username, "phone")
                        LiveEventBus.getChannel<EventMessage>("login_success").postValue(EventMessage(true))

                        // 拉取用户信息并保存
                        val userInfo = repository.safeApiCall { UserInfoFetchAndSave(repository) }
                        // Only a successful fetch updates data; a failed one reports its code and
                        // message through emitMessage.
                        when (userInfo) {
                            is ApiResult.Success -> _data.value = userInfo.data
                            is ApiResult.Error -> emitMessage(userInfo.code, userInfo.message)
                            ApiResult.Loading -> { }
                        }
                    } else {
                        emitMessage(resp.code, resp.message)
                    }
                }
                is ApiResult.Error -> emitMessage(result.code, result.message)
                ApiResult.Loading -> { }
            }

            // Reached after every branch, error ones included, because no branch returns early.
            hideLoading()
        }
    }
}
