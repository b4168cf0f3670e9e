/*
 * Reads latitude and longitude as decimal text from two fields and, when the show-weather button
 * is clicked, starts AppMainTabActivity with them as the double extras mainlati and mainlong. If
 * either field doesn't parse, it shows the enter_place toast and starts nothing.
 */
package com.sollavex.weather;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * The launcher: takes the place as latitude and longitude and opens the tabs for it.
 */
public class MainActivity extends Activity {

    private EditText latitudeField;
    private EditText longitudeField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        latitudeField = (EditText) findViewById(R.id.latitude);
        longitudeField = (EditText) findViewById(R.id.longitude);
        findViewById(R.id.show_weather).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWeather();
            }
        });
    }

    private void showWeather() {
        double lati;
        double longi;
        try {
            // Double.parseDouble trims surrounding whitespace and throws NumberFormatException on
            // empty text, so "51.5" with an empty longitude ends in the catch below.
            lati = Double.parseDouble(latitudeField.getText().toString());
            longi = Double.parseDouble(longitudeField.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, R.string.enter_place, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, AppMainTabActivity.class);
        // These keys must match the ones the tab fragments read from the intent, and
        // MainActivityTest reads them back as doubles.
        intent.putExtra("mainlati", lati);
        intent.putExtra("mainlong", longi);
        startActivity(intent);
    }
}
