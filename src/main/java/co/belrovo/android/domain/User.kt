/*
 * Serializable user record that needs only username and password; the other fields default, with
 * userType set to PATIENT, and defaulting and blockImageDownload may be null.
 */
package co.belrovo.android.domain

import type.UserType
import java.io.Serializable

data class User(
        var username: String,
        var password: String,
        var name: String = "",
        var email: String = "",
        var userType: UserType = UserType.PATIENT,
        var isSelected: Boolean = false,
        var defaulting: Boolean? = false,
        var blockImageDownload: Boolean? = false
) : Serializable
