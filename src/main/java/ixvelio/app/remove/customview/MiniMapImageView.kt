package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Small overview of the picture being edited, shown in a corner of the remove-background editor.
 * The editor pad puts its picture into it.
 */
class MiniMapImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)
