/*
 * Loads every row of the CITYLIST table from the database file named by
 * SQLiteCityCopyDB.CITY_DB_NAME and returns the rows as CityData objects with trimmed text. The
 * inner helper only opens that file and turns off write-ahead logging; it creates no tables.
 * Callers must run open_cal_db before getCityAllData or close, since both use the helper it
 * creates, and should call close when done.
 */
package com.obmetra.globle.thermometer.rp.classes;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class SQLiteCityQueries {

    public static final String CITY_TABLE = "CITYLIST";

    public static final String KEY_ROW_ID = "city_id";

    public static final String KEY_CITY_NAME = "city_name";

    public static final String KEY_CITY_COUNTRY = "city_country";

    /**
     * This city_log column is the one copied into CityData.city_long.
     */
    public static final String KEY_CITY_LOG = "city_log";

    public static final String KEY_CITY_LAT = "city_lat";

    public static final int DATABASE_VERSION = 1;

    private SQLiteHelper sqLiteHelper;

    private SQLiteDatabase sqLiteDatabase;

    private Context context;

    CityData city_all_data;

    public SQLiteCityQueries(Context c) {
        context = c;
    }

    public class SQLiteHelper extends SQLiteOpenHelper {

        /**
         * The name, factory and version arguments are ignored; the helper always opens
         * CITY_DB_NAME at DATABASE_VERSION with no cursor factory.
         */
        public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, SQLiteCityCopyDB.CITY_DB_NAME, null, DATABASE_VERSION);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            db.disableWriteAheadLogging();
        }
    }

    public SQLiteCityQueries open_cal_db() throws SQLException {
        sqLiteHelper = new SQLiteHelper(context, SQLiteCityCopyDB.CITY_DB_NAME, null, DATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();
        // The writable handle replaces the readable one; both come from the same helper, so only
        // the writable reference is kept.
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        sqLiteHelper.close();
    }

    public ArrayList<CityData> getCityAllData() {
        ArrayList<CityData> all_city_data = new ArrayList<>();
        // Fetched again from the helper on each call, so the query runs on the helper's current
        // connection.
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + CITY_TABLE, null);
        if (cursor != null) {
            // An empty table logs an error and returns an empty list; the cursor is closed in both
            // branches.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        String city_id = cursor.getString(cursor.getColumnIndex(KEY_ROW_ID));
                        String city_country = cursor.getString(cursor.getColumnIndex(KEY_CITY_COUNTRY));
                        String city_name = cursor.getString(cursor.getColumnIndex(KEY_CITY_NAME));
                        String city_long = cursor.getString(cursor.getColumnIndex(KEY_CITY_LOG));
                        String city_lat = cursor.getString(cursor.getColumnIndex(KEY_CITY_LAT));

                        // A new CityData is built for each row; the field keeps only the last row
                        // built.
                        city_all_data = new CityData();
                        city_all_data.city_id = city_id.trim();
                        city_all_data.city_country = city_country.trim();
                        city_all_data.city_name = city_name.trim();
                        city_all_data.city_long = city_long.trim();
                        city_all_data.city_lat = city_lat.trim();
                        all_city_data.add(city_all_data);
                    } while (cursor.moveToNext());
                }
            } else {
                Log.e("Cursor ::", "Cursor null...");
            }
            cursor.close();
        }

        return all_city_data;
    }

}
