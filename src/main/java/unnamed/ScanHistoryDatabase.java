/*
 * Keeps scans in the table scans of the SQLite file scan_history.db, at schema version 1. insert
 * adds one row, and getAll returns a cursor over every row, ordered by descending _id.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The saved scans: text, time and date of each, newest first. */
public class ScanHistoryDatabase extends SQLiteOpenHelper {

    public ScanHistoryDatabase(Context context) {
        super(context, "scan_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE scans (_id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT, time TEXT, date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(String text, String time, String date) {
        ContentValues values = new ContentValues();
        values.put("text", text);
        values.put("time", time);
        values.put("date", date);
        // AUTOINCREMENT gives each new row a larger _id than any before it, which is what getAll
        // sorts on.
        getWritableDatabase().insert("scans", null, values);
    }

    public Cursor getAll() {
        // The order is newest first because _id only grows. The caller owns the returned cursor
        // and must close it or hand it to an adapter that does.
        return getReadableDatabase().query("scans", null, null, null, null, null, "_id DESC");
    }
}
