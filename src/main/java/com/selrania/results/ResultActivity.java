package com.selrania.results;

import android.os.Bundle;

import com.client.data.model.UserNumber;
import com.selrania.WhatsMonitorApplication;
import com.selrania.navigation.NavigationDrawerActivity;
import com.selrania.navigation.NavigationItem;
import com.wmwl.whateye.R;

/**
 * Lists the presence results of the number in the intent_number extra; without it, of the first
 * stored number.
 */
public class ResultActivity extends NavigationDrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fragment);
        super.onCreate(savedInstanceState);
        ((WhatsMonitorApplication) getApplication()).getUserComponent().inject(this);

        String number = getIntent().getStringExtra("intent_number");
        if (number == null) {
            UserNumber first = realm.where(UserNumber.class).findFirst();
            if (first != null) number = first.getPhoneNumber();
        }
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, ResultsListFragment.newInstance(number)).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        selectNavigationItem(NavigationItem.RESULTS);
    }
}
