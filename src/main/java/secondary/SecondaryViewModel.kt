package secondary

import androidx.lifecycle.ViewModel

/**
 * The type dataModule registers SecondaryViewModelDef under (the factory builds a
 * SubscriptionViewModel). Nothing asks Koin for it.
 */
class SecondaryViewModel : ViewModel()
