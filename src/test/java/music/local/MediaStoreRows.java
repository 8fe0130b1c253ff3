package music.local;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;
import org.robolectric.Shadows;

/**
 * The device's media store for audio, as a test's setup: rows inserted into
 * MediaStore.Audio.Media.EXTERNAL_CONTENT_URI are kept in an in-memory table and queried with the
 * caller's own selection and order; a row's uri opens the file its _data column names. A row inserted
 * with a relative_path and no _data gets a new file under shared storage, which its uri writes.
 */
public class MediaStoreRows extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, title_key TEXT, artist TEXT,"
                + " artist_id INTEGER DEFAULT 0, album TEXT, album_id INTEGER DEFAULT 0, _data TEXT, _display_name TEXT,"
                + " _size INTEGER DEFAULT 0, duration INTEGER DEFAULT 0, is_music INTEGER DEFAULT 1, mime_type TEXT)");
        // What an app writing a new file gives: the folder under shared storage, and the pending flag.
        db.execSQL("ALTER TABLE audio ADD COLUMN relative_path TEXT");
        db.execSQL("ALTER TABLE audio ADD COLUMN is_pending INTEGER DEFAULT 0");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (uri.getPathSegments().size() > 3) {
            selection = "_id = " + ContentUris.parseId(uri);
            args = null;
        }
        return db.query("audio", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (values.containsKey("title") && !values.containsKey("title_key")) {
            values.put("title_key", values.getAsString("title").toLowerCase());
        }
        if (!values.containsKey("_data") && values.containsKey("relative_path")) {
            // A new file: the store places it under shared storage, as the device does, and the
            // row's uri writes to it. The stream is the file's own (closing a ParcelFileDescriptor
            // under Robolectric needs --add-opens java.base/java.io=ALL-UNNAMED).
            File file = new File(Environment.getExternalStorageDirectory(),
                    values.getAsString("relative_path") + "/" + values.getAsString("_display_name"));
            values.put("_data", file.getPath());
            Uri row = ContentUris.withAppendedId(uri, db.insert("audio", null, values));
            Shadows.shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
                file.getParentFile().mkdirs();
                try {
                    return new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    throw new UncheckedIOException(e);
                }
            });
            return row;
        }
        return ContentUris.withAppendedId(uri, db.insert("audio", null, values));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = query(uri, new String[] {"_data"}, null, null, null)) {
            if (!row.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public String getType(Uri uri) {
        return "audio/wav";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        if (uri.getPathSegments().size() > 3) {
            // A row's uri: the store deletes that row's file with it, as the device does.
            selection = "_id = " + ContentUris.parseId(uri);
            args = null;
            try (Cursor row = query(uri, new String[] {"_data"}, null, null, null)) {
                if (row.moveToFirst() && row.getString(0) != null) {
                    new File(row.getString(0)).delete();
                }
            }
        }
        return db.delete("audio", selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("audio", values, selection, args);
    }
}
