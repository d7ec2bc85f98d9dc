/*
 * Fetches user info, saves non-null data through UserInfoManager and returns it, or throws
 * NullPointerException when the data is null.
 */
package app.api.requests

import com.garvalor.www.models.UserInfoManager

suspend fun UserInfoFetchAndSave(repository: AuthRepository) =
    repository.apiService().getUserInfo().data?.also { userInfo ->
        UserInfoManager.saveUserInfo(userInfo)
    } ?: throw NullPointerException("User info is null")
