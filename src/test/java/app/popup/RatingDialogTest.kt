/*
 * Shows the rating dialog on a bare FragmentActivity and drives it through its binding's buttons.
 * The outcome is read from three places: the next intent the host started, the submitted_rating
 * flag in the snap_edit preferences, and whether the fragment is still added.
 */
package app.popup

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The rate-the-app dialog: a low rating asks for feedback by mail; no rating keeps it open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IxveLioApplication::class)
class RatingDialogTest {

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    private fun show(): Pair<FragmentActivity, RatingDialogFragment> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = RatingDialogFragment.Companion(null).newInstance(false)
        dialog.show(host.supportFragmentManager, "rating")
        // Idling the main looper runs the pending fragment transaction, so the dialog's view and
        // binding exist before a test clicks.
        shadowOf(Looper.getMainLooper()).idle()
        return host to dialog
    }

    private fun submitted(host: FragmentActivity) =
        host.getSharedPreferences("snap_edit", 0).getBoolean("submitted_rating", false)

    @Test
    fun oneStarOpensAFeedbackMailAndClosesTheDialog() {
        val (host, dialog) = show()
        dialog.binding.btnStar1.performClick()
        dialog.binding.btnRate.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Robolectric only records the mail intent and does not open it. Its subject must be the
        // rating_email_subject string formatted with the version text.
        val mail = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf("support@company.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(host.getString(R.string.rating_email_subject, "3.8.0"), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(submitted(host))
        assertFalse(dialog.isAdded)
    }

    @Test
    fun rateWithoutStarsOnlyAsksForARating() {
        val (host, dialog) = show()
        dialog.binding.btnRate.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // With no star picked, nothing is started and only a toast asks for a rating. The flag
        // stays false and the dialog stays shown.
        assertNull(shadowOf(host).nextStartedActivity)
        assertEquals(host.getString(R.string.popup_rating_toast_no_rating), ShadowToast.getTextOfLatestToast())
        assertFalse(submitted(host))
        assertTrue(dialog.isAdded)
    }
}
