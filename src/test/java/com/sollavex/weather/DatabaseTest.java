/*
 * Checks that Database.fetchData returns every stored row as one flat list of 31 values: dtid,
 * then the date, then columns 2 to 30 as storeDay wrote them.
 */
package com.sollavex.weather;

import static org.junit.Assert.assertEquals;

import com.sollavex.weather.tabB.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void fetchDataFlattensEveryRowIntoBlocksOf31() {
        Tabs.storeDay(1, "17/12/2026");
        Tabs.storeDay(2, "18/12/2026");

        ArrayList values = new Database(RuntimeEnvironment.getApplication()).fetchData();

        // Two rows of 31 give 62; row 2 starts at index 31, so its date is at 32 and its column 30
        // at 61.
        assertEquals(62, values.size());
        for (int row = 0; row < 2; row++) {
            assertEquals(String.valueOf(row + 1), values.get(row * 31));
            assertEquals((17 + row) + "/12/2026", values.get(row * 31 + 1));
            for (int column = 2; column < 31; column++) {
                assertEquals(Tabs.v(row + 1, column), values.get(row * 31 + column));
            }
        }
    }
}
