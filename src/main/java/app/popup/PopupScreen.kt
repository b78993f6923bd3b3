package app.popup

/** The screens the upgrade-to-pro popup is opened from. */
enum class PopupScreen {
    /**
     * This is passed as UpgradeProDialog.screen, and it is the only origin the enum lists.
     */
    SAVED_IMAGE,
}
