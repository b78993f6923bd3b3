/*
 * Inflates view_unlock_pro_banner into itself and writes the given discount into its tvDiscount
 * text through the unlock_pro_discount string.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import ixvelio.app.remove.R

/** Home's unlock-pro banner; shows the current discount when there is one. */
class UnlockProBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val discountView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_unlock_pro_banner, this, true)
        discountView = findViewById<TextView>(R.id.tvDiscount)!!
    }

    fun setDiscount(value: Int) {
        // A value of 0 or below hides the text, but the text is still formatted. For example, 0
        // sets hidden text built with 0.
        discountView.isVisible = value > 0
        discountView.text = context.getString(R.string.unlock_pro_discount, value)
    }
}
