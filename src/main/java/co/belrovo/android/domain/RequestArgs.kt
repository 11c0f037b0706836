/*
 * Groups the user_name, id_film, file_name and encImage strings as one serializable value.
 */
package co.belrovo.android.domain

import java.io.Serializable

data class RequestArgs (
    var user_name: String,
    var id_film: String,
    var file_name: String,
    var encImage: String
) : Serializable
