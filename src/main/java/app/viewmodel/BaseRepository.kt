/*
 * Base for repositories that run API calls through safeApiCall, which turns any result or thrown
 * exception into an ApiResult. BaseResponse results are judged by their success flag. On failure,
 * code A0230 clears the stored login and opens the login screen, and code C0320 outside audit mode
 * opens the invite screen, before an Error is returned.
 */
package app.viewmodel

import android.content.Intent
import app.config.AppContextHolder
import views.ViewFinder
import app.network.ApiService
import app.common.PrefsHolder
import com.garvalor.www.models.ApiResult
import com.garvalor.www.models.BaseResponse
import com.garvalor.www.models.UserInfoManager
import com.garvalor.www.ui.login.InviteActivity
import com.garvalor.www.ui.login.LoginActivity
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

abstract class BaseRepository {
    /**
     * Built once, on first use, by ApiServiceFactory.
     */
    protected val apiService: ApiService by lazy(ApiServiceFactory)


    // 执行请求并把响应或异常统一转换为 ApiResult。
    suspend fun <T> safeApiCall(
        block: suspend () -> T
    ): ApiResult<T> {
        return try {
            val response = block()

            // Values that are not a BaseResponse count as success, with code 00000 and an empty
            // message.
            when (response) {
                is BaseResponse<*> -> handleResponse(response) as ApiResult<T>
                else -> ApiResult.Success(response, "00000", "")
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine still cancels it instead of
            // becoming an Error.
            throw e
        } catch (e: Exception) {
            // Any other Exception thrown by block becomes an ApiResult.Error instead of propagating.
            handleException(e)
        }
    }

    private fun handleResponse(response: BaseResponse<*>): ApiResult<BaseResponse<*>> {
        if (response.isSuccess) {
            return ApiResult.Success(response, response.code, response.message)
        } else {
            if (response.code == "A0230") {
                UserInfoManager.clearUserInfo()
                PrefsHolder.sp.edit().remove("token").apply()  // 清除SharedPreferences中的Token
                // 在新任务中打开登录页
                val context = AppContextHolder.context
                val intent = Intent(context, LoginActivity::class.java).apply {
                    // Needed to start an activity from a context that may not be an Activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            }
            if (response.code == "C0320" && ViewFinder.config.appAuditMode == 0) {
                val context = AppContextHolder.context
                val intent = Intent(context, InviteActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("type", 1)
                }
                context.startActivity(intent)
            }
            return ApiResult.Error(
                code = response.code, message = response.message
            )
        }
    }

    private fun handleException(e: Exception): ApiResult.Error {
        // HTTP errors keep their status code as text, so a 404 becomes code "404", with the raw
        // error body as the message. Network I/O failures and all other exceptions use code -1.
        return when (e) {
            is HttpException -> ApiResult.Error(
                code = e.code().toString(), message = e.response()?.errorBody()?.string()
            )

            is IOException -> ApiResult.Error(
                code = "-1", message = "网络连接错误，请检查网络设置"
            )

            else -> ApiResult.Error(
                code = "-1", message = e.message ?: "未知错误"
            )
        }
    }
}
