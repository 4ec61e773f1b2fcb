package com.selrania.splash

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import com.wmwl.whateye.R

class SplashActivity_ViewBinding(target: SplashActivity, source: View) : Unbinder {
    private var target: SplashActivity? = target
    private var retryButton: View? = null
    private var okButton: View? = null

    init {
        target.messageContainer = Utils.findRequiredView(source, R.id.message_container, "field 'messageContainer'")
        target.logo = Utils.findRequiredView(source, R.id.logo, "field 'logo'")
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView::class.java)
        target.button = Utils.findRequiredView(source, R.id.button_box, "field 'button'")
        target.errorSlate = Utils.findRequiredView(source, R.id.error_slate, "field 'errorSlate'")
        target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView::class.java)
        retryButton = Utils.findRequiredView(source, R.id.retry_button, "method 'onRetryClicked'")
        retryButton?.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) = target.onRetryClicked()
        })
        okButton = Utils.findRequiredView(source, R.id.ok_button, "method 'onOkButtonClicked'")
        okButton?.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) = target.onOkButtonClicked()
        })
    }

    override fun unbind() {
        checkNotNull(target) { "Bindings already cleared." }
        target = null
        retryButton?.setOnClickListener(null)
        retryButton = null
        okButton?.setOnClickListener(null)
        okButton = null
    }
}
