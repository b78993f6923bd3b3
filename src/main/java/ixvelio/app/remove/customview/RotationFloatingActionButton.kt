package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** Home's "+" button: turns 45 degrees while the tools sheet is open and back when it closes. */
class RotationFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FloatingActionButton(context, attrs) {
    private var rotated = false

    fun rotate() {
        rotated = !rotated
        // Each call flips the state, so two calls bring it back to 0 degrees.
        animate().rotation(if (rotated) 45f else 0f).setDuration(200L).start()
    }

    fun reset() {
        rotated = false
        // Cancelled first, or a running animation would overwrite the reset.
        animate().cancel()
        rotation = 0f
    }
}
