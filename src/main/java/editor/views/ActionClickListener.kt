/*
 * Handles clicks for four screens, choosing the behaviour from kind and casting target to the
 * matching type. Kind 0 toggles select-all on the detected-objects list, kind 1 moves the result
 * selection back one item, kind 2 runs the object-removal editor's save flow, and any other value
 * sends a feedback email from settings. Most branches log an analytics event through a shared
 * FirebaseAnalytics instance, which is created lazily under a lock the first time it is needed.
 * The save flow picks a reward ad, a direct save for premium users, an interstitial ad or a
 * tier-selection dialog. The choice depends on image readiness, premium status, the number of
 * image qualities and the remote tier flags.
 */
package editor.views

import premium.SubscriptionChecker as PremiumState
import com.google.firebase.analytics.ktx.instance as analyticsInstance
import com.google.firebase.analytics.ktx.lock as analyticsLock
import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import common.ImageDecoder
import repository.RemoteConfigRepository
import editor.AdCompletionAction
import editor.DownloadAction
import app.remove.editor.PremiumDialogAction
import app.remove.editor.SaveAdAction
import com.google.firebase.FirebaseApp
import androidx.core.os.bundleOf
import kotlinx.coroutines.runBlocking
import app.popup.TierSelectDialogFragment
import app.remove.ui.ResultFragment
import ixvelio.app.remove.BuildConfig
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.AiDetectedObjectsView
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.setting.SettingActivity
import shared.BoolUtils

/**
 * Each instance serves one kind. target must be the type that kind's branch casts to, or onClick
 * throws ClassCastException at the cast.
 */
class ActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Objects with a null requiredMaskId add no id, so maskIds can be shorter than the
                // object list. This same list is later passed to onSelectAll.
                val objectsView = target as AiDetectedObjectsView
                val adapter = objectsView.adapter
                val objects = adapter.objects
                val maskIds = objects.mapNotNull { it.requiredMaskId }
                val currentObjects = adapter.objects
                // Select-all is chosen when at least one object is unselected: with three objects
                // of which two are selected, selectAll is true and all three become selected. An
                // empty list makes all() true, so it takes the deselect path and logs a deselect
                // event.
                val selectAll = currentObjects.all { it.isSelected }.not()
                if (selectAll) {
                    // Both the id collection and each model's isSelected flag are updated, so the
                    // two agree before notifyDataSetChanged redraws every row.
                    adapter.selectedIds.addAll(maskIds)
                    val selectObjects = adapter.objects
                    val selectIterator = selectObjects.iterator()
                    while (selectIterator.hasNext()) {
                        val model = selectIterator.next()
                        model.isSelected = true
                    }
                    adapter.notifyDataSetChanged()
                    val params = Bundle()
                    // The unlocked read skips the lock once the instance exists, and the second
                    // read inside synchronized stops two threads from each creating one. The
                    // instance is built from FirebaseApp's application context, so FirebaseApp
                    // must already be initialised or getInstance throws.
                    val cached = analyticsInstance
                    if (cached == null) {
                        val lock = analyticsLock
                        synchronized(lock) {
                            val current = analyticsInstance
                            if (current == null) {
                                val app = FirebaseApp.getInstance()
                                val created = FirebaseAnalytics.getInstance(app.applicationContext)
                                analyticsInstance = created
                            }
                        }
                    }
                    val instance = analyticsInstance
                    val analytics = instance!!
                    val sink = analytics
                    sink.logEvent("EDITOR_CLICK_SELECT_ALL", params)
                }
                else {
                    // Deselect removes the ids of every object, not only the selected ones, then
                    // clears each flag.
                    val selectedIds = adapter.selectedIds
                    val deselectObjects = adapter.objects
                    val deselectIds = deselectObjects.mapNotNull { it.requiredMaskId }
                    selectedIds.removeAll(deselectIds.toSet())
                    val resetObjects = adapter.objects
                    val resetIterator = resetObjects.iterator()
                    while (resetIterator.hasNext()) {
                        val model = resetIterator.next()
                        model.isSelected = false
                    }
                    adapter.notifyDataSetChanged()
                    val params = Bundle()
                    val cached = analyticsInstance
                    if (cached == null) {
                        val lock = analyticsLock
                        synchronized(lock) {
                            val current = analyticsInstance
                            if (current == null) {
                                val app = FirebaseApp.getInstance()
                                val created = FirebaseAnalytics.getInstance(app.applicationContext)
                                analyticsInstance = created
                            }
                        }
                    }
                    val instance = analyticsInstance
                    val analytics = instance!!
                    val sink = analytics
                    sink.logEvent("EDITOR_CLICK_DESELECT_ALL", params)
                }
                // The callback runs only if set, after the adapter has changed. It receives the
                // mask ids and true for select or false for deselect. The button is refreshed last
                // so it reflects the new state.
                val onSelectAll = objectsView.onSelectAll
                if (onSelectAll != null) onSelectAll.invoke(maskIds, selectAll)
                objectsView.updateSelectAllButton()
            }
            1 -> {
                // Finds the selected item in items by equality through indexOf. Nothing changes
                // when no item is selected, the item is not in the list, or it is already first.
                // With items [a, b, c] and c selected, index 2 gives b; with a selected,
                // previousIndex is -1 and the state is left alone.
                val viewModel = (target as ResultFragment).resultViewModel()
                val state = viewModel.resultState
                val currentState = state.value
                val selected = currentState.selected
                if (selected != null) {
                    val items = viewModel.resultState.value.items
                    val index = items.indexOf(selected)
                    if (index != -1) {
                        val previousIndex = index - 1
                        if (previousIndex >= 0) {
                            val previous = items[previousIndex]
                            val resultState = viewModel.resultState
                            // Move the selection to the previous item
                            while (true) {
                                val value = resultState.value
                                val updated = value.copy(selected = previous)
                                // compareAndSet writes only when the state still equals the value
                                // read on this pass. If another writer changed it, the loop
                                // rereads and copies again, keeping their other fields. The target
                                // item was chosen from the earlier read and is not recomputed.
                                if (resultState.compareAndSet(value, updated)) {
                                    break
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                val activity = target as RemoveObjectActivity
                // When the image is ready and a reward ad is available, the reward path takes over
                // and everything below is skipped. Otherwise control falls through to the save
                // flow below, after saveWithoutReward runs if the image was ready.
                val imageReady = activity.isImageReady()
                if (imageReady != false) {
                    val rewardService = AdsService.instance
                    val hasRewardAd = rewardService.hasMaxFreeRewardAd()
                    if (hasRewardAd != false) {
                        activity.proceedWithRewardAd()
                        return
                    }
                    else {
                        activity.saveWithoutReward()
                    }
                }
                val service = AdsService.instance
                val position = AdsService.AdsPosition.ON_SAVE
                // Every path that reaches here requests a native ad for the save position, with no
                // callback, before any save or dialog.
                service.loadNativeAd(position, null)
                val objectEraseViewModel = activity.viewModel()
                // The clicked-save flag is written only when it is not already set.
                if (!objectEraseViewModel.hasClickedSave) {
                    val clickedSave = true
                    objectEraseViewModel.setHasClickedSave(clickedSave)
                }
                // runBlocking holds the click's thread until the suspend premium check returns, so
                // the branch is known before any save starts.
                val isPremium = runBlocking { PremiumState.isPremium() }
                if (isPremium != false) {
                    val saveViewModel = activity.viewModel()
                    val qualities = saveViewModel.getImageQualities()
                    // Premium users with more than one quality get the first listed quality saved
                    // directly, so qualities [A, B] saves A. With one quality or none, the gallery
                    // save is used instead.
                    if (qualities.size > 1) {
                        val allQualities = saveViewModel.getImageQualities()
                        val firstQuality = allQualities.first()
                        saveViewModel.saveImage(firstQuality, false)
                    }
                    else {
                        saveViewModel.saveImageToGallery()
                    }
                }
                else {
                    val adViewModel = activity.viewModel()
                    val qualities = adViewModel.getImageQualities()
                    // Non-premium users with at most one quality see the save-position
                    // interstitial. AdCompletionAction wraps the activity and is handed to the ad
                    // service as the completion step.
                    if (qualities.size <= 1) {
                        val interstitialService = AdsService.instance
                        val adsPosition = AdsService.AdsPosition.ON_SAVE
                        val completionAction = AdCompletionAction(activity)
                        interstitialService.showInterstitialAd(activity, adsPosition, completionAction)
                    }
                    else {
                        // With several qualities, the tier dialog opens when either the pro flag
                        // or the high flag from remote config is true. Only when both are false
                        // does the interstitial run instead. Each flag is passed through
                        // BoolUtils.isTrue before the comparison.
                        val proFlag = RemoteConfigRepository.getAvailableTiersConfig().pro
                        val proEnabled = BoolUtils.isTrue(proFlag)
                        if (proEnabled == false) {
                            val highFlag = RemoteConfigRepository.getAvailableTiersConfig().high
                            val highEnabled = BoolUtils.isTrue(highFlag)
                            if (highEnabled == false) {
                                val interstitialService = AdsService.instance
                                val adsPosition = AdsService.AdsPosition.ON_SAVE
                                val completionAction = AdCompletionAction(activity)
                                interstitialService.showInterstitialAd(activity, adsPosition, completionAction)
                            }
                            else {
                                // The launch event carries session_id and image_id, each sent as
                                // an empty string when the activity returns null. A fixed
                                // service_mode entry from bundleOf is merged in as well.
                                val sessionId = activity.sessionId()
                                val imageId = activity.imageId()
                                Bundle()
                                val params = Bundle()
                                val sessionKey = "session_id"
                                params.putString(sessionKey, sessionId ?: "")
                                val imageKey = "image_id"
                                params.putString(imageKey, imageId ?: "")
                                val modePair = Pair("service_mode", "remove_object")
                                val modeParams = bundleOf(modePair)
                                params.putAll(modeParams)
                                val cached = analyticsInstance
                                if (cached == null) {
                                    val lock = analyticsLock
                                    synchronized(lock) {
                                        val current = analyticsInstance
                                        if (current == null) {
                                            val app = FirebaseApp.getInstance()
                                            val created = FirebaseAnalytics.getInstance(app.applicationContext)
                                            analyticsInstance = created
                                        }
                                    }
                                }
                                val instance = analyticsInstance
                                val analytics = instance!!
                                val sink = analytics
                                sink.logEvent("POPUP_SELECT_TIER_LAUNCH", params)
                                val popupViewModel = activity.viewModel()
                                val imageQualities = popupViewModel.getImageQualities()
                                val fragmentSessionId = activity.sessionId()
                                val args = Bundle()
                                // The dialog receives the quality names as a string array and the
                                // session id as a serializable. It also gets download,
                                // save-with-ad and premium action objects, each wrapping the
                                // activity.
                                val qualityNames = imageQualities.map { it.name }
                                val qualityArray = qualityNames.toTypedArray()
                                val qualitiesKey = "ARG_IMAGE_QUALITIES"
                                args.putStringArray(qualitiesKey, qualityArray)
                                val sessionIdKey = "ARG_SESSION_ID"
                                args.putSerializable(sessionIdKey, fragmentSessionId)
                                val selectTierDialogFragment = TierSelectDialogFragment()
                                selectTierDialogFragment.arguments = args
                                selectTierDialogFragment.downloadAction = DownloadAction(activity)
                                selectTierDialogFragment.saveAdAction = SaveAdAction(activity)
                                selectTierDialogFragment.premiumDialogAction = PremiumDialogAction(activity)
                                val fragmentManager = activity.supportFragmentManager
                                // Shown on the activity's support fragment manager under a fixed
                                // tag.
                                selectTierDialogFragment.show(fragmentManager, "DownloadImageSelectionFragment")
                            }
                        }
                        else {
                            // This is the same launch as in the high-tier branch above, reached
                            // when the pro flag is true whatever the high flag holds.
                            val sessionId = activity.sessionId()
                            val imageId = activity.imageId()
                            Bundle()
                            val params = Bundle()
                            val sessionKey = "session_id"
                            params.putString(sessionKey, sessionId ?: "")
                            val imageKey = "image_id"
                            params.putString(imageKey, imageId ?: "")
                            val modePair = Pair("service_mode", "remove_object")
                            val modeParams = bundleOf(modePair)
                            params.putAll(modeParams)
                            val cached = analyticsInstance
                            if (cached == null) {
                                val lock = analyticsLock
                                synchronized(lock) {
                                    val current = analyticsInstance
                                    if (current == null) {
                                        val app = FirebaseApp.getInstance()
                                        val created = FirebaseAnalytics.getInstance(app.applicationContext)
                                        analyticsInstance = created
                                    }
                                }
                            }
                            val instance = analyticsInstance
                            val analytics = instance!!
                            val sink = analytics
                            sink.logEvent("POPUP_SELECT_TIER_LAUNCH", params)
                            val popupViewModel = activity.viewModel()
                            val imageQualities = popupViewModel.getImageQualities()
                            val fragmentSessionId = activity.sessionId()
                            val args = Bundle()
                            val qualityNames = imageQualities.map { it.name }
                            val qualityArray = qualityNames.toTypedArray()
                            val qualitiesKey = "ARG_IMAGE_QUALITIES"
                            args.putStringArray(qualitiesKey, qualityArray)
                            val sessionIdKey = "ARG_SESSION_ID"
                            args.putSerializable(sessionIdKey, fragmentSessionId)
                            val selectTierDialogFragment = TierSelectDialogFragment()
                            selectTierDialogFragment.arguments = args
                            selectTierDialogFragment.downloadAction = DownloadAction(activity)
                            selectTierDialogFragment.saveAdAction = SaveAdAction(activity)
                            selectTierDialogFragment.premiumDialogAction = PremiumDialogAction(activity)
                            val fragmentManager = activity.supportFragmentManager
                            selectTierDialogFragment.show(fragmentManager, "DownloadImageSelectionFragment")
                        }
                    }
                }
            }
            else -> {
                // Logs the feedback click, then builds the email subject from a string resource
                // formatted with the app's version name. It passes that subject and the support
                // address to ImageDecoder.sendEmail.
                val settingActivity = target as SettingActivity
                val params = Bundle()
                val cached = analyticsInstance
                if (cached == null) {
                    val lock = analyticsLock
                    synchronized(lock) {
                        val current = analyticsInstance
                        if (current == null) {
                            val app = FirebaseApp.getInstance()
                            val created = FirebaseAnalytics.getInstance(app.applicationContext)
                            analyticsInstance = created
                        }
                    }
                }
                val instance = analyticsInstance
                val analytics = instance!!
                val sink = analytics
                sink.logEvent("SETTING_CLICK_FEEDBACK", params)
                val versionName = BuildConfig.VERSION_NAME
                val subject = settingActivity.getString(R.string.rating_email_subject, versionName)
                ImageDecoder.sendEmail(settingActivity, "support@vendor.example", subject)
            }
        }
    }
}
