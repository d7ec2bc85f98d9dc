package app.api.requests

/**
 * Sends a code of the given type through sendRegisterSms; already wrapped, so it returns an
 * ApiResult.
 */
suspend fun AuthRepository.sendSmsCode(phone: String, type: Int) = safeApiCall { apiService().sendRegisterSms(phone, type) }
