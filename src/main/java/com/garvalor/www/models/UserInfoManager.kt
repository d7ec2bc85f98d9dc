/*
 * Keeps the current user's info as JSON under the "userInfo" preference key. Reads decode it from
 * shared preferences, saves encode it, and clear removes the key.
 */
package com.garvalor.www.models

import app.prefs.Navigator
import app.common.PrefsHolder
import com.garvalor.www.models.data.UserInfoData
import com.google.gson.Gson

object UserInfoManager {

    fun getUserInfo(): UserInfoData? {
        return try {
            val str = PrefsHolder.sp.getString("userInfo", "") ?: ""
            // When nothing is stored, the empty string gives null, and any parse failure is caught
            // and also returns null.
            Gson().fromJson(str, UserInfoData::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun saveUserInfo(userInfo: UserInfoData) {
        val str: String = Gson().toJson(userInfo)
        Navigator.save(str, "userInfo")
    }

    fun clearUserInfo() {
        PrefsHolder.sp.edit().remove("userInfo").apply()
    }
}
