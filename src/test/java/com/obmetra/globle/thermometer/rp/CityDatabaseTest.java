/*
 * Robolectric tests of the bundled city database and the place-prediction list. The first
 * SQLiteCityCopyDB copies the database file without opening it, and a later one finds the file and
 * opens it. A copy that fails throws and leaves no file behind, so the next construction copies
 * again. PlacePredictionsAdapter shows each result's address in its row.
 */
package com.obmetra.globle.thermometer.rp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import com.obmetra.globle.thermometer.rp.Adapter.PlacePredictionsAdapter;
import com.obmetra.globle.thermometer.rp.classes.CityData;
import com.obmetra.globle.thermometer.rp.classes.PredictionsData;
import com.obmetra.globle.thermometer.rp.classes.SQLiteCityCopyDB;
import com.obmetra.globle.thermometer.rp.classes.SQLiteCityQueries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CityDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void copiesOnFirstUseThenOpensAndListsEveryCity() throws Exception {
        assertFalse(context.getDatabasePath(SQLiteCityCopyDB.CITY_DB_NAME).exists());
        SQLiteCityCopyDB copied = new SQLiteCityCopyDB(context);
        // The first construction creates the file but leaves myDataBase null; only a construction
        // that finds the file already there opens it.
        assertTrue(context.getDatabasePath(SQLiteCityCopyDB.CITY_DB_NAME).exists());
        assertNull(copied.myDataBase);
        SQLiteCityCopyDB opened = new SQLiteCityCopyDB(context);
        assertNotNull(opened.myDataBase);
        opened.close();

        // getCityAllData returns all 12 rows as strings; the third is Berlin, with id "3" and the
        // longitude stored before the latitude.
        ArrayList<CityData> cities = new SQLiteCityQueries(context).open_cal_db().getCityAllData();
        assertEquals(12, cities.size());
        CityData berlin = cities.get(2);
        assertEquals(Arrays.asList("3", "Berlin", "Germany", "13.4050", "52.5200"),
                Arrays.asList(berlin.city_id, berlin.city_name, berlin.city_country, berlin.city_long, berlin.city_lat));
    }

    @Test
    public void failedCopyIsReportedAndLeavesNoFileSoTheNextUseCopiesAgain() throws Exception {
        final File file = context.getDatabasePath(SQLiteCityCopyDB.CITY_DB_NAME);
        // A failed copy is expected as an Error, not an Exception, so assertThrows checks for
        // Error.
        assertThrows(Error.class, () -> new SQLiteCityCopyDB(context) {
            @Override
            public SQLiteDatabase getReadableDatabase() {
                SQLiteDatabase db = super.getReadableDatabase();
                // the copy cannot write: a folder stands where the file goes
                file.delete();
                file.mkdir();
                return db;
            }
        });
        // No file is left where the copy failed, so a half-written file is never taken for a
        // copied database.
        assertFalse(file.exists());
        // This construction finds no file and copies again, after which the query sees all 12
        // cities.
        new SQLiteCityCopyDB(context);
        assertEquals(12, new SQLiteCityQueries(context).open_cal_db().getCityAllData().size());
    }

    @Test
    public void placeRowsShowEachAddress() {
        ArrayList<PredictionsData> results = new ArrayList<>();
        for (String address : new String[]{"Berlin, Germany", "Paris, France"}) {
            PredictionsData data = new PredictionsData();
            // Both rows share the same place_name, so a row text that differs can only come from
            // place_address.
            data.place_name = "name";
            data.place_address = address;
            results.add(data);
        }
        PlacePredictionsAdapter adapter = new PlacePredictionsAdapter(context, results);
        ListView list = new ListView(context);
        assertEquals(2, adapter.getCount());
        // Passing a null convertView makes the adapter inflate a new row for each position.
        assertEquals("Berlin, Germany", ((TextView) adapter.getView(0, null, list).findViewById(R.id.predictions_row_txt_name)).getText().toString());
        assertEquals("Paris, France", ((TextView) adapter.getView(1, null, list).findViewById(R.id.predictions_row_txt_name)).getText().toString());
    }
}
