package util

/** The services this build has screens for. */
private val supportedServices = setOf(
    "remove_object", "enhance_image", "restyle", "anime", "remove_background", "sky_wizard", "restoration", "one_touch",
)

/**
 * An exact, case-sensitive match.
 */
fun String.isSupported(): Boolean = this in supportedServices

/** "3.8.0" -> 30800 (major * 10000 + minor * 100 + patch); a missing or non-numeric part counts as 0. */
fun String.parseVersion(): Int {
    // Parts after the third are ignored. A part of 100 or more spills into the next place:
    // "1.100.0" gives 20000.
    val parts = split(".").map { it.trim().toIntOrNull() ?: 0 }
    return parts.getOrElse(0) { 0 } * 10000 + parts.getOrElse(1) { 0 } * 100 + parts.getOrElse(2) { 0 }
}

/** A null flag counts as false. */
val Boolean?.orFalse: Boolean
    get() = this ?: false
