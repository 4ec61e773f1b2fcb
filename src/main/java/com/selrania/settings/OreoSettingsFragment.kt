/*
 * Shows a screen with two buttons, each of which opens the system notification settings page for
 * one of this app's notification channels. The layout is inflated in onCreateView, and ButterKnife
 * binds the click handlers to it. Each handler passes its channel id to openChannelSettings, which
 * sends the platform channel-settings intent with this app's package name and that id.
 */
package com.selrania.settings

import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnClick
import com.wmwl.whateye.R

class OreoSettingsFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_oreo_settings, container, false)
        // Binding needs the inflated view, so it comes after inflate.
        ButterKnife.bind(this, view)
        return view
    }

    @OnClick(R.id.online_button)
    fun onOnlineClicked() {
        openChannelSettings("presenceOnlineNotificationsChannel")
    }

    @OnClick(R.id.offline_button)
    fun onOfflineClicked() {
        openChannelSettings("presenceOfflineNotificationsChannel")
    }

    private fun openChannelSettings(channelId: String) {
        val intent = Intent(android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
        intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, activity.packageName)
        intent.putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, channelId)
        activity.startActivity(intent)
    }

    /**
     * This method is called to clear all the views from the hashmap.
     */
    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, after the platform's own cleanup.
        clearViewCache()
    }

    private var viewCache: HashMap<*, *>? = null
}
