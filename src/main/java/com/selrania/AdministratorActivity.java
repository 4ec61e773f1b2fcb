/*
 * Runs the administrator screen. It sets the single-fragment layout, takes its DataService from
 * the application's component, and marks the administrator drawer item whenever it comes to the
 * front.
 */
package com.selrania;

import android.os.Bundle;

import com.client.api.service.DataService;
import com.selrania.navigation.NavigationDrawerActivity;
import com.selrania.navigation.NavigationItem;
import com.wmwl.whateye.R;

import javax.inject.Inject;

public class AdministratorActivity extends NavigationDrawerActivity {

    @Inject
    DataService dataService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fragment);
        super.onCreate(savedInstanceState);
        ((WhatsMonitorApplication) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is done in onResume rather than onCreate, so the item is marked again when the user
        // returns from another screen.
        selectNavigationItem(NavigationItem.ADMINISTRATOR);
    }
}
