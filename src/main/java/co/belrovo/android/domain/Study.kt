/*
 * Serializable study record whose patient_id, birthdate, referring_physician, attachment and
 * id_film may be null, while the other fields are required.
 */
package co.belrovo.android.domain

import java.io.Serializable

data class Study (
    var id: String,
    var patient_id: Int?,
    var patient_birthdate: String?,
    var referring_physician: String?,
    var patient_name: String,
    var modality: String,
    var study_description: String,
    var study_date: String,
    var attachment: String?,
    var id_film: String?
) : Serializable
