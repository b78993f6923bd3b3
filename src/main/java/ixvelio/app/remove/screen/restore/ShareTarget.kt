package ixvelio.app.remove.screen.restore

import app.restore.ui.RestorationViewModel

/**
 * The share buttons of the restoration result. [value] is the target number that
 * RestorationViewModel.share and MediaShare.share take (1 Messenger ... 5 the system chooser).
 */
enum class ShareTarget(val value: Int) {
    /**
     * The numbers are passed unchanged to share, so renumbering changes the target.
     */
    MESSENGER(1),
    FACEBOOK(2),
    ZALO(3),
    WHATS_APP(4),
    SHARE_CHOOSER(5),
}

/** Shares the current result (image or video, by the selected tab) with [target]. */
fun RestorationViewModel.shareTo(target: ShareTarget) = share(target.value)
