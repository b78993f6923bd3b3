package secondary

import androidx.lifecycle.ViewModel

/**
 * The type dataModule registers SecondaryViewModelDef under (the factory builds a
 * SubscriptionViewModel). Nothing asks Koin for it yet; its members come with the issue that does.
 */
class SecondaryViewModel : ViewModel()
