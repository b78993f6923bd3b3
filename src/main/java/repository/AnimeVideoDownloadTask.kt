/*
 * Downloads the video for an id through the repository's API and streams the response body into a
 * new .mp4 named by timestamp under the app's files directory. It returns the local path, or null
 * when the response has no body.
 */
package repository

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class AnimeVideoDownloadTask(
    private val repository: AnimeRepository,
    private val videoId: String
) {
    suspend operator fun invoke(): String? {
        val response = repository.api.fetchUrl(videoId)
        val body = response.body() ?: return null
        val path = repository.context.filesDir.absolutePath + "/videos"
        val dir = File(path)
        // mkdir creates only the last directory level, and filesDir is its parent.
        if (!dir.exists()) dir.mkdir()
        val name = System.currentTimeMillis().toString() + ".mp4"
        val playUrl = path + "/" + name
        var inputStream: InputStream? = null
        try {
            inputStream = body.byteStream()
            FileOutputStream(playUrl).use { output ->
                val buf = ByteArray(4096)
                var n: Int
                // Copies in 4 KB chunks; read returns -1 at end of stream, which ends the loop.
                while (inputStream.read(buf).also { n = it } != -1) {
                    output.write(buf, 0, n)
                }
                output.flush()
            }
        } finally {
            inputStream?.close()
        }
        return playUrl
    }
}
