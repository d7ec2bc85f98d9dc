/*
 * Gives the request helpers the inherited apiService, reached through apiService().
 */
package app.api.requests

import app.network.ApiService
import app.viewmodel.BaseRepository

class AuthRepository : BaseRepository() {
    fun apiService(): ApiService = apiService
}
