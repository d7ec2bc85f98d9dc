/*
 * Holds one user's profile with a nested wallet as immutable values.
 */
package com.garvalor.www.models.data

/**
 * Every parameter has a default, so an instance builds with no arguments or from partial data;
 * amounts stay strings while times and levels are ints.
 */
data class UserInfoData(
    val avatar: String = "",
    val buyBackRate: String = "",
    val createTime: Int = 0,
    val id: Int = 0,
    val inviteCode: Int = 0,
    val invitePath: String = "",
    val inviteTime: Int = 0,
    val inviteUid: Int = 0,
    val nickname: String = "",
    val presetsLevel: Int = 0,
    val selfPerformance: String = "",
    val smallPerformance: String = "",
    val teamLevel: Int = 0,
    val teamPerformance: String = "",
    val updateTime: Int = 0,
    val username: String = "",
    val wallet: Wallet = Wallet(),
    val teamLevelName: String = "",
) {
    /**
     * An absent wallet becomes empty strings and a zero update time.
     */
    data class Wallet(
        val balance: String = "",
        val points: String = "",
        val pointsAddQuota: String = "",
        val pointsStaticQuota: String = "",
        val updateTime: Int = 0,
    )
}
