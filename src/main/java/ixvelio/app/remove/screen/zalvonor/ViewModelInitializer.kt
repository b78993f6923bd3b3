package ixvelio.app.remove.screen.zalvonor

import androidx.lifecycle.s0_2
import zalvonor.ZalvoNorViewModel
import xk.b_2

/**
 * Factory passed to lazy to obtain the activity's ZalvoNorViewModel.
 */
class ViewModelInitializer(private val owner: s0_2) : () -> ZalvoNorViewModel {
    override fun invoke(): ZalvoNorViewModel {
        return b_2.a(owner, null, ZalvoNorViewModel::class, null)
    }
}
