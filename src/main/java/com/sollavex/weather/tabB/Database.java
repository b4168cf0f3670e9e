/*
 * Stores daily weather records in a local SQLite table named emp and reads them back. The
 * constructor names the database file, and the first open runs onCreate to build the 31-column
 * table. insertData adds one row per call; no key or unique constraint exists, so repeated calls
 * with the same dtid add duplicate rows. fetchData returns every row as one flat list of strings,
 * with row r and column c at index r*31+c, in the column order declared in onCreate.
 */
package com.sollavex.weather.tabB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class Database extends SQLiteOpenHelper {

    public Database(Context context) {
        // The file name and version 1 are passed to SQLiteOpenHelper, which runs onCreate only
        // when the file does not exist yet. Because onUpgrade is empty, raising the version number
        // leaves an existing table unchanged.
        super(context,"EmployeeDatabase.db",null,1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // fetchData reads columns by position, so this order must stay in step with its indexes 0
        // to 30. The date column is declared DATE, which SQLite treats as NUMERIC affinity rather
        // than a real date type.
        String tableEmp="create table emp(dtid integer,date DATE,sunrise_time text,sunset_time text," +
                "moonrise_time text,moonset_time text,temp_max_c text," +
                "temp_max_f text,temp_min_c text,temp_min_f text,precip_total_mm text,precip_total_in text," +
                "rain_total_mm text,rain_total_in text,snow_total_mm text,snow_total_in text,prob_precip_pct text," +
                "humid_max_pct text,humid_min_pct text,windspd_max_mph text,windspd_max_kmh text," +
                "windspd_max_kts text,windspd_max_ms text,windgst_max_mph text,windgst_max_kmh text," +
                "windgst_max_kts text,windgst_max_ms text,slp_max_in text,slp_max_mb text,slp_min_in text," +
                "slp_min_mb text)";
        db.execSQL(tableEmp);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    public void insertData(Integer dtid,String date,String sunrise_time,String sunset_time,String moonrise_time,
                           String moonset_time,String temp_max_c,String temp_max_f,String temp_min_c,String temp_min_f
                           , String precip_total_mm, String precip_total_in, String rain_total_mm, String rain_total_in,
                           String snow_total_mm, String snow_total_in, String prob_precip_pct, String humid_max_pct,
                           String humid_min_pct,  String windspd_max_mph, String windspd_max_kmh,
                           String windspd_max_kts, String windspd_max_ms, String windgst_max_mph, String windgst_max_kmh,
                           String windgst_max_kts, String windgst_max_ms, String slp_max_in, String slp_max_mb,
                           String slp_min_in, String slp_min_mb){
        // The helper opens the database on this call (creating it on first use) and keeps the
        // connection for later calls.
        SQLiteDatabase sqLiteDatabase=getWritableDatabase();
        // Each key must match a column name from onCreate exactly. A null argument is stored as
        // SQL NULL, because insert is given no null-column hack.
        ContentValues values=new ContentValues();
        values.put("dtid",dtid);
        values.put("date",date);
        values.put("sunrise_time",sunrise_time);
        values.put("sunset_time",sunset_time);
        values.put("moonrise_time",moonrise_time);
        values.put("moonset_time",moonset_time);
        values.put("temp_max_c",temp_max_c);
        values.put("temp_max_f",temp_max_f);
        values.put("temp_min_c",temp_min_c);
        values.put("temp_min_f",temp_min_f);
        values.put("precip_total_mm", precip_total_mm);
        values.put("precip_total_in", precip_total_in);
        values.put("rain_total_mm", rain_total_mm);
        values.put("rain_total_in", rain_total_in);
        values.put("snow_total_mm", snow_total_mm);
        values.put("snow_total_in", snow_total_in);
        values.put("prob_precip_pct", prob_precip_pct);
        values.put("humid_max_pct", humid_max_pct);
        values.put("humid_min_pct", humid_min_pct);
        values.put("windspd_max_mph", windspd_max_mph);
        values.put("windspd_max_kmh", windspd_max_kmh);
        values.put("windspd_max_kts", windspd_max_kts);
        values.put("windspd_max_ms", windspd_max_ms);
        values.put("windgst_max_mph", windgst_max_mph);
        values.put("windgst_max_kmh", windgst_max_kmh);
        values.put("windgst_max_kts", windgst_max_kts);
        values.put("windgst_max_ms", windgst_max_ms);
        values.put("slp_max_in", slp_max_in);
        values.put("slp_max_mb", slp_max_mb);
        values.put("slp_min_in", slp_min_in);
        values.put("slp_min_mb", slp_min_mb);
        // Failure is reported through insert's return value of -1 rather than an exception, and
        // that value is not returned to the caller.
        sqLiteDatabase.insert("emp",null,values);
    }
    // Flattens all 31 columns of every row into a single list
    public ArrayList fetchData(){
        // For example, with two stored rows the list holds 62 entries, and the second row's date
        // is at index 31 + 1 = 32.
        ArrayList<String> stringArrayList=new ArrayList<>();
        String fetchdata="select * from emp";
        // SELECT * returns columns in table declaration order, and the fixed indexes below depend
        // on that order.
        Cursor cursor=getReadableDatabase().rawQuery(fetchdata,null);
        // On an empty table moveToFirst returns false, so the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()){
            do {
                // getString turns the integer dtid into its text form. Any NULL column becomes a
                // null entry, which keeps every row at 31 entries.
                stringArrayList.add(cursor.getString(0));
                stringArrayList.add(cursor.getString(1));
                stringArrayList.add(cursor.getString(2));
                stringArrayList.add(cursor.getString(3));
                stringArrayList.add(cursor.getString(4));
                stringArrayList.add(cursor.getString(5));
                stringArrayList.add(cursor.getString(6));
                stringArrayList.add(cursor.getString(7));
                stringArrayList.add(cursor.getString(8));
                stringArrayList.add(cursor.getString(9));
                stringArrayList.add(cursor.getString(10));
                stringArrayList.add(cursor.getString(11));
                stringArrayList.add(cursor.getString(12));
                stringArrayList.add(cursor.getString(13));
                stringArrayList.add(cursor.getString(14));
                stringArrayList.add(cursor.getString(15));
                stringArrayList.add(cursor.getString(16));
                stringArrayList.add(cursor.getString(17));
                stringArrayList.add(cursor.getString(18));
                stringArrayList.add(cursor.getString(19));
                stringArrayList.add(cursor.getString(20));
                stringArrayList.add(cursor.getString(21));
                stringArrayList.add(cursor.getString(22));
                stringArrayList.add(cursor.getString(23));
                stringArrayList.add(cursor.getString(24));
                stringArrayList.add(cursor.getString(25));
                stringArrayList.add(cursor.getString(26));
                stringArrayList.add(cursor.getString(27));
                stringArrayList.add(cursor.getString(28));
                stringArrayList.add(cursor.getString(29));
                stringArrayList.add(cursor.getString(30));

            } while (cursor.moveToNext());
        }
        // Only the cursor is closed here; the database connection stays open and is held by the
        // helper.
        cursor.close();
        return stringArrayList;
    }
}
