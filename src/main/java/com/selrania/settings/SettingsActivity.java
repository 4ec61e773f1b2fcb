package com.selrania.settings;

import android.os.Bundle;

import com.selrania.WhatsMonitorApplication;
import com.selrania.navigation.NavigationDrawerActivity;
import com.selrania.navigation.NavigationItem;
import com.wmwl.whateye.R;

/**
 * The settings screen of the SETTINGS row: hosts OreoSettingsFragment.
 */
public class SettingsActivity extends NavigationDrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fragment);
        super.onCreate(savedInstanceState);
        ((WhatsMonitorApplication) getApplication()).getAppComponent().inject(this);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.fragment_container, new OreoSettingsFragment()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        selectNavigationItem(NavigationItem.SETTINGS);
    }
}
