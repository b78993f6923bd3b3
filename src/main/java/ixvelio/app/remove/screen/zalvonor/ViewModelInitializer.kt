package ixvelio.app.remove.screen.zalvonor

import androidx.activity.ComponentActivity
import app.zalvonor.ZalvoNorViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Factory passed to lazy to obtain the activity's ZalvoNorViewModel.
 */
class ViewModelInitializer(private val owner: ComponentActivity) : () -> ZalvoNorViewModel {
    override fun invoke(): ZalvoNorViewModel {
        return owner.getViewModel()
    }
}
