package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView
import ixvelio.app.remove.R

/**
 * The small native ad slot of the saved-image popup: an ad view whose headline, body, call to
 * action and icon views are set, for the caller to fill and bind.
 */
class MiniNativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    class Binding(val adView: NativeAdView)

    val binding: Binding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_mini_native_ad, this, true)
        // Throws if the layout lacks adView.
        val adView = findViewById<NativeAdView>(R.id.adView)!!
        // Registered before any ad is bound, so the SDK knows the asset views when setNativeAd is
        // called.
        adView.headlineView = findViewById<TextView>(R.id.tvHeadline)
        adView.bodyView = findViewById<TextView>(R.id.tvBody)
        adView.callToActionView = findViewById<Button>(R.id.btnAction)
        adView.iconView = findViewById<ImageView>(R.id.imvIcon)
        binding = Binding(adView)
    }
}
