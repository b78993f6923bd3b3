/*
 * A plain frame layout that inflates the space_8dp layout resource into itself and holds no state
 * or behavior of its own.
 */
package editbackground;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public final class Space8dpView extends FrameLayout {

  public Space8dpView(Context context) {
    super(context, null);
    Intrinsics.checkNotNullParameter(context, "context");
    LayoutInflater.from(context).inflate(R.layout.space_8dp, this);
  }
}
