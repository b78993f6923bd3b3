/*
 * Turns a service id into the SnapService tile the app shows for it, and gives a nullable Boolean
 * a false default. Each known id picks its own icon and its own short and full label strings.
 * Every tile, known or not, shares bg_service as its background.
 */
package common

import app.model.SnapService
import ixvelio.app.remove.R

/** The tile of a service id (icon, background, short and full label); an unknown id gets remove_object's look. */
fun convertSnapService(service: String): SnapService = when (service) {
    "enhance_image" -> SnapService(service, R.drawable.ic_service_enhance_image, R.drawable.bg_service, R.string.service_enhance_image_short, R.string.service_enhance_image_full)
    "restyle" -> SnapService(service, R.drawable.ic_service_restyle, R.drawable.bg_service, R.string.service_restyle_short, R.string.service_restyle_full)
    "anime" -> SnapService(service, R.drawable.ic_service_anime, R.drawable.bg_service, R.string.service_anime_short, R.string.service_anime_full)
    "remove_background" -> SnapService(service, R.drawable.ic_service_remove_background, R.drawable.bg_service, R.string.service_remove_background_short, R.string.service_remove_background_full)
    "sky_wizard" -> SnapService(service, R.drawable.ic_service_sky_wizard, R.drawable.bg_service, R.string.service_sky_wizard_short, R.string.service_sky_wizard_full)
    "restoration" -> SnapService(service, R.drawable.ic_service_restoration, R.drawable.bg_service, R.string.service_restoration_short, R.string.service_restoration_full)
    "one_touch" -> SnapService(service, R.drawable.ic_service_one_touch, R.drawable.bg_service, R.string.service_one_touch_short, R.string.service_one_touch_full)
    else -> SnapService(service, R.drawable.ic_service_remove_object, R.drawable.bg_service, R.string.service_remove_object_short, R.string.service_remove_object_full)
}

/**
 * Only a non-null true gives true: null.orFalse() is false, and true.orFalse() is true.
 */
fun Boolean?.orFalse(): Boolean = this ?: false
