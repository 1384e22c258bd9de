package com.dravevel.packagemanager;

import air.osadminfcm.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * Activity that takes its content view and options menu from generated resource ids.
 */
public class MainActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the menu be shown.
        return true;
    }
    
}
