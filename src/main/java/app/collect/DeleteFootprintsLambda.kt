/*
 * Wraps the given id list in a DeletData body, sends it through the repository's safeApiCall and
 * returns whatever that call yields.
 */
package app.collect

import app.api.requests.ApiCallWithDeleteDataAlt
import com.garvalor.www.models.data.DeletData

class DeleteFootprintsLambda(private val viewModel: FootListViewModel, private val goodsList: List<String>) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val data = DeletData(goodsList)
        val uuid = viewModel.repository.safeApiCall { ApiCallWithDeleteDataAlt(viewModel.repository, data) }
        return uuid
    }
}
