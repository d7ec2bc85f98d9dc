package app.api.requests

import com.garvalor.www.models.BaseResponse
import com.garvalor.www.models.data.EditCarNumData

/**
 * Removes the given cart lines: the cart has no delete endpoint, so each line's quantity is set
 * to 0 through editShoppingCart.
 */
class RemoveCartLines(
    private val ids: List<Int>,
    private val repository: AuthRepository
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> =
        repository.apiService().editShoppingCart(EditCarNumData(ids.map { EditCarNumData.Data(it, 0) }))
}
