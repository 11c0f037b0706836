/*
 * Pairs an integer statusCode with a string body as one serializable result.
 */
package co.belrovo.android.domain

import java.io.Serializable

data class ResponseUploadAttach (
    var statusCode: Int,
    var body: String
) : Serializable
