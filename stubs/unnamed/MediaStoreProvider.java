package unnamed;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the device's media store (authority "media"), which is the host's and answers no
 * query under Robolectric. It keeps the rows it is given through insert in an in-memory SQLite
 * table and answers query and delete with real SQL over them, so the app's projections,
 * selections and sort orders run as written. The video URI sees video rows only; the files URI
 * sees every row; a URI ending in a row id sees that row only.
 */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT,"
                + " _display_name TEXT, mime_type TEXT, _size INTEGER, duration INTEGER,"
                + " date_added INTEGER, date_modified INTEGER, datetaken INTEGER, bucket_id TEXT,"
                + " bucket_display_name TEXT, media_type INTEGER, width INTEGER, height INTEGER,"
                + " resolution TEXT)");
        return true;
    }

    private static boolean isVideoUri(Uri uri) {
        return uri.getPathSegments().contains("video");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("files");
        List<String> where = new ArrayList<>(), args = new ArrayList<>();
        if (isVideoUri(uri)) {
            where.add("media_type=?");
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        }
        String id = uri.getLastPathSegment();
        if (TextUtils.isDigitsOnly(id)) {
            where.add("_id=?");
            args.add(id);
        }
        if (selection != null) {
            where.add(where.isEmpty() ? selection : "(" + selection + ")");
            if (selectionArgs != null) args.addAll(Arrays.asList(selectionArgs));
        }
        return builder.query(db, projection, where.isEmpty() ? null : TextUtils.join(" AND ", where),
                args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (isVideoUri(uri) && !row.containsKey("media_type")) {
            row.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        }
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("files", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
