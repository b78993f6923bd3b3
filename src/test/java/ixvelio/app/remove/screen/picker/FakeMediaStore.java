/*
 * Serves a content provider under MediaStore's authority, so the app's image queries read an
 * in-memory SQLite table that the static helpers fill. addImages inserts rows through the
 * ContentResolver. addPhoto also writes a PNG to a temp file, which a static map keeps for
 * openFile to read back. The Bundle query applies selection, sort, limit and offset, marks the
 * paging as honoured, and refuses callers without READ_EXTERNAL_STORAGE, which install grants or
 * withholds. Call install before any helper, because the table only exists once the provider's
 * onCreate has run.
 */
package ixvelio.app.remove.screen.picker;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * MediaStore's images for the tests: the columns the picker reads, in an in-memory table; paging
 * arguments honoured, and reading refused without the storage permission, as MediaProvider does.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Shared by every addImages call in the JVM and never reset, so date_added only grows: the
     * first image gets 1001, and later images always sort newer than earlier ones, even across
     * installs.
     */
    private static long clock = 1000;
    /**
     * Created in onCreate for each provider instance, so a new install starts with an empty table.
     */
    private SQLiteDatabase db;

    /** Installs the store; with granted, the app holds the storage permissions. */
    public static void install(boolean granted) {
        // Creates the provider, runs its onCreate and registers it for the media authority, so
        // resolver calls on MediaStore Uris reach this class.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        if (granted) {
            // Without this grant, the Bundle query below throws SecurityException.
            org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /** Adds count images to the album, the last one the newest; returns their Uris. */
    public static List<Uri> addImages(ContentResolver resolver, String albumId, String albumName, int count) {
        List<Uri> uris = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.BUCKET_ID, albumId);
            values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, albumName);
            // Names count from 1: album "Camera" with count 2 gives Camera-1.png and Camera-2.png.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, albumName + "-" + i + ".png");
            // With a fresh clock, three images get 1001, 1002 and 1003, so the last one added is
            // the newest.
            values.put(MediaStore.Images.Media.DATE_ADDED, ++clock);
            // The insert reaches insert below through the resolver; the returned Uri ends in the
            // new row id.
            uris.add(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
        }
        return uris;
    }

    /** Adds a photo of the user's own: width x height in one colour, readable through openFile. */
    public static Uri addPhoto(ContentResolver resolver, String albumId, String albumName, int width, int height, int color) throws java.io.IOException {
        // ARGB_8888 keeps the full colour, so one eraseColor fills every pixel exactly.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return addPhoto(resolver, albumId, albumName, bitmap);
    }

    /** Adds a photo of the user's own with the bitmap's pixels. */
    public static Uri addPhoto(ContentResolver resolver, String albumId, String albumName, android.graphics.Bitmap bitmap) throws java.io.IOException {
        // The row goes in first, so the photo has a Uri and a date_added like any other image; its
        // file is then registered under that Uri.
        Uri uri = addImages(resolver, albumId, albumName, 1).get(0);
        java.io.File file = java.io.File.createTempFile("photo", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // PNG is lossless, so decoded pixels equal the bitmap's; the quality value has no
            // effect for PNG.
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        FILES.put(uri, file);
        return uri;
    }

    /**
     * Static and never cleared, so Uris from earlier installs stay mapped; only Uris made by
     * addPhoto get a file.
     */
    private static final java.util.Map<Uri, java.io.File> FILES = new java.util.HashMap<>();

    @Override
    public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        // Rows added by addImages alone have no file, so opening them throws
        // FileNotFoundException; the requested mode is not consulted.
        java.io.File file = FILES.get(uri);
        if (file == null) {
            throw new java.io.FileNotFoundException(uri.toString());
        }
        return android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database that lives only as long as this provider.
        db = SQLiteDatabase.create(null);
        // Column names match MediaStore's; the helpers never fill datetaken, so it stays null.
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, bucket_id TEXT, "
                + "bucket_display_name TEXT, _display_name TEXT, date_added INTEGER, datetaken INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        // As MediaProvider: no images without the permission to read them.
        if (getContext().checkCallingOrSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("READ_EXTERNAL_STORAGE not granted");
        }
        // A missing Bundle is read as no arguments: no selection, no sort, no limit.
        if (args == null) {
            args = Bundle.EMPTY;
        }
        // SQLite's "offset,limit" form: offset 40 with limit 20 gives "40,20", rows 41 to 60. A
        // limit without an offset starts at 0, and an offset without a limit is ignored.
        String limit = args.containsKey(ContentResolver.QUERY_ARG_LIMIT)
                ? args.getInt(ContentResolver.QUERY_ARG_OFFSET) + "," + args.getInt(ContentResolver.QUERY_ARG_LIMIT)
                : null;
        Cursor cursor = db.query("images", projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), null, null,
                args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit);
        Bundle extras = new Bundle();
        // Tells the caller that limit and offset were already applied here, so it doesn't page the
        // cursor a second time.
        extras.putStringArray(ContentResolver.EXTRA_HONORED_ARGS,
                new String[] {ContentResolver.QUERY_ARG_LIMIT, ContentResolver.QUERY_ARG_OFFSET});
        ((AbstractCursor) cursor).setExtras(extras);
        return cursor;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // This older query form has no permission check and no paging.
        return db.query("images", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // db.insert gives the new row id, or -1 when the row can't be written, and that value is
        // appended to the caller's Uri.
        return ContentUris.withAppendedId(uri, db.insert("images", null, values));
    }

    @Override
    public String getType(Uri uri) {
        // Every Uri reports PNG.
        return "image/png";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Nothing is removed, and zero rows are reported.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Nothing is changed, and zero rows are reported.
        return 0;
    }
}
