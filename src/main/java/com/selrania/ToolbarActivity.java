/*
 * Serves as the base for toolbar screens. Whichever way the layout is set, the view is installed
 * and its toolbar is made the action bar. isNetworkAvailable reports whether an active network is
 * connected.
 */
package com.selrania;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.wmwl.whateye.R;

/**
 * An activity whose layout's toolbar is its action bar.
 */
public class ToolbarActivity extends AppCompatActivity {

    protected Toolbar titleBar;

    @Override
    public void setContentView(int layoutResID) {
        // Inflating and passing the view sends the resource-id path through the View overload, so
        // both paths set up the toolbar; the null parent drops the root's layout params.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // The layout needs a view with the id toolbar for titleBar to be set.
        titleBar = findViewById(R.id.toolbar);
        setSupportActionBar(titleBar);
    }

    public boolean isNetworkAvailable() {
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, for example in airplane
        // mode, giving false.
        return network != null && network.isConnected();
    }
}
