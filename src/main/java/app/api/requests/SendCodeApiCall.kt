package app.api.requests

/**
 * Same call as SmsApiCall with the type given as text; it must hold a number.
 */
suspend fun SendCodeApiCall(repository: AuthRepository, phone: String, type: String) = repository.apiService().sendRegisterSms(phone, type.toInt())
