/*
 * Shows a Google Mobile Ads native ad in the view_native_ad layout. bind copies the ad's headline
 * and body into the layout's text views, registers those views as the ad view's asset views, hands
 * the ad to the ad view and then makes the slot visible; hide collapses it to GONE.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import ixvelio.app.remove.R

/** A native ad slot: shows the bound ad's headline and body. */
class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val adView: com.google.android.gms.ads.nativead.NativeAdView
    private val headlineView: TextView
    private val bodyView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_native_ad, this, true)
        // The !! calls make construction throw at once if the layout lacks any of these ids.
        adView = findViewById<com.google.android.gms.ads.nativead.NativeAdView>(R.id.adView)!!
        headlineView = findViewById<TextView>(R.id.tvHeadline)!!
        bodyView = findViewById<TextView>(R.id.tvBody)!!
    }

    fun bind(ad: NativeAd) {
        setNativeAd(ad)
        visibility = View.VISIBLE
    }

    fun setNativeAd(ad: NativeAd) {
        headlineView.text = ad.headline
        bodyView.text = ad.body
        adView.headlineView = headlineView
        adView.bodyView = bodyView
        adView.setNativeAd(ad)
    }

    fun hide() {
        visibility = View.GONE
    }
}
