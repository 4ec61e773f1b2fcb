/*
 * Sets the single-fragment layout, whose toolbar becomes the action bar, then has the
 * application's component fill the DataService field.
 */
package com.selrania;

import android.os.Bundle;

import com.client.api.service.DataService;
import com.wmwl.whateye.R;

import javax.inject.Inject;

public class AccountRecoveryActivity extends ToolbarActivity {

    @Inject
    DataService accountService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        ((WhatsMonitorApplication) getApplication()).getAppComponent().inject(this);
    }
}
