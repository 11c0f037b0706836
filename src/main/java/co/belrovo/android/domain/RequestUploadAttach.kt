/*
 * Nests a RequestArgs under arguments, which serializes because RequestArgs is Serializable too.
 */
package co.belrovo.android.domain

import java.io.Serializable

data class RequestUploadAttach(
    var arguments: RequestArgs
) : Serializable
