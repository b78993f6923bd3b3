package g5

import android.content.Context
import com.airbnb.lottie.LottieCompositionFactory

object RawResourceLoader {
    /** Parses the raw Lottie animation into Lottie's cache, so the screen that shows it starts at once. */
    fun load(context: Context, rawRes: Int) {
        LottieCompositionFactory.fromRawRes(context, rawRes)
    }
}
