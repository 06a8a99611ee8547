/*
 * Handles a tap in the speed-dial menu by finding the matching entry in MainActivity.menuItems,
 * storing its func as featureFunction and stopping media. Free entries run that function at once
 * and call setupMedia; premium ones open a non-cancelable reward dialog whose two buttons are
 * handled by DialogButtonListener.
 */
package app.ads.consent

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView

import meme.real.no.fake.marcianito.button.MainActivity
import meme.real.no.fake.marcianito.button.R

import unnamed.DialogButtonListener

class RewardFeatureListener(private val mainActivity: MainActivity) : SpeedDialView.OnActionSelectedListener {
    override fun onActionSelected(actionItem: SpeedDialActionItem): Boolean {
        // With no matching id the first item is used; with several matches the last wins, since
        // the loop never stops early. An empty menuItems throws at vals[0].
        val vals = mainActivity.menuItems
        var first = vals[0]
        for (i in vals) {
            if (i.id == actionItem.id) first = i
        }
        // Stored before the premium check, so it is in place whichever branch runs.
        mainActivity.featureFunction = first.func as () -> Unit
        mainActivity.stopMedia()
        if (first.premium) {
            val alertmanager = mainActivity.getAlertManager()
            // Built on the alert manager's activity rather than on mainActivity.
            Dialog(alertmanager.activity, R.style.PopTheme).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCancelable(false)
                setContentView(R.layout.dialoglayout)
                val settingsTitle = findViewById<TextView>(R.id.title)
                val settingsMsg = findViewById<TextView>(R.id.message)
                val icon = findViewById<ImageView>(R.id.icon)
                val cancelbtn = findViewById<Button>(R.id.negativeBtn)
                val conbtn = findViewById<Button>(R.id.positiveBtn)
                icon.setImageResource(R.drawable.reward_icons)
                settingsTitle.text = "Free Feature"
                settingsMsg.text = "Watching a reward video is needed for using\u00a0this functionality free"
                cancelbtn.text = "CANCEL"
                conbtn.text = "CONTINUE"
                // One listener class serves both buttons, told apart by its first argument: 0 for
                // CONTINUE and 1 for CANCEL; the dialog is passed too.
                conbtn.setOnClickListener(DialogButtonListener(0, alertmanager, this))
                cancelbtn.setOnClickListener(DialogButtonListener(1, alertmanager, this))
                show()
            }
        } else {
            mainActivity.featureFunction()
            mainActivity.setupMedia()
        }
        // false tells SpeedDialView the selection was not consumed here.
        return false
    }
}
