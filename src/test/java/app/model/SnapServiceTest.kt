/*
 * Builds a remove_background SnapService, then changes the saved-image counters in the snap_edit
 * preferences between two calls of hasFreeUses. The answer must therefore come from reading those
 * counters at the moment of each call.
 */
package app.model

import ixvelio.app.remove.IxveLioApplication
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The free uses of remove background end after its own fourth saved image. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IxveLioApplication::class)
class SnapServiceTest {

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun removeBackgroundCountsItsOwnSavedImages() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("snap_edit", 0)
        val service = SnapService("remove_background", 0, 0, 0, 0)
        // A high count of another feature's saves must not use up this feature's free uses; 3
        // saves of its own still leave one.
        prefs.edit().putInt("SAVED_ANIME_IMAGE_COUNT", 9).putInt("SAVED_REMOVE_BG_IMAGE_COUNT", 3).commit()
        assertTrue(service.hasFreeUses())
        prefs.edit().putInt("SAVED_REMOVE_BG_IMAGE_COUNT", 4).commit()
        assertFalse(service.hasFreeUses())
    }
}
