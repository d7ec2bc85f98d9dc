package app.account

import androidx.lifecycle.viewModelScope
import app.api.requests.ApiCallWithStringPair
import app.api.requests.ApiCallWithTwoStrings
import app.api.requests.AuthRepository
import app.api.requests.UserInfoFetchAndSave
import app.common.Navigator
import app.util.EventMessage
import app.util.LiveEventBus
import app.viewmodel.BaseViewModel
import com.garvalor.www.models.ApiResult
import com.garvalor.www.models.BaseResponse
import com.garvalor.www.models.data.LoginData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LoginViewModel(private val repository: AuthRepository) : BaseViewModel() {

    private val _result = MutableStateFlow<Any?>(null)
    val result: StateFlow<Any?> = _result

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _data = MutableStateFlow<Any?>(null)
    val data: StateFlow<Any?> = _data

    /**
     * A non-blank password selects password login and the SMS code is ignored; otherwise the SMS
     * code is sent instead.
     */
    fun login(username: String, smsCode: String, password: String) {
        viewModelScope.launch {
            // Loading stays shown through login and the user info fetch, and is hidden once at the
            // end.
            showLoading()

            val result = if (password.isNotBlank()) {
                repository.call(ApiCallWithStringPair(repository, username, password))
            } else {
                repository.call(ApiCallWithTwoStrings(repository, username, smsCode))
            }

            when (result) {
                is ApiResult.Success -> {
                    val resp = result.data as BaseResponse<LoginData>
                    if (resp.isSuccess) {
                        // 保存 Token & 状态
                        Navigator.putString(resp.data?.token ?: "", "token")
                        Navigator.putString(username, "phone")
                        // login_success is posted before user info is fetched, so listeners run
                        // even if that fetch fails.
                        LiveEventBus.getChannel("login_success").postValue(EventMessage(true))

                        // 拉取用户信息并保存
                        val userInfo = repository.call(UserInfoFetchAndSave(repository))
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

            // Reached on every branch, because none of them return early.
            hideLoading()
        }
    }
}
