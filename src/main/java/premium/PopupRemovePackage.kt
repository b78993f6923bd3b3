package premium

/**
 * The saved-image popup's view of the pro package: whether pro is unlocked (the user holds a
 * purchased plan) and the image quality the unlock offer is made for.
 */
class PopupRemovePackage private constructor() {

    /**
     * Reads the premium flag on every call, so it follows later purchases.
     */
    fun isUnlockPro(): Boolean = SubscriptionChecker.isPremium()

    /** No quality choice of a save is recorded, so there is none to give. */
    fun getImageQuality(): String? = null

    companion object {
        @JvmField
        val instance = PopupRemovePackage()
    }
}
