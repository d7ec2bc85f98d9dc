/*
 * Plain settings holder; every field has a default, so it can be built without arguments.
 */
package com.garvalor.www.models.data

data class ConfigData(
    val aboutUs: String = "",
    val appAuditMode: Int = 0,
    val privacyAgreement: String = "",
    val userAgreement: String = "",
    val customerService:String=""
)
