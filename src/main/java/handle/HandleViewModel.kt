package handle

import androidx.lifecycle.ViewModel

/**
 * The type dataModule registers HandleViewModelDef under (the factory builds a PremiumViewModel).
 * Nothing asks Koin for it yet; its members come with the issue that does.
 */
class HandleViewModel : ViewModel()
