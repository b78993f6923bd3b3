package handle

import androidx.lifecycle.ViewModel

/**
 * The type dataModule registers HandleViewModelDef under (the factory builds a PremiumViewModel).
 * Nothing asks Koin for it.
 */
class HandleViewModel : ViewModel()
