package repository

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.model.EffectSelectionUseCase
import app.network.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.LocalStore
import java.io.File

/**
 * The anime and restoration videos: downloads a result video into the app's files
 * ([AnimeVideoDownloadTask]) and copies it into the device's gallery. Kept by Koin as a single
 * (RepositoryDefinition: application, API service, local store).
 */
class AnimeRepository(
    private val application: Application,
    val api: ApiService,
    private val localStore: LocalStore
) {
    val context: Context get() = application

    /** The effect and render category picked on the effect selection screen. */
    @JvmField
    var currentSelection: EffectSelectionUseCase? = null

    /** The video at [url] saved under files/videos; its path, or null when the server sends no body. */
    suspend fun downloadVideo(url: String): String? = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher; a null from the task is passed on.
        AnimeVideoDownloadTask(this@AnimeRepository, url)()
    }

    /** Copies the video at [path] into the gallery (Movies); the new item's content URI. */
    suspend fun saveVideoToGallery(path: String): String = withContext(Dispatchers.IO) {
        val file = File(path)
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            // RELATIVE_PATH exists from Android 10 (Q); older versions get no folder here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
            }
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IllegalStateException("gallery insert failed")
        resolver.openOutputStream(uri)?.use { output -> file.inputStream().use { it.copyTo(output) } }
            ?: throw IllegalStateException("gallery write failed")
        // A content URI, not a file path.
        uri.toString()
    }
}
