/*
 * Keeps saved posters in the SQLite file posters.db. insertPoster must run first, because the
 * TEMPLATE_ID it returns is the key that insertLayer writes into COMPONENT_INFO or TEXT_INFO and
 * that getLayers later filters by. getSavedPosters reads back only TEMPLATES rows whose TYPE is
 * "USER", and each poster's layers are fetched separately.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The saved posters: TEMPLATES holds one row per poster; COMPONENT_INFO and TEXT_INFO hold its
 * sticker and text layers, keyed by TEMPLATE_ID.
 */
public class PosterDatabase extends SQLiteOpenHelper {

    public PosterDatabase(Context context) {
        // Version 1 with the default cursor factory. onCreate runs only when the database file
        // does not exist yet.
        super(context, "posters.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE TEMPLATES (TEMPLATE_ID INTEGER PRIMARY KEY AUTOINCREMENT, THUMB_PATH TEXT, TEMPLATE_NAME TEXT,"
                + " TEMP_PATH TEXT, RATIO TEXT, TYPE TEXT, STATE_TEXT TEXT, BACKGROUND_NAME TEXT, CATEGORY TEXT, SEEK_PROGRESS INTEGER)");
        // The layer tables have no primary key or constraint. Their only link to TEMPLATES is the
        // TEMPLATE_ID value, and a poster may have any number of layer rows, including none.
        db.execSQL("CREATE TABLE COMPONENT_INFO (TEMPLATE_ID INTEGER, INFO TEXT)");
        db.execSQL("CREATE TABLE TEXT_INFO (TEMPLATE_ID INTEGER, INFO TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Adds the poster; its new TEMPLATE_ID, or -1 on failure. */
    public long insertPoster(Poster poster) {
        // poster.templateId is not written, because AUTOINCREMENT assigns the id and any value the
        // caller set is ignored.
        ContentValues values = new ContentValues();
        values.put("THUMB_PATH", poster.filePath);
        values.put("TEMPLATE_NAME", poster.templateName);
        values.put("TEMP_PATH", poster.tempPath);
        values.put("RATIO", poster.ratio);
        values.put("TYPE", poster.type);
        values.put("STATE_TEXT", poster.stateText);
        values.put("BACKGROUND_NAME", poster.backgroundName);
        values.put("CATEGORY", poster.category);
        values.put("SEEK_PROGRESS", poster.seekProgress);
        // SQLiteDatabase.insert returns the new rowid, which equals TEMPLATE_ID because that
        // column is INTEGER PRIMARY KEY. On failure it returns -1 instead of throwing.
        return getWritableDatabase().insert("TEMPLATES", null, values);
    }

    /** Adds one layer row (its JSON) of the poster to table COMPONENT_INFO or TEXT_INFO. */
    public void insertLayer(String table, long templateId, String info) {
        ContentValues values = new ContentValues();
        values.put("TEMPLATE_ID", templateId);
        values.put("INFO", info);
        getWritableDatabase().insert(table, null, values);
    }

    /** The layer rows (their JSON) of a poster in table COMPONENT_INFO or TEXT_INFO, in the order they were added. */
    public ArrayList<String> getLayers(String table, long templateId) {
        ArrayList<String> layers = new ArrayList<>();
        // Ordering by the implicit rowid returns layers in insertion order, so three inserts for
        // poster 5 come back first, second, third. An id with no rows gives an empty list, and the
        // cursor closes when the block ends.
        try (Cursor cursor = getReadableDatabase().query(table, new String[]{"INFO"}, "TEMPLATE_ID = ?", new String[]{String.valueOf(templateId)}, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                layers.add(cursor.getString(0));
            }
        }
        return layers;
    }

    /** The user's posters, newest first. */
    public ArrayList<Poster> getSavedPosters() {
        ArrayList<Poster> posters = new ArrayList<>();
        // AUTOINCREMENT ids only grow, so TEMPLATE_ID DESC puts the most recently saved poster
        // first.
        try (Cursor cursor = getReadableDatabase().query("TEMPLATES", null, "TYPE = ?", new String[]{"USER"}, null, null, "TEMPLATE_ID DESC")) {
            while (cursor.moveToNext()) {
                Poster poster = new Poster();
                // getColumnIndexOrThrow throws if a named column is missing from the result.
                poster.templateId = cursor.getInt(cursor.getColumnIndexOrThrow("TEMPLATE_ID"));
                poster.filePath = cursor.getString(cursor.getColumnIndexOrThrow("THUMB_PATH"));
                poster.templateName = cursor.getString(cursor.getColumnIndexOrThrow("TEMPLATE_NAME"));
                poster.tempPath = cursor.getString(cursor.getColumnIndexOrThrow("TEMP_PATH"));
                poster.ratio = cursor.getString(cursor.getColumnIndexOrThrow("RATIO"));
                poster.type = cursor.getString(cursor.getColumnIndexOrThrow("TYPE"));
                poster.stateText = cursor.getString(cursor.getColumnIndexOrThrow("STATE_TEXT"));
                poster.backgroundName = cursor.getString(cursor.getColumnIndexOrThrow("BACKGROUND_NAME"));
                poster.category = cursor.getString(cursor.getColumnIndexOrThrow("CATEGORY"));
                poster.seekProgress = cursor.getInt(cursor.getColumnIndexOrThrow("SEEK_PROGRESS"));
                posters.add(poster);
            }
        }
        return posters;
    }
}
