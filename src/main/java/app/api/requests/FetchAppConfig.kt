/*
 * Requests getConfig with five fixed key names, so callers cannot choose which keys are fetched.
 */
package app.api.requests

suspend fun FetchAppConfig(repository: AuthRepository) = repository.apiService().getConfig("appAuditMode", "userAgreement", "privacyAgreement", "aboutUs", "customerService")
