/*
 * Starts the local ImageServer, writes a 30×30 PNG to the process path of the BitmapHandler from
 * Koin, and gets RemoveBgViewModel from Koin. It calls prepare(), then polls until the state holds
 * a mask, and checks that mask against the square it was made from.
 */
package removebg

import android.content.Context
import android.graphics.Color
import android.os.Looper
import ixvelio.app.remove.IxveLioApplication
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import repository.BitmapHandler
import server.ImageServer

/** The remove-background screen's start: the picked image goes to the server, its mask comes back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IxveLioApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveBgViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun prepare_showsThePickedImageWithTheMaskTheServerMadeOfIt() {
        ImageServer.start(context)
        // the working copy the picker prepared: a dark square on a white ground
        val picked = BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB).apply {
            // Pixels with both x and y in 10..19 are dark 0x202020 and all others white, so (15,
            // 15) is inside the square and (2, 2) is in the white ground.
            for (y in 0 until 30) for (x in 0 until 30) setRGB(x, y, if (x in 10..19 && y in 10..19) 0x202020 else 0xFFFFFF)
        }
        ImageIO.write(picked, "png", GlobalContext.get().get<BitmapHandler>().getProcessPath())
        val viewModel: RemoveBgViewModel = GlobalContext.get().get()

        viewModel.prepare()
        // Idles the main looper every 20 ms for up to 10 seconds; if no mask arrives in time, the
        // mask!! below throws.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value.mask == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val state = viewModel.uiState.value
        val mask = state.mask!!
        assertEquals(Color.WHITE, mask.getPixel(15, 15))
        assertEquals(Color.TRANSPARENT, mask.getPixel(2, 2))
        assertNotNull(state.image)
        assertEquals(state.maskPath, viewModel.imageUris.value.second?.removePrefix("file://"))
    }
}
