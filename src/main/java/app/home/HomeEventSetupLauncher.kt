/*
 * Turns each UiState from the home view model into UI: either a one-time tutorial, or one of three
 * announcement dialogs whose callbacks are action objects built on the same activity. Collection
 * runs inside repeatOnState with STARTED, and the "snap_edit" preferences record what has been
 * shown.
 */
package app.home

import timber.log.Timber
import androidx.lifecycle.Lifecycle
import enhance.handlers.TutorialInflateListener
import listeners.PreferenceWriter
import of.scope
import app.popup.AnnouncementDialogFragment
import app.popup.EnhanceAnnouncementDialog
import app.popup.RemoveBackgroundAnnouncementDialog
import app.home.HomeViewModel.UiState
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.screen.home.HomeActivity
import util.repeatOnState

class HomeEventSetupLauncher(private val activity: HomeActivity) {
  /**
   * Sets up event handler for home activity
   */
  suspend operator fun invoke() {
    activity.repeatOnState(state = Lifecycle.State.STARTED) {
      activity.viewModel.uiState.collect { uiState ->
        val message = "AppOpenAd Receiving event $uiState"
        // Timber.tag only sets the tag for the next log call on this thread, so it must stay
        // directly before Timber.d.
        Timber.tag("LogService")
        Timber.d(message)
        when (uiState) {
          UiState.ShowTutorial -> with(activity) {
            // The tutorial is inflated only while this flag is unset, so a second ShowTutorial
            // event finds it true and does nothing.
            if (!IxveLioApplication.instance.getSharedPreferences("snap_edit", 0)
                    .getBoolean("HAD_SHOW_HOME_TUTORIAL", false)) {
              val viewStub = binding.tutorialStub
              // The listener must be set before inflate(), because inflate() is what invokes it.
              viewStub.setOnInflateListener(TutorialInflateListener(activity, 1))
              // Mark tutorial is shown
              PreferenceWriter.putBoolean(IxveLioApplication.instance, "snap_edit", 0, "HAD_SHOW_HOME_TUTORIAL", true)
              // The flag is already written at this point, so the tutorial is not retried even if
              // inflation fails.
              binding.tutorialStub.inflate()
            }
          }
          UiState.Dismissed -> with(activity) {
            EnhanceAnnouncementDialog().apply {
              // Inside apply, this refers to the dialog, so the launcher's activity has to be
              // named explicitly.
              cancelCallback = ShowToolsEditorAction(this@HomeEventSetupLauncher.activity) as () -> Unit
              closeCallback = EnhanceAction(this@HomeEventSetupLauncher.activity) as () -> Unit
            }.show(supportFragmentManager, null)
            // Mark that had shown dialog in home
            PreferenceWriter.putBoolean(IxveLioApplication.instance, "snap_edit", 0, "SHOW_ENHANCE_ANNOUNCEMENT", true)
          }
          UiState.ShowOnboarding -> with(activity) {
            RemoveBackgroundAnnouncementDialog().apply {
              onCancelCallback = RemoveBgAction(this@HomeEventSetupLauncher.activity) as () -> Unit
              onConfirmCallback = RemoveBgOnboardAction(this@HomeEventSetupLauncher.activity) as () -> Unit
            }.let { scope.launch(RemoveBgPopUpCoroutine(it, activity, null)) }
          }
          UiState.Loading -> with(activity) {
            AnnouncementDialogFragment().apply {
              onCancelListener = OpenEditorAction(this@HomeEventSetupLauncher.activity) as () -> Unit
              onDismissListener = AnimeOnboardAction(this@HomeEventSetupLauncher.activity) as () -> Unit
            }.let { scope.launch(AnimePopUpCoroutine(it, activity, null)) }
          }
          UiState.Idle -> {
          }
        }
      }
    }
  }
}
