package ixvelio.app.remove.screen.setting

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.popup.ClickListener
import app.popup.DismissClickListener
import app.popup.EditActionClickListener
import app.popup.PickerClickListener
import app.popup.PopupClickListener2
import app.popup.RedoActionClickListener
import app.popup.ScreenClickListener
import ixvelio.app.remove.R
import viewbinding.SettingBinding
import app.listeners.ActionClickListener as PremiumBannerClickListener
import editor.views.ActionClickListener as FeedbackClickListener

/**
 * The settings screen Home's menu opens: each row's click is the settings branch of a merged
 * listener (the default kind, here 9): back, the premium banner and plan, rate, share, feedback,
 * FAQ, terms of service and the notifications switch's row.
 */
class SettingActivity : AppCompatActivity() {
    lateinit var binding: SettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        binding = SettingBinding(row(R.id.vNotification), findViewById(R.id.settingSwitch)!!)
        // Each listener gets this activity as its target and SETTINGS as its kind; the kind
        // chooses the branch it runs.
        row(R.id.ivBack).setOnClickListener(DismissClickListener(this, SETTINGS))
        row(R.id.vPremiumBanner).setOnClickListener(PremiumBannerClickListener(this, SETTINGS))
        row(R.id.vPremiumPlan).setOnClickListener(PickerClickListener(this, SETTINGS))
        row(R.id.vRate).setOnClickListener(ScreenClickListener(this, SETTINGS))
        row(R.id.vShare).setOnClickListener(PopupClickListener2(this, SETTINGS))
        row(R.id.vFeedback).setOnClickListener(FeedbackClickListener(this, SETTINGS))
        row(R.id.vFaq).setOnClickListener(ClickListener(this, SETTINGS))
        row(R.id.vTerms).setOnClickListener(RedoActionClickListener(this, SETTINGS))
        // This is the same view SettingBinding holds as its notification row.
        row(R.id.vNotification).setOnClickListener(EditActionClickListener(this, SETTINGS))
    }

    /**
     * Throws at once if activity_setting lacks the id.
     */
    private fun row(id: Int): View = findViewById(id)!!

    companion object {
        /** Values the Java listeners read under these names; nothing depends on them. */
        const val DEFAULT_CODE = 0
        const val DEFAULT_INDEX = 0
        const val DEFAULT_STATE = 0

        /** The kind the merged listeners take their settings branch for (any kind none of their cases names). */
        private const val SETTINGS = 9
    }
}
