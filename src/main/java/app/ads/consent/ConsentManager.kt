/*
 * Decides at construction whether ads can load at once or whether the user must first go through
 * consent screens. checkConsent reads the stored status from ConsentPreferences: PERSONALIZED
 * loads ads straight away, an online device sends a request whose reply goes to
 * ConsentResponseHandler, and an offline one only runs the permission request before loading. The
 * age gate and the consent dialogs write the minor flag, zone and consent status back to the
 * preferences and end with AdsManager.loadAds, most of them after the Dexter permission request.
 * The host Activity must be a MainActivity, because its adsManager and setupMedia are used
 * directly.
 */
package app.ads.consent

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.github.kittinunf.fuel.Fuel
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.PermissionRequestErrorListener
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.pranavpandey.android.dynamic.toasts.DynamicToast
import com.pranavpandey.android.dynamic.utils.DynamicColorUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import meme.real.no.fake.marcianito.button.MainActivity
import meme.real.no.fake.marcianito.button.R

class ConsentManager(context: Activity, private val anuncios: ConsentPreferences) {
    val activity: Activity = context
    @JvmField val consent: ConsentPreferences = anuncios
    /**
     * The cast throws ClassCastException for any other Activity type, before checkConsent is ever
     * reached.
     */
    @JvmField val mainActivity: MainActivity = context as MainActivity
    /**
     * Read once at construction, so a later replacement of mainActivity.adsManager is not seen by
     * this object.
     */
    @JvmField val adsManager: AdsManager = mainActivity.adsManager
    /**
     * Non-null only while the loading dialog of interstitialDialog is on screen; a repeat call
     * uses it to avoid opening a second one.
     */
    private var loadingDialog: AlertDialog? = null
    /**
     * The pending delayed interstitial coroutine, cancelled before a new one is launched.
     */
    private var consentJob: Job? = null

    /**
     * Property initializers run before this block, so adsManager is already set when checkConsent
     * may call loadAds.
     */
    init {
        checkConsent()
    }

    private fun checkConsent() {
        // Only the exact string PERSONALIZED skips the network and permission steps; UNKNOWN,
        // NON_PERSONALIZED or any other value takes the else branch.
        when (anuncios.getConsentStatus()) {
            "PERSONALIZED" -> adsManager.loadAds()
            else -> {
                // Any exception in this branch, including a failed system service cast, is caught
                // with no further action.
                try{
                    val connectivity = mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // activeNetworkInfo is null when no network is active; inside with it becomes
                    // this, so the null check and isConnected decide whether a request is sent.
                    with(connectivity.activeNetworkInfo) {
                        if (this != null && this.isConnected) {
                            try {
                                // this@ConsentManager is needed because plain this is the
                                // NetworkInfo here; the reply is handed asynchronously to a new
                                // ConsentResponseHandler.
                                Fuel.get(activity.getString(R.string.web_ip), null)
                                    .response { request, response, result -> ConsentResponseHandler(this@ConsentManager).invoke(request, response, result) }
                            } catch (e: Exception) {
                                // If starting the request throws, the user is treated as zone 0
                                // and an EU user, then routed by the stored state.
                                anuncios.setZone(0)
                                anuncios.setEuUser(true)
                                when {
                                    // showAgeGate(2) overwrites the zone just set with 2 and asks
                                    // for 13+.
                                    anuncios.isMinor() -> showAgeGate(2)
                                    anuncios.getConsentStatus() == "UNKNOWN" || anuncios.getConsentStatus() == "NON_PERSONALIZED" -> showConsentDialog()
                                    else -> requestPermissions ReloadLambda@{ adsManager.loadAds() }
                                }
                            }
                        }else{
                            // Offline, no consent screen is shown; ads load once the permission
                            // request finishes.
                            requestPermissions NetMngLambda@{ adsManager.loadAds() }
                        }
                    }
                } catch (ex: Exception) {
                }
            }
        }
    }

    /**
     * Shows a non-cancelable transparent dialog with a loading image, waits 1000 ms, shows the
     * interstitial, then after another 700 ms dismisses the dialog and calls setupMedia, about 1.7
     * s in all. Java callers see it as showInterstitialAlert.
     */
    @JvmName("showInterstitialAlert")
    fun interstitialDialog() {
        val pbar = ImageView(mainActivity)
        pbar.setImageResource(R.drawable.load)
        with(AlertDialog.Builder(mainActivity)) {
            setView(pbar)
            // Repeat calls while the dialog is open do nothing, because loadingDialog is cleared
            // only when the delayed dismissal runs.
            if (loadingDialog == null) {
                loadingDialog = show().apply {
                    setCancelable(false)
                    window!!.setBackgroundDrawableResource(android.R.color.transparent)
                    // Read after show(), once pbar sits in the dialog's layout and has layout
                    // params.
                    val layoutParams = pbar.layoutParams
                    var displayMetrics = DisplayMetrics()
                    mainActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                    // 200 dp converted to pixels: at density 2.0 this is 400 px, at 3.0 it is 600
                    // px.
                    layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200f, displayMetrics).toInt()
                    consentJob?.cancel()
                    // Main dispatcher so the UI calls are allowed; the inner launch is a separate
                    // GlobalScope job, not a child, so cancelling consentJob after the
                    // interstitial is shown does not stop the dismissal.
                    consentJob = GlobalScope.launch(Dispatchers.Main) {
                        delay(1000)
                        adsManager.showInterstitial()
                        GlobalScope.launch(Dispatchers.Main) {
                            delay(700)
                            loadingDialog!!.dismiss()
                            loadingDialog = null
                            mainActivity.setupMedia()
                        }
                    }
                }
            }
        }

    }

    /**
     * Long toast in the library's error colour, with text tinted by a contrast colour computed
     * against that same colour.
     */
    fun showErrorMessage(text: String) {
        val errorIcon = ContextCompat.getDrawable(activity, R.drawable.adt_ic_error)
        DynamicToast.make(activity, text, errorIcon, DynamicColorUtils.getContrastColor(DynamicToast.ERROR_COLOR, DynamicToast.ERROR_COLOR), DynamicToast.ERROR_COLOR, Toast.LENGTH_LONG).show()
    }

    /**
     * Same as showErrorMessage but with the success icon and colour.
     */
    fun showSuccessMessage(text: String) {
        val successIcon = ContextCompat.getDrawable(activity, R.drawable.adt_ic_success)
        DynamicToast.make(activity, text, successIcon, DynamicColorUtils.getContrastColor(DynamicToast.SUCCESS_COLOR, DynamicToast.SUCCESS_COLOR), DynamicToast.SUCCESS_COLOR, Toast.LENGTH_LONG).show()
    }

    /**
     * continuation is saved as the zone and sets the threshold: 0 or 2 ask for 13+, any other
     * value for 16+, so 1 shows "Are you 16+ ?". Confirming with 0 loads ads after permissions,
     * while other values open the consent dialog, which can still replace the PERSONALIZED status
     * just stored.
     */
    fun showAgeGate(continuation: Int) {
        anuncios.setZone(continuation)
        val age = if (continuation == 0 || continuation == 2) 13 else 16
        val dialog = Dialog(activity, R.style.PopTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.consentlayout)
        val settingsTitle = dialog.findViewById<TextView>(R.id.title)
        val settingsMsg = dialog.findViewById<TextView>(R.id.message)
        val icon = dialog.findViewById<ImageView>(R.id.icon)
        val cancelbtn = dialog.findViewById<Button>(R.id.negativeBtn)
        val conbtn = dialog.findViewById<Button>(R.id.positiveBtn)
        icon.setImageResource(R.drawable.baseline_info_black_48)
        settingsTitle.setText("Are you $age+ ?")
        settingsMsg.setText("Are you at least $age+ years old?")
        cancelbtn.setText("No, I'm under $age")
        conbtn.setText("Yes, I'm over $age")
        conbtn.setOnClickListener(View.OnClickListener {
            anuncios.setMinor(false)
            anuncios.setConsentStatus("PERSONALIZED")
            if (continuation == 0)
                requestPermissions { adsManager.loadAds() }
            else showConsentDialog()
            dialog.dismiss()
        })
        cancelbtn.setOnClickListener(View.OnClickListener {
            anuncios.setMinor(true)
            anuncios.setConsentStatus("NON_PERSONALIZED")
            requestPermissions { adsManager.loadAds() }
            dialog.dismiss()
        })
        dialog.show()
    }

    /**
     * On API 23 and up, runtime permissions are requested through Dexter and the callback runs
     * when the check completes; below 23 the callback runs at once with true. The callers here
     * ignore the Boolean.
     */
    fun requestPermissions(callback: (Boolean) -> Unit) = if (Build.VERSION.SDK_INT >= 23) {
        Dexter.withActivity(activity)
            .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.VIBRATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.BLUETOOTH, Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH)
            .withListener(CallBackCheck(callback))
            .withErrorListener(EmptyCall)
            .check()
    } else callback(true)

    /**
     * Non-cancelable, so the user must press one of the two buttons; accepting stores PERSONALIZED
     * and loads ads after the permission request.
     */
    fun showConsentDialog() {
        Dialog(activity, R.style.PopTheme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            setContentView(R.layout.consentlayout)
            val settingsTitle = findViewById<TextView>(R.id.title)
            val settingsMsg = findViewById<TextView>(R.id.message)
            val icon = findViewById<ImageView>(R.id.icon)
            val cancelbtn = findViewById<Button>(R.id.negativeBtn)
            val conbtn = findViewById<Button>(R.id.positiveBtn)
            icon.setImageResource(R.drawable.baseline_info_black_48)
            // Makes links in the HTML, including the one appended from consent_link, clickable.
            settingsMsg.movementMethod = LinkMovementMethod.getInstance()
            settingsTitle.visibility = View.GONE
            // Html.fromHtml treats the \n characters as plain whitespace, so only the h1 and h2
            // tags break lines.
            settingsMsg.setText(Html.fromHtml("<h1>CONSENT NOTICE</h1>\n<h2>Could we keep fetching your data to customize ads for you?</h2>\n" + "We are concerned about your data security and privacy. This app is free because of showing ads.\n" + "Do you give us your consent to tailor ads for you?\n" + "You will be able to switch your selection anytime in the app set. Our associates will gather data using a unique identifier on your device to implement personalized ads. Check how we and our partners collect your data " + activity.getString(R.string.consent_link)))
            conbtn.setText("Yes, continue relevant ads")
            cancelbtn.setText("No, continue less relevant ads")
            conbtn.setOnClickListener(View.OnClickListener {
                anuncios.setConsentStatus("PERSONALIZED")
                dismiss()
                requestPermissions { adsManager.loadAds() }
            })
            cancelbtn.setOnClickListener(View.OnClickListener {
                dismiss()
                // Declining opens a second screen. "Agree" there sets NON_PERSONALIZED, loads the
                // ads and shows an interstitial instead of requesting permissions; "Back" reopens
                // this dialog.
                Dialog(activity, R.style.PopTheme).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    setCancelable(false)
                    setContentView(R.layout.consentlayout)
                    // These vals shadow the outer dialog's views, so the listeners below act on
                    // the second dialog.
                    val settingsTitle = findViewById<TextView>(R.id.title)
                    val settingsMsg = findViewById<TextView>(R.id.message)
                    val icon = findViewById<ImageView>(R.id.icon)
                    val cancelbtn = findViewById<Button>(R.id.negativeBtn)
                    val conbtn = findViewById<Button>(R.id.positiveBtn)
                    icon.setImageResource(R.drawable.baseline_info_black_48)
                    settingsMsg.movementMethod = LinkMovementMethod.getInstance()
                    settingsTitle.visibility = View.GONE
                    settingsMsg.isClickable = true
                    settingsMsg.setLinksClickable(true)
                    settingsMsg.setText(Html.fromHtml("We’ll work with IronSource, using a unique identifier on your device to respect your data usage choice. You can modify your decision at any time."))
                    conbtn.setText("Agree")
                    cancelbtn.setText("Back")
                    conbtn.setOnClickListener {
                        anuncios.setConsentStatus("NON_PERSONALIZED")
                        // dismiss() resolves to this inner dialog, the nearest apply receiver.
                        dismiss()
                        adsManager.loadAds()
                        // Adds the loading overlay; the interstitial is shown about a second after
                        // loadAds was called.
                        interstitialDialog()
                    }
                    cancelbtn.setOnClickListener {
                        dismiss()
                        // Builds a fresh consent dialog; the earlier one was already dismissed.
                        showConsentDialog()
                    }
                    show()
                }
            })
            show()
        }
    }

    /**
     * Calls the callback with true once Dexter finishes, whatever the report holds, so denied
     * permissions lead to the same callback.
     */
    private class CallBackCheck(private val function: (Boolean) -> Unit) : MultiplePermissionsListener {
        override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
            function(true)
        }

        override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken?) {
            // Continues the request at once, with no rationale screen, so the system prompt
            // appears; token is asserted non-null.
            token!!.continuePermissionRequest()
        }
    }

    /**
     * Errors reported by Dexter arrive here and are ignored.
     */
    private object EmptyCall : PermissionRequestErrorListener {
        override fun onError(error: DexterError?) {
        }
    }
}
