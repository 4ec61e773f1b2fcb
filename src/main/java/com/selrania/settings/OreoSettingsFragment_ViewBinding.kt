package com.selrania.settings

import android.view.View
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import com.wmwl.whateye.R

class OreoSettingsFragment_ViewBinding(target: OreoSettingsFragment, source: View) : Unbinder {
    private var target: OreoSettingsFragment? = target
    private var onlineButton: View? = null
    private var offlineButton: View? = null

    init {
        onlineButton = Utils.findRequiredView(source, R.id.online_button, "method 'onOnlineClicked'")
        onlineButton?.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) = target.onOnlineClicked()
        })
        offlineButton = Utils.findRequiredView(source, R.id.offline_button, "method 'onOfflineClicked'")
        offlineButton?.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) = target.onOfflineClicked()
        })
    }

    override fun unbind() {
        checkNotNull(target) { "Bindings already cleared." }
        target = null
        onlineButton?.setOnClickListener(null)
        onlineButton = null
        offlineButton?.setOnClickListener(null)
        offlineButton = null
    }
}
