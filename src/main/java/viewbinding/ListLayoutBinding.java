/*
 * Groups views of a list screen layout: the root LinearLayout, back button, content and error
 * containers, a divider and an intro text view. The constructor takes fourteen views but keeps
 * only those six as fields, and there is no inflate or bind method, so whoever creates it must
 * find each view.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ListLayoutBinding {
  public final LinearLayout rootView;

  public final ImageButton backButton;

  public final ConstraintLayout contentListContainer;

  public final ConstraintLayout errorContainer;

  public final View divider;

  public final TextView defaultTextViewIntro;

  public ListLayoutBinding(LinearLayout rootView, ImageButton backButton,
      ConstraintLayout contentListContainer, ConstraintLayout errorContainer,
      ImageView checkButton, ImageView ivFilterAction, View divider,
      TextView btnGoBack, TextView defaultTextViewIntro, TextView emptyStateErrorText,
      TextView txtNoFileError, TextView txtSearch, TextView txtSortedName,
      TextView txtTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentListContainer = contentListContainer;
    this.errorContainer = errorContainer;
    this.divider = divider;
    this.defaultTextViewIntro = defaultTextViewIntro;
  }
}
