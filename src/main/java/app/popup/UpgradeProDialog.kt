package app.popup

import androidx.fragment.app.DialogFragment

/**
 * The upgrade-to-pro popup the saved-image popup opens: the class its caller names, holding the
 * screen and quality it is opened for.
 */
class UpgradeProDialog(
    val screen: PopupScreen,
    val imageQuality: String?,
) : DialogFragment()
