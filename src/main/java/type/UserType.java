/*
 * A name outside these three makes valueOf throw IllegalArgumentException.
 */
package type;

/**
 * The user kinds the backend sends in the `type` field of its user objects. The mappers turn the
 * constant name back with valueOf.
 */
public enum UserType {
    PATIENT,
    RADIOLOGIST,
    REFERRING_PROFESSIONAL
}
