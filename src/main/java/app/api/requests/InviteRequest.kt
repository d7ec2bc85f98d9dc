package app.api.requests

/**
 * The inviter's phone number, as typed or scanned.
 */
data class InviteRequest(val phone: String)

/**
 * Binds the inviter through bindInvite; already wrapped, so it returns an ApiResult.
 */
suspend fun AuthRepository.sendInvite(request: InviteRequest) = safeApiCall { apiService().bindInvite(request.phone) }
