package app.api.requests

/**
 * type is the purpose of the code: 1 register, 2 login, 3 forgot password.
 */
suspend fun SmsApiCall(repository: AuthRepository, phone: String, type: Int) = repository.apiService().sendRegisterSms(phone, type)
