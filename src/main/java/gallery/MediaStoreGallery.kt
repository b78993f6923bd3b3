/*
 * Every query goes through one helper that sorts newest first and, where it can, lets the provider
 * page. albums() scans all images once and counts them per bucket. images() reads one bucket from
 * an offset up to a limit. A missing read permission yields an empty list.
 */
package gallery

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import app.model.SnapAlbum
import app.model.SnapImage
import timber.log.Timber

/**
 * The device's images as MediaStore lists them: albums (one a bucket, newest first) and pages of
 * one album's images, newest first.
 */
class MediaStoreGallery(private val context: Context) {
    /**
     * Item Uris are this collection Uri with the row's _ID appended.
     */
    private val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    fun albums(): List<SnapAlbum> {
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        )
        // LinkedHashMap keeps buckets in first-seen order. Because rows come newest first, the
        // albums are ordered by their newest image.
        val albums = LinkedHashMap<String, SnapAlbum>()
        // With no limit, every image is read. A null cursor leaves the map empty.
        query(projection, null, null, 0, null)?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)
            val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            while (cursor.moveToNext()) {
                // Rows without a bucket id belong to no album and are skipped.
                val bucketId = cursor.getString(bucketColumn) ?: continue
                val album = albums[bucketId]
                albums[bucketId] = if (album == null) {
                    // The first image met is the album's newest: its thumbnail.
                    val thumbnail = ContentUris.withAppendedId(collection, cursor.getLong(idColumn))
                    SnapAlbum(bucketId, cursor.getString(nameColumn).orEmpty(), thumbnail, 1)
                } else {
                    // The album is rebuilt with the count plus one, so a bucket met 3 times ends
                    // with imageCount 3.
                    SnapAlbum(album.id, album.name, album.thumbnailUri, album.imageCount + 1)
                }
            }
        }
        return albums.values.toList()
    }

    fun images(albumId: String, offset: Int, limit: Int): List<SnapImage> {
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        )
        val images = ArrayList<SnapImage>()
        // The bucket id is bound as a selection argument, not pasted into the SQL.
        query(projection, "${MediaStore.Images.Media.BUCKET_ID} = ?", arrayOf(albumId), offset, limit)?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)
            val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
            val folderColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            // The size check caps the page at limit rows even when the provider ignored the limit.
            while (images.size < limit && cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                // A null DATE_TAKEN stays null instead of reading as 0.
                images.add(
                    SnapImage(
                        ContentUris.withAppendedId(collection, id),
                        if (cursor.isNull(dateColumn)) null else cursor.getLong(dateColumn),
                        cursor.getString(nameColumn),
                        id,
                        cursor.getString(folderColumn)
                    )
                )
            }
        }
        return images
    }

    /**
     * Newest first. With a [limit], the cursor stands just before the row at [offset]: the provider
     * skips the rows before it where it honours the paging arguments, else the cursor is moved.
     * Null without the permission to read the images.
     */
    private fun query(
        projection: Array<String>,
        selection: String?,
        selectionArgs: Array<String>?,
        offset: Int,
        limit: Int?
    ): Cursor? {
        // _ID breaks ties between images added in the same second, so page boundaries stay stable
        // between queries.
        val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC, ${MediaStore.Images.Media._ID} DESC"
        val cursor = try {
            // From API 26 the query takes a Bundle, so limit and offset can be offered to the
            // provider.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val args = Bundle()
                args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
                args.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder)
                if (limit != null) {
                    args.putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
                    args.putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
                }
                context.contentResolver.query(collection, projection, args, null)
            } else {
                context.contentResolver.query(collection, projection, selection, selectionArgs, sortOrder)
            }
        } catch (e: SecurityException) {
            Timber.tag("LogService").e(e, "No permission to read the images")
            null
        } ?: return null
        // EXTRA_HONORED_ARGS lists the arguments the provider applied. Before API 26 none were
        // offered, so none count as honoured.
        val honored = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            cursor.extras?.getStringArray(ContentResolver.EXTRA_HONORED_ARGS).orEmpty()
        } else {
            emptyArray()
        }
        if (limit != null && ContentResolver.QUERY_ARG_OFFSET !in honored) {
            // The first moveToNext then lands on the row at offset. Offset 30 moves to row 29, and
            // offset 0 to -1, before the first row.
            cursor.moveToPosition(offset - 1)
        }
        return cursor
    }
}
