/*
 * Runs the splash screen. After injecting its dependencies it checks the license; if licensed, it
 * starts a config-update service, pulses the logo and loads server messages. The first message is
 * shown as HTML with tappable links, and the OK button opens login. An empty list or a failed load
 * instead pulses the logo for logoDelay milliseconds and then opens login. If unlicensed, it shows
 * an error slate with a support email link, and the retry button repeats the check. onDestroy
 * cancels both the subscription and any pending handler callbacks.
 */
package com.selrania.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.core.analytics.AnalyticsFactory
import com.core.analytics.AnalyticsTracker
import com.core.license.LicenseChecker
import com.core.license.LicenseFactory
import com.core.server.api.ServerServiceFactory
import com.client.data.api.ServerApi
import com.client.data.model.Message
import com.selrania.LoginActivity
import com.selrania.UpdateInitialConfigService
import com.wmwl.whateye.R
import javax.inject.Inject
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class SplashActivity : AppCompatActivity() {

    @BindView(R.id.message_container)
    lateinit var messageContainer: View

    @BindView(R.id.logo)
    lateinit var logo: View

    @BindView(R.id.message)
    lateinit var message: TextView

    @BindView(R.id.button_box)
    lateinit var button: View

    @BindView(R.id.error_slate)
    lateinit var errorSlate: View

    @BindView(R.id.error_message)
    lateinit var errorMessage: TextView

    @Inject
    lateinit var rxServerService: ServerApi

    @Inject
    lateinit var analyticsProvider: AnalyticsTracker

    @Inject
    lateinit var licenseProvider: LicenseChecker

    private var pulseAnimation: Animation? = null
    private var newsSubscription: Subscription? = null
    /**
     * Created during construction on the main thread, so posted callbacks run there; onDestroy
     * removes them all.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Binding comes first because checkLicense, called at the end of onCreate, writes to the
        // bound views.
        ButterKnife.bind(this)

        val analyticsFactory = AnalyticsFactory(this)
        val serverServiceFactory = ServerServiceFactory()
        // This local shadows the injected licenseProvider field; it is only the factory handed to
        // the builder, while checkLicense reads the field.
        val licenseProvider = LicenseFactory()
        DaggerSplashComponent.builder()
                .analyticsFactory(analyticsFactory)
                .serverServiceFactory(serverServiceFactory)
                .licenseFactory(licenseProvider)
                .build()
                .inject(this)

        pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.logo_pulse_animation)
        // The animation repeats until clearAnimation is called by the message callback,
        // showErrorSlate or the delayed login runnable.
        pulseAnimation?.repeatCount = Animation.INFINITE
        checkLicense()
    }

    private fun checkLicense() {
        if (licenseProvider.isLicensed()) {
            // Kept so that onDestroy can unsubscribe.
            newsSubscription = loadNews()
        } else {
            showErrorSlate()
            errorMessage.text =
                    getString(R.string.app_disabled_error, getString(R.string.support_email))
            // Runs after the text is set because it scans the current text to turn the email
            // address into a link.
            Linkify.addLinks(errorMessage, Linkify.EMAIL_ADDRESSES)
        }
    }

    private fun loadNews(): Subscription? {
        startUpdateService()
        logo.startAnimation(pulseAnimation)
        // Hides the slate in case this call came from the retry button.
        errorSlate.visibility = View.INVISIBLE

        // Fetched on the computation scheduler and delivered on the main thread, where both
        // callbacks may touch views.
        return rxServerService.messages.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                Action1<List<Message>> { messages ->
                    logo.clearAnimation()
                    // Only the first message is shown; with three messages, the second and third
                    // are dropped.
                    if (messages.isNotEmpty()) {
                        logo.visibility = View.VISIBLE
                        messageContainer.visibility = View.VISIBLE
                        message.text = Html.fromHtml(messages.first().content)
                        message.movementMethod = LinkMovementMethod.getInstance()
                    } else launchLogoAnimation(this@SplashActivity)
                },
                Action1<Throwable> {
                    analyticsProvider.logSplashError()
                    showErrorState(this@SplashActivity)
                    errorMessage.text = getString(R.string.news_error)
                    launchLogoAnimation(this@SplashActivity)
                })
    }

    override fun onDestroy() {
        // Both cancellations stop callbacks from reaching views or starting LoginActivity after
        // the activity is destroyed.
        newsSubscription?.unsubscribe()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun startUpdateService() {
        val intent = Intent(this, UpdateInitialConfigService::class.java)
        startService(intent)
    }

    private fun showErrorSlate() {
        logo.clearAnimation()
        logo.visibility = View.INVISIBLE
        messageContainer.visibility = View.INVISIBLE
        errorSlate.visibility = View.VISIBLE
    }

    @OnClick(R.id.retry_button)
    internal fun onRetryClicked() {
        checkLicense()
    }

    private fun animateLogoThenLogin() {
        logo.startAnimation(pulseAnimation)
        // Navigates after logoDelay, which is 1000 ms, unless onDestroy removes the runnable
        // first.
        handler.postDelayed(
                {
                    logo.clearAnimation()
                    navigateToLogin(this)
                }, logoDelay)
    }

    @OnClick(R.id.ok_button)
    fun onOkButtonClicked() = openLoginActivity()

    private fun openLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
    }

    companion object {
        /**
         * These wrappers expose private instance methods as static JVM methods; each one delegates
         * to the given activity.
         */
        @JvmStatic fun launchLogoAnimation(activity: SplashActivity) {
            activity.animateLogoThenLogin()
        }

        @JvmStatic fun showErrorState(activity: SplashActivity) {
            activity.showErrorSlate()
        }

        @JvmStatic fun navigateToLogin(activity: SplashActivity) {
            activity.openLoginActivity()
        }

        private var logoDelay = 1000L
    }
}
