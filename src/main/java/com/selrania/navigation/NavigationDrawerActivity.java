package com.selrania.navigation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.client.api.model.User;
import com.client.api.network.ApiModule;
import com.client.api.service.DataService;
import com.selrania.AdministratorActivity;
import com.selrania.LoginActivity;
import com.selrania.ProfileActivity;
import com.selrania.TermsAndConditionsActivity;
import com.selrania.ToolbarActivity;
import com.selrania.mynumbers.MyNumbersActivity;
import com.selrania.news.SystemStatusActivity;
import com.selrania.results.ResultActivity;
import com.selrania.settings.SettingsActivity;
import com.selrania.util.FeedbackHelper;
import com.wmwl.whateye.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen with the navigation drawer. Subclasses set their content before calling onCreate, and
 * set hideNavigationDrawer before that to have no drawer.
 */
public class NavigationDrawerActivity extends ToolbarActivity {

    protected Realm realm;
    protected User user;
    protected boolean hideNavigationDrawer;
    DataService dataService;

    private final List<NavigationItem> navigationItems = new ArrayList<>();
    private ListView navigationList;

    @Override
    public void setContentView(int layoutResID) {
        View content = getLayoutInflater().inflate(layoutResID, null);
        if (hideNavigationDrawer) {
            setContentView(content);
            return;
        }
        View drawer = getLayoutInflater().inflate(R.layout.navigation_drawer, null);
        ((ViewGroup) drawer.findViewById(R.id.content_frame)).addView(content);
        setContentView(drawer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        loadUser();
        if (hideNavigationDrawer) return;

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, titleBar,
                R.string.application_specific_name, R.string.application_specific_name);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        int accessLevel = user == null ? 1 : user.getAccessLevel();
        for (NavigationItem item : NavigationItem.values()) {
            if (item.getAccessLevel() <= accessLevel) navigationItems.add(item);
        }
        navigationList = findViewById(R.id.navigation_list);
        navigationList.setAdapter(new NavigationAdapter(this, android.R.layout.simple_list_item_activated_1, navigationItems));
        navigationList.setOnItemClickListener((parent, view, position, id) -> {
            drawerLayout.closeDrawers();
            open(navigationItems.get(position));
        });
        setUpNavigationHeader();
    }

    /**
     * Reads the stored User into user; false when none is stored.
     */
    protected boolean loadUser() {
        user = realm.where(User.class).findFirst();
        return user != null;
    }

    protected void setUpNavigationHeader() {
        TextView header = findViewById(R.id.navigation_header_email);
        if (header != null && user != null) header.setText(user.getEmail());
    }

    protected void selectNavigationItem(NavigationItem item) {
        if (navigationList != null) navigationList.setItemChecked(navigationItems.indexOf(item), true);
    }

    private void open(NavigationItem item) {
        Class<?> screen = null;
        switch (item) {
            case UPDATE_APP:
                FeedbackHelper.openUrl(this, "https://play.google.com/store/apps/details?id=" + getPackageName());
                return;
            case FREQUENT_QUESTIONS:
                FeedbackHelper.openUrl(this, ApiModule.serverAddress() + "questions.html");
                return;
            case SUPPORT:
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email))));
                return;
            case LOGOUT:
                realm.beginTransaction();
                realm.delete(User.class);
                realm.commitTransaction();
                startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                return;
            case MY_NUMBERS:
                screen = MyNumbersActivity.class;
                break;
            case RESULTS:
                screen = ResultActivity.class;
                break;
            case SETTINGS:
                screen = SettingsActivity.class;
                break;
            case PROFILE:
                screen = ProfileActivity.class;
                break;
            case SYSTEM_STATUS:
                screen = SystemStatusActivity.class;
                break;
            case TERMS_AND_CONDITIONS:
                screen = TermsAndConditionsActivity.class;
                break;
            case ADMINISTRATOR:
                screen = AdministratorActivity.class;
        }
        startActivity(new Intent(this, screen));
    }
}
