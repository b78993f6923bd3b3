/*
 * Each test draws a small image pixel by pixel with java.awt and sends it as a PNG multipart part.
 * The base64 image that comes back is decoded with ImageIO and checked at single pixels. Every
 * call goes through safeApiCall, so outcomes are read as CustomResult.Success or
 * CustomResult.Error, and the image server is started before the client is taken.
 */
package app.network

import android.content.Context
import app.error.ResponseException
import io.jsonwebtoken.Jwts
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.ImageServer

/**
 * ApiService as NetworkModules builds it in the Application's Koin, against the local image server
 * of stubs/server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IxveLioApplication::class)
class ApiServiceTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var api: ApiService

    @Before
    fun setUp() {
        ImageServer.start(context)
        // the Koin the Application started, with NetworkModules.networkModule
        api = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun restoreImage_answersTheContrastStretchOfTheImageSent() = runBlocking {
        // a dull photo: grey levels 100..150 only
        val photo = image(40, 30) { x, _ -> grey(100 + x * 50 / 39) }

        val result = safeApiCall { api.restoreImage(part("input_image", png(photo))) }

        val restored = decode((result as CustomResult.Success).data.outputImage!!.image!!)
        assertEquals(40, restored.width)
        // Grey runs from 100 at x=0 to 100+39*50/39=150 at x=39. A stretch maps the darkest column
        // near 0 and the brightest near 255, hence below 10 and above 245 on the blue channel,
        // which equals the grey level.
        assertTrue(blue(restored.getRGB(0, 0)) < 10)
        assertTrue(blue(restored.getRGB(39, 0)) > 245)
    }

    @Test
    fun unauthorizedAnswer_takesTheAuthenticatorsPathAndTheCallIsMadeAgainWithANewToken() = runBlocking {
        val prefs = context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
        // The expiry is one hour ahead in milliseconds, so the stored token counts as unexpired
        // and is sent as is. The server's refusal, not the expiry, must lead to the new token.
        prefs.edit().putString("ACCESS_TOKEN", "revoked-token")
            .putLong("ACCESS_TOKEN_EXPIRED_AT", System.currentTimeMillis() + 3_600_000).commit()
        // sky above, grass below
        val photo = image(20, 20) { _, y -> if (y < 10) 0x4A90E2 else 0x2E8B57 }

        val result = safeApiCall { api.detectSky(part("input_image", png(photo))) }

        val mask = decode((result as CustomResult.Success).data.outputImage!!)
        // Masking with 0xFFFFFF drops alpha, so the white sky half and the black grass half are
        // compared by colour only.
        assertEquals(0xFFFFFF, mask.getRGB(5, 2) and 0xFFFFFF)
        assertEquals(0, mask.getRGB(5, 15) and 0xFFFFFF)
        val newToken = prefs.getString("ACCESS_TOKEN", null)!!
        assertNotEquals("revoked-token", newToken)
        // parseClaimsJws throws if the new token is not signed with the api_key string, which
        // fails the test.
        Jwts.parser().setSigningKey(context.getString(R.string.api_key)).parseClaimsJws(newToken)
        Unit
    }

    @Test
    fun serverErrorReachesTheCallerAsTheCodesErrorType() = runBlocking {
        val result = safeApiCall { api.removeBackground(part("image", "not an image".toByteArray())) }

        val error = result as CustomResult.Error
        assertTrue(error.exception is ResponseException)
        // part labels any bytes as image/png, so this text goes out as an image; it comes back as
        // status 400 mapped to the API_ERROR_CODE constant.
        assertEquals(400, error.statusCode)
        assertEquals(API_ERROR_CODE, error.errorCode)
    }

    @Test
    fun fullUrlOfTheSkyListReachesTheLocalServerAndAListedPictureDownloads() = runBlocking {
        val result = safeApiCall { api.getSkyBackgrounds() }

        val sky = (result as CustomResult.Success).data.backgrounds!!.first()
        // fetchUrl is given the listed URL whole, so the list must hold full addresses that reach
        // the local server.
        val download = api.fetchUrl(sky.url!!)
        assertEquals(480, ImageIO.read(download.body()!!.byteStream()).width)
    }

    private fun part(name: String, bytes: ByteArray) =
        MultipartBody.Part.createFormData(name, "photo.png", bytes.toRequestBody("image/png".toMediaType()))

    private fun image(width: Int, height: Int, colour: (Int, Int) -> Int) =
        BufferedImage(width, height, BufferedImage.TYPE_INT_RGB).apply {
            for (y in 0 until height) for (x in 0 until width) setRGB(x, y, colour(x, y))
        }

    /**
     * Puts the same level in red, green and blue, so grey(100) is 0x646464.
     */
    private fun grey(level: Int) = level shl 16 or (level shl 8) or level

    private fun blue(rgb: Int) = rgb and 0xFF

    private fun png(image: BufferedImage) = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()

    private fun decode(base64: String) = ImageIO.read(ByteArrayInputStream(Base64.getDecoder().decode(base64)))
}
