/*
 * Body of refreshUser, holding UserData under the JSON key data.
 */
package com.valnorel.karaoketv.data.model

data class UserRefreshResponse(
    val data: UserData
)
