/*
 * Shared view model that prepares a picked image for one editing tool and tracks the user's
 * subscription. Each image handler sends ProcessingPickImage, picks a target size from remote
 * config (often by premium status), has bitmapHandler write the image to a file, then sends the
 * tool's done event or ProcessPickFailed. toolFlow turns done events into tool keys for the
 * screen. checkSubscriptionStatus pairs purchased items with their plans. It sets the premium flag
 * and stores plan details and expiry time in the "snap_edit" preferences, then schedules a recheck
 * for when the plan ends.
 */
package base

import android.content.Context
import android.net.Uri
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import app.model.PlanProduct
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import repository.BitmapHandler
import repository.RemoteConfigRepository
import event.ProcessEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.Period
import premium.SubscriptionChecker
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.repository.SubscriptionRepository
import state.ErrorDetails
import state.ErrorType
import state.ProcessingError
import state.ProcessingState
import timber.log.Timber
import java.io.File
import java.util.Calendar
import java.util.Date

/**
 * Open so that screens can extend it. The four dependencies are public vars, and the first two are
 * open as well, so subclasses or callers can swap them after construction.
 */
open class BaseViewModel(
    open var bitmapHandler: BitmapHandler,
    open var subscriptionRepository: SubscriptionRepository,
    var context: Context,
    var call: ApiService
) : ViewModel() {
    /**
     * A Channel created with no capacity is a rendezvous channel, so each send here suspends the
     * IO coroutine until a collector takes the event.
     */
    private val _uiEvents = Channel<ProcessEvent>()
    /**
     * receiveAsFlow shares one channel among its collectors, so each event reaches only one
     * collector, whether it collects uiEventFlow or toolFlow.
     */
    val uiEventFlow = _uiEvents.receiveAsFlow()

    /** The tool a picked image has been prepared for (ProcessPick*Done), for the screen to go to. */
    val toolFlow = uiEventFlow.mapNotNull { event ->
        when (event) {
            // Only the seven ProcessPick*Done events map to a key. ProcessingPickImage,
            // ProcessPickFailed, ProcessPickCancelled and any other event are dropped, though the
            // collector still consumes them.
            ProcessEvent.ProcessPickAnimeDone -> "anime"
            ProcessEvent.ProcessPickObjectRemovalDone -> "remove_object"
            ProcessEvent.ProcessPickEnhanceDone -> "enhance_image"
            ProcessEvent.ProcessPickRemoveBackgroundDone -> "remove_background"
            ProcessEvent.ProcessPickRestorationDone -> "restoration"
            ProcessEvent.ProcessPickRestyleDone -> "restyle"
            ProcessEvent.ProcessPickZalvoNorDone -> "sky_wizard"
            else -> null
        }
    }

    /**
     * Starts as Idle, and being a StateFlow, it gives each new collector the latest value.
     */
    private val _statusState = kotlinx.coroutines.flow.MutableStateFlow<ProcessingState>(ProcessingState.Idle)
    val statusFlow = _statusState.asStateFlow()

    /**
     * Errors go through a rendezvous channel, so emitError suspends until the screen collects the
     * error, and each error is delivered once.
     */
    private val _errorChannel = Channel<ProcessingError>()
    val errorFlow = _errorChannel.receiveAsFlow()

    private val _actionChannel = Channel<UiAction>()
    val actionFlow = _actionChannel.receiveAsFlow()

    /** Hands the screen an action to run (received once, by actionFlow's collector). */
    protected suspend fun sendAction(action: UiAction) = _actionChannel.send(action)

    /**
     * Holds 0 until checkDiscount finishes its first fetch.
     */
    private val _discountPercent = kotlinx.coroutines.flow.MutableStateFlow(0)
    val discountFlow = _discountPercent.asStateFlow()

    /**
     * Reads the discount on the IO dispatcher, then publishes it on the scope's dispatcher. Each
     * call starts a new fetch, and whichever finishes last sets the value.
     */
    fun checkDiscount() {
        viewModelScope.launch {
            val discount = withContext(Dispatchers.IO) {
                subscriptionRepository.getDiscountPercent()
            }
            _discountPercent.update { discount }
        }
    }

    /**
     * Each call launches a separate collector that lives until viewModelScope is cancelled. It
     * also refreshes the discount.
     */
    fun checkSubscriptionStatus() {
        viewModelScope.launch {
            // Listen changed purchases and changed plans
            subscriptionRepository.purchases.filterNotNull().combine(subscriptionRepository.plans.filterNotNull()) { purchases, billingPlans ->
                purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.map { purchase ->
                    Pair(purchase, billingPlans.firstOrNull { it.productId == purchase.products.firstOrNull() })
                }
            }.collectLatest(::onSubscriptionStatus)
        }

        checkDiscount()
    }

    /**
     * The default keeps only the first pair. An empty list passes null, which clears premium.
     * Subclasses that override this without calling super skip saving the details.
     */
    open fun onSubscriptionStatus(purchaseToBillingPlans: List<Pair<Purchase, PlanProduct?>>) {
        saveSubscriptionDetail(purchaseToBillingPlans.firstOrNull())
    }

    /**
     * Passing null means no active purchase: premium is set to false, IS_LIFETIME to false,
     * SUBSCRIPTION_TYPE to the empty string, and the management link is built with empty sku and
     * package values.
     */
    fun saveSubscriptionDetail(purchaseToBillingPlans: Pair<Purchase, PlanProduct?>?) {
        viewModelScope.launch {
            // The premium flag and the analytics user property are set inside a launched
            // coroutine, while the preference writes below run directly in the caller.
            SubscriptionChecker.setPremium(purchaseToBillingPlans != null)

            Firebase.analytics.setUserProperty("is_premium", SubscriptionChecker.isPremium().toString())

            Timber.tag("LogService").d("Premium Plan status activated? :${purchaseToBillingPlans != null}")
        }

        val plan = purchaseToBillingPlans?.second
        // A pair whose plan is null counts as not lifetime.
        val isLifetime = plan?.isLifetime == true
        IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit {
            putBoolean("IS_LIFETIME", isLifetime)
        }

        val subscriptionType = plan?.planType.orEmpty()
        IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit {
            putString("SUBSCRIPTION_TYPE", subscriptionType)
        }

        val packageName = purchaseToBillingPlans?.first?.packageName.orEmpty()
        val productId = purchaseToBillingPlans?.first?.products?.firstOrNull().orEmpty()
        // The first product id and the purchase's package name fill the two placeholders of the
        // Play subscription-management link, in that order.
        val subscriptionManagementUrl = String.format(
            "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
            productId, packageName
        )

        IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit {
            putString("SUBSCRIPTION_MANAGEMENT_URL", subscriptionManagementUrl)
        }

        val startTime = purchaseToBillingPlans?.first?.purchaseTime
        val billingPeriod = plan?.billingPeriod

        // SUBSCRIPTION_EXPIRED_AT is written only when both the purchase time and the plan's
        // billing period exist. Otherwise the value stored earlier stays unchanged.
        if (startTime != null && billingPeriod != null) {
            val dateStartTime = Date(startTime)
            val period =
                try {
                    // Joda parses an ISO-8601 period string, so "P1M" gives months = 1. A string
                    // that fails to parse is logged and treated as seven days.
                    Period.parse(billingPeriod)
                } catch (t: Exception) {
                    Timber.tag("LogService").e(t, "Unable to parse duration $billingPeriod")
                    Period.days(7)
                }

            // Adds the period's years, months, days, hours and minutes to the purchase time in the
            // device's default time zone. For example, a purchase time of 10 March with "P1M"
            // gives 10 April at the same clock time.
            val c = Calendar.getInstance()
            c.time = dateStartTime
            c.add(Calendar.YEAR, period.years)
            c.add(Calendar.MONTH, period.months)
            c.add(Calendar.DATE, period.days)
            c.add(Calendar.HOUR, period.hours)
            c.add(Calendar.MINUTE, period.minutes)
            val timeLong = c.timeInMillis
            IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit { putLong("SUBSCRIPTION_EXPIRED_AT", timeLong) }
            // This is the remaining time until expiry. For example, an expiry two hours from now
            // gives 7,200,000 ms. A time that has already passed schedules no recheck.
            val delayTime = c.timeInMillis - System.currentTimeMillis()
            if (delayTime > 0) {
                // Check the subscription again once it has expired
                viewModelScope.launch {
                    // The timer runs in viewModelScope, so it is cancelled with the view model.
                    // When it fires, it starts a new subscription collector.
                    launch {
                        delay(delayTime)
                        checkSubscriptionStatus()
                    }
                }
            }
        }
    }

    /**
     * 1500 maps to SERVER_OUTAGE, 1600 to NETWORK, and every other code to API. The error is
     * wrapped with a null second argument together with the given details.
     */
    suspend fun emitError(errorCode : Int, errorDetails: ErrorDetails) {
        val errorType = when (errorCode) {
            1500 -> ErrorType.SERVER_OUTAGE
            1600 -> ErrorType.NETWORK
            else -> ErrorType.API
        }
        _errorChannel.send(ProcessingError.RemoveBgSuccess(errorType, null, errorDetails))
    }

    /**
     * Process pick image for Anime
     */
    fun handleImageForAnime(uri: Uri) {
        // Every handler follows the same order: the loading event, then preparing the file, then
        // the done event. An exception at any step sends ProcessPickFailed instead. A false result
        // from the bitmap call is only logged, and the done event is still sent.
        viewModelScope.launch(Dispatchers.IO) {
            _uiEvents.send(ProcessEvent.ProcessingPickImage)
            try {
                RemoteConfigRepository.getFetchConfig().let {
                    Timber.tag("LogService").d("Processing gallery bitmap with presets $it started")
                }
                // The configured dimension is truncated to an Int, and a value of 0 or less falls
                // back to 1280.
                val anyCameraImageSize = RemoteConfigRepository.getAnimeTransformConfig().dimension.toInt()
                    .takeIf { it > 0 } ?: 1280
                bitmapHandler.initAnimeBitmap(uri, anyCameraImageSize, bitmapHandler.getProcessPath()).let {
                    if (!it) Timber.e(Throwable("Cannot init process bitmap for Anime with uri: ${uri.path}"))
                }
                _uiEvents.send(ProcessEvent.ProcessPickAnimeDone)
            } catch (e: Exception) {
                _uiEvents.send(ProcessEvent.ProcessPickFailed)
            }
        }
    }

    /**
     * Process pick image for enhance
     */
    fun handleImageForEnhance(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            _uiEvents.send(ProcessEvent.ProcessingPickImage)
            try {
                // Premium users get the premium upload size and maximum size, others the standard
                // ones. A missing value defaults to 1200 for the upload size and 3000 for the
                // maximum.
                val uploadSize = (if (SubscriptionChecker.isPremium())
                    RemoteConfigRepository.getServices().premiumUploadImageSize
                else
                    RemoteConfigRepository.getServices().standardUploadImageSize) ?: 1200
                val maxSupported = (if (SubscriptionChecker.isPremium())
                    RemoteConfigRepository.getServices().premiumMaxSupportedImageSize
                else
                    RemoteConfigRepository.getServices().standardMaxSupportedImageSize) ?: 3000
                // If the size cannot be read, the coroutine returns after ProcessingPickImage
                // without sending a done or failed event.
                val imageSize = bitmapHandler.getImageSize(uri) ?: return@launch
                val maxSide = maxOf(imageSize.first, imageSize.second)
                // The longest side decides the target. With defaults 1200 and 3000: a 4000 px side
                // gives 3000, a 2000 px side gives 1200, and an 800 px side stays at 800.
                val expectedSize = if (maxSide > maxSupported)
                    maxSupported
                else
                    minOf(maxSide, uploadSize)
                bitmapHandler.initProcessBitmap(uri, expectedSize, bitmapHandler.getProcessPath()).let {
                    if (!it) Timber.e(Throwable("Cannot init process bitmap for enhance with uri: ${uri.path}"))
                }
                _uiEvents.send(ProcessEvent.ProcessPickEnhanceDone)
            } catch (e: Exception) {
                Timber.tag("LogService").e(e, "Unable to pick photo")
                _uiEvents.send(ProcessEvent.ProcessPickFailed)
            }
        }
    }

    /**
     * Process pick image for remove background
     */
    fun handleImageForRemoveBackground(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            _uiEvents.send(ProcessEvent.ProcessingPickImage)
            try {
                // Uses the premium or free dimension from the remove-background config, depending
                // on subscription status.
                val anyCameraImageSize = if (SubscriptionChecker.isPremium())
                    RemoteConfigRepository.getRemoveBgConfig().premiumDimension
                else
                    RemoteConfigRepository.getRemoveBgConfig().freeDimension
                bitmapHandler.initProcessBitmap(uri, anyCameraImageSize, bitmapHandler.getProcessPath()).let {

                    if (!it) Timber.e(Throwable("Cannot init process bitmap for RemoveBg with uri: ${uri.path}"))
                }
                _uiEvents.send(ProcessEvent.ProcessPickRemoveBackgroundDone)
            } catch (e: Exception) {
                _uiEvents.send(ProcessEvent.ProcessPickFailed)
            }
        }
    }

    /**
     * Process pick image for remove object
     */
    fun handleImageForRemoveObject(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            _uiEvents.send(ProcessEvent.ProcessingPickImage)
            try {
                RemoteConfigRepository.getFetchConfig().let {
                    Timber.tag("LogService").d("Processing gallery bitmap with presets $it started")
                }
                // Two copies are written. The first goes to the cache path: it is passed
                // Int.MAX_VALUE when local saving is enabled, otherwise proDimension, or 3000 if
                // that is missing. Its result is not checked.
                val cacheImageSize = if (RemoteConfigRepository.getRemoveObjectConfig().saveImageLocalEnable) Int.MAX_VALUE else RemoteConfigRepository.getRemoveObjectConfig().proDimension ?: 3000
                bitmapHandler.initProcessBitmap(uri,  cacheImageSize, File(bitmapHandler.getCachePath()))
                // The second copy, sized to the standard dimension, goes to the process path.
                val anyCameraImageSize = RemoteConfigRepository.getStandardDimension2()
                bitmapHandler.initProcessBitmap(uri, anyCameraImageSize, bitmapHandler.getProcessPath()).let {
                    if (!it) Timber.e(Throwable("Cannot init process bitmap for remove object with uri: ${uri.path}"))
                }
                _uiEvents.send(ProcessEvent.ProcessPickObjectRemovalDone)
            } catch (e: Exception) {
                _uiEvents.send(ProcessEvent.ProcessPickFailed)
            }
        }
    }

    /**
     * Process pick image for restoration
     */
    fun handleImageForRestoration(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            _uiEvents.send(ProcessEvent.ProcessingPickImage)
            try {
                // Uses the premium or free dimension from the restoration config, depending on
                // subscription status.
                val anyCameraImageSize = if (SubscriptionChecker.isPremium())
                    RemoteConfigRepository.getRestorationConfig().premiumDimension
                else
                    RemoteConfigRepository.getRestorationConfig().freeDimension
                bitmapHandler.initProcessBitmap(uri,  anyCameraImageSize, bitmapHandler.getProcessPath()).let {
                    if (!it) Timber.e(Throwable("Cannot init process bitmap for Restore with uri: ${uri.path}"))
                }
                _uiEvents.send(ProcessEvent.ProcessPickRestorationDone)
            } catch (e: Exception) {
                _uiEvents.send(ProcessEvent.ProcessPickFailed)
            }
        }
    }

    /**
     * Process pick image for restyle
     */
    fun handleImageForRestyle(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            _uiEvents.send(ProcessEvent.ProcessingPickImage)
            try {
                RemoteConfigRepository.getFetchConfig().let {
                    Timber.tag("LogService").d("Processing gallery bitmap with presets $it started")
                }
                // The restyle config may be null. In that case, or when its dimension is null, the
                // standard dimension is used.
                val anyCameraImageSize = if (SubscriptionChecker.isPremium()) RemoteConfigRepository.getRestyleConfig()?.premiumDimension
                else RemoteConfigRepository.getRestyleConfig()?.freeDimension
                bitmapHandler.initProcessBitmap(uri, anyCameraImageSize ?: RemoteConfigRepository.getStandardDimension2(), bitmapHandler.getProcessPath()).let {
                    if (!it) Timber.e(Throwable("Cannot init process bitmap for restyle with uri: ${uri.path}"))
                }
                _uiEvents.send(ProcessEvent.ProcessPickRestyleDone)
            } catch (e: Exception) {
                _uiEvents.send(ProcessEvent.ProcessPickFailed)
            }
        }
    }

    /**
     * Process pick image for sky wizard
     */
    fun handleImageForZalvoNor(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            _uiEvents.send(ProcessEvent.ProcessingPickImage)
            try {
                // Uses the premium or free dimension from the sky config, depending on
                // subscription status.
                val anyCameraImageSize = if (SubscriptionChecker.isPremium())
                    RemoteConfigRepository.getZalvoNorConfig().premiumDimension
                else
                    RemoteConfigRepository.getZalvoNorConfig().freeDimension
                bitmapHandler.initProcessBitmap(uri, anyCameraImageSize, bitmapHandler.getProcessPath()).let {
                    if (!it) Timber.e(Throwable("Cannot init process bitmap for Sky with uri: ${uri.path}"))
                }
                // A second copy is written to the sky path at the mask dimension, or at the main
                // image's size when no mask dimension is set. Its result is not checked.
                val maskImageSize = RemoteConfigRepository.getZalvoNorConfig().maskDimension
                bitmapHandler.initProcessBitmap(uri, maskImageSize ?: anyCameraImageSize, bitmapHandler.getSkyPath())
                _uiEvents.send(ProcessEvent.ProcessPickZalvoNorDone)
            } catch (e: Exception) {
                _uiEvents.send(ProcessEvent.ProcessPickFailed)
            }
        }
    }

    /**
     * An image picked for the screen's own image (a screen's picker that is not one of the tool
     * launchers of DialogUtils). The screens that take one override these; the base view model
     * holds no image of its own, so it keeps none.
     */
    open fun onImagePicked(uri: Uri) {}

    /** An image picked to add to the screen's images; see onImagePicked. */
    open fun onImageAdded(uri: Uri) {}

    /** An image picked to replace the screen's image; see onImagePicked. */
    open fun onImageReplaced(uri: Uri) {}

    /** The picker closed without an image: the same as a tool launcher's cancelled pick. */
    open fun onPickCancelled() = handlePickImageCancelled()

    /**
     * Sends ProcessPickCancelled from an IO coroutine. toolFlow maps this event to no tool, so
     * only a uiEventFlow collector sees it.
     */
    fun handlePickImageCancelled() {
        viewModelScope.launch(Dispatchers.IO) {
            _uiEvents.send(ProcessEvent.ProcessPickCancelled)
        }
    }
}
