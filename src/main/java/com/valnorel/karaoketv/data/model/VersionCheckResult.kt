/*
 * Result holding an isRequired flag and an optional download URL, null by default.
 */
package com.valnorel.karaoketv.data.model

data class VersionCheckResult(
    val isRequired: Boolean,
    val downloadUrl: String? = null
)
