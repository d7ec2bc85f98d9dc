package app.api.requests

/**
 * Same call as SmsApiCall; the login screen sends type 2.
 */
suspend fun SendCodeRequest(repository: AuthRepository, phone: String, type: Int) = repository.apiService().sendRegisterSms(phone, type)
