/*
 * Stores message push switches in a SQLite table with one row per type, keeping enable as 0 or 1.
 * save writes every entry of a MessagePush flag map, and get rebuilds such a map from all rows.
 * Rows are never deleted here, so get after several saves returns every type ever saved, each with
 * its latest value.
 */
package com.caltenex.band.my.model.db.proxy;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caltenex.band.my.model.db.MessagePush;

import java.util.Map;

import utils.AppContextHolder;

public class BandMessageDaoProxy {
    /**
     * onCreate runs only once, when band_message.db does not exist yet, and creates the single
     * table.
     */
    private final SQLiteOpenHelper helper = new SQLiteOpenHelper(AppContextHolder.get(), "band_message.db", null, 1) {
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE message_push (type INTEGER PRIMARY KEY, enable INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    };

    /**
     * Null when nothing was saved.
     */
    public MessagePush get() {
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT type, enable FROM message_push", null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            MessagePush messagePush = new MessagePush();
            // moveToFirst has already placed the cursor on the first row, so the do-while reads
            // that row before advancing; any nonzero enable reads as true.
            do {
                messagePush.getFlags().put(cursor.getInt(0), cursor.getInt(1) != 0);
            } while (cursor.moveToNext());
            return messagePush;
        }
    }

    public void save(MessagePush messagePush) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Map.Entry<Integer, Boolean> flag : messagePush.getFlags().entrySet()) {
                // INSERT OR REPLACE on the type primary key overwrites an earlier row: saving {4:
                // false} over a stored (4, 1) leaves (4, 0). Types missing from the map keep their
                // rows.
                db.execSQL("INSERT OR REPLACE INTO message_push (type, enable) VALUES (?, ?)",
                        new Object[]{flag.getKey(), flag.getValue() ? 1 : 0});
            }
            db.setTransactionSuccessful();
        } finally {
            // If an insert throws, setTransactionSuccessful is never reached and endTransaction
            // rolls back every row of this save.
            db.endTransaction();
        }
    }
}
