/*
 * Supplies a prebuilt city database by copying a raw resource into the app's database directory
 * the first time, and opening the existing file read-write on later starts. The constructor first
 * resolves DB_PATH. It then either opens the file into myDataBase or runs createdatabase, which
 * opens the helper readable, copies the resource over the file and closes the helper.
 * checkdatabase, copydatabase and opendatabase all build the same DB_PATH plus CITY_DB_NAME path,
 * so DB_PATH must be set before any of them runs. The open-helper callbacks do no schema work; the
 * tables come only from the resource file.
 */
package com.obmetra.globle.thermometer.rp.classes;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.obmetra.globle.thermometer.rp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SQLiteCityCopyDB extends SQLiteOpenHelper {

    /**
     * Not final, and also used by SQLiteCityQueries' helper, so both open-helpers and the copy
     * address one file name.
     */
    public static String CITY_DB_NAME = "WorldCity.db";
    public static final int DATABASE_VERSION = 1;
    public SQLiteDatabase myDataBase;
    private Context mycontext;
    private String DB_PATH;
    /**
     * Set only inside copydatabase to the output path; the other methods rebuild the path from
     * DB_PATH.
     */
    String dbpath;

    public SQLiteCityCopyDB(Context context) throws IOException {
        super(context, CITY_DB_NAME, null, DATABASE_VERSION);
        this.mycontext = context;
        // VERSION_CODES.O is API 26, so API 27 and up take the directory from getDatabasePath.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            // directory only; the file name is appended where the path is used
            DB_PATH = mycontext.getDatabasePath(CITY_DB_NAME).getParent() + "/";
        } else {
            // Older releases use the fixed package data path.
            DB_PATH = "/data/data/" + mycontext.getApplicationContext().getPackageName() + "/databases/";
        }
        // An existing file is opened directly into myDataBase; a missing one is copied, which
        // leaves myDataBase null until opendatabase is called.
        if (checkdatabase()) {
            opendatabase();
        } else {
            this.createdatabase();
        }
    }

    public void createdatabase() throws IOException {
        boolean dbexist = checkdatabase();
        if (!dbexist) {
            // The readable open makes the helper create an empty database file, with its
            // directory, which the copy then overwrites.
            this.getReadableDatabase();
            try {
                this.copydatabase();
            } catch (Exception e) {
                // Any copy failure becomes an Error, so callers catching IOException will not see
                // it. The file the readable open created is removed, so the next start copies
                // again.
                new File(DB_PATH + CITY_DB_NAME).delete();
                throw new Error("Error copying database");
            }
            this.close();
        }

    }

    /**
     * Only file existence is tested; createdatabase removes the file when a copy fails.
     */
    private boolean checkdatabase() {
        boolean dbexist = false;
        try {
            String myPath = DB_PATH + CITY_DB_NAME;
            File dbfile = new File(myPath);
            dbexist = dbfile.exists();
        } catch (SQLiteException e) {

        }
        return dbexist;
    }

    /**
     * Writes to the same DB_PATH file that checkdatabase and opendatabase use; IO failures are
     * logged and passed on to createdatabase.
     */
    private void copydatabase() throws IOException {
        try {
            InputStream myinput = mycontext.getResources().openRawResource(R.raw.worldcity_database);
            Log.i("DB", "InputStream created");
            String outfilename = DB_PATH + CITY_DB_NAME;
            Log.i("DB", "outfilename : " + outfilename);
            dbpath = outfilename;
            OutputStream myoutput = new FileOutputStream(dbpath);
            Log.i("DB", "myoutput : " + dbpath);
            // Copies in 1024-byte chunks: for example, a 2500-byte resource gives reads of 1024,
            // 1024 and 452, then read returns -1 and the loop ends; counter only feeds the log.
            int size = 1024;
            byte[] buffer = new byte[size];
            int length, counter = 0;
            Log.i("DB", "Transfer Start");
            while ((length = myinput.read(buffer)) > 0) {
                Log.i("DB", "Transfer Read : " + length);
                myoutput.write(buffer, 0, length);
                Log.i("DB", "Transfer Progress : " + counter);
                counter++;
            }
            myoutput.flush();
            myoutput.close();
            myinput.close();
        } catch (IOException ex) {
            Log.e("DB", "Error : " + ex.getMessage());
            ex.printStackTrace();
            throw ex;
        }
    }

    public void opendatabase() throws SQLException {
        String mypath = DB_PATH + CITY_DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(mypath, null, SQLiteDatabase.OPEN_READWRITE);

    }

    @Override
    public synchronized void close() {
        if (myDataBase != null) {
            myDataBase.close();
        }
        SQLiteDatabase.releaseMemory();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Replacing the default, which throws on a downgrade, lets a file stored with a higher version
     * still open.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.setVersion(oldVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Write-ahead logging is turned off on every open, so the data stays in the single file
        // that checkdatabase tests.
        db.disableWriteAheadLogging();
    }
}
