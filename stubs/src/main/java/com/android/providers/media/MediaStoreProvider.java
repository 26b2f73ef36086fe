// Stand-in for the device's media store (the "media" authority), which Robolectric, the host
// here, lacks. It answers image queries from the image files under external storage, with the
// _id, _data and _display_name columns; a newer file has a higher _id. The query's projection,
// selection with its arguments and sort order run for real on an in-memory SQLite table. The
// start command and the tests register it as the device would.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (db == null) {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT)");
        }
        db.delete("images", null, null);
        List<File> files = new ArrayList<File>();
        collectImages(Environment.getExternalStorageDirectory(), files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(a.lastModified(), b.lastModified());
                return byTime != 0 ? byTime : a.getPath().compareTo(b.getPath());
            }
        });
        for (int i = 0; i < files.size(); i++) {
            ContentValues row = new ContentValues();
            row.put("_id", i + 1);
            row.put("_data", files.get(i).getAbsolutePath());
            row.put("_display_name", files.get(i).getName());
            db.insert("images", null, row);
        }
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    private static void collectImages(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.US);
            if (child.isDirectory()) {
                collectImages(child, files);
            } else if (name.matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                files.add(child);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
