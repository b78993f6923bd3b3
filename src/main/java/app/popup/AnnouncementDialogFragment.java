package app.popup;

import ab.lk1;
import ab.ve0;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.ViewClickListener;

import binding.AnnouncementBinding;

import com.airbnb.lottie.LottieAnimationView;

import ixvelio.app.remove.R;

/**
 * Announcement dialog that shows a message with an inline logo icon, a close button and a primary
 * action.
 */
public final class AnnouncementDialogFragment extends androidx.fragment.app.l_2 {
    public static final int DEFAULT_ID;

    public final pi.e_2 bindingLazy;
    public bj.a_2<pi.l_2> onCancelListener;
    public bj.a_2<pi.l_2> onDismissListener;

    public AnnouncementDialogFragment() {
        // Inflates the dialog layout and binds its required child views
        final class BindingFactory extends cj.j_2 implements bj.a_2 {
            public BindingFactory() {
                super(0);
            }

            @Override
            public Object c() {
                View view = AnnouncementDialogFragment.this.s().inflate(R.layout.anime_announcement_dialog, null, false);
                int i = R.id.arrow;
                ImageView view1 = (ImageView) lk1.b(view, R.id.arrow);
                if (view1 != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;
                    i = R.id.ibClose;
                    ImageButton button = (ImageButton) lk1.b(view, R.id.ibClose);
                    if (button != null) {
                        i = R.id.layoutImage;
                        LottieAnimationView view2 = (LottieAnimationView) lk1.b(view, R.id.layoutImage);
                        if (view2 != null) {
                            i = R.id.tvMessage;
                            TextView view3 = (TextView) lk1.b(view, R.id.tvMessage);
                            if (view3 != null) {
                                i = R.id.vPrimary;
                                TextView view4 = (TextView) lk1.b(view, R.id.vPrimary);
                                if (view4 != null) {
                                    // The root ConstraintLayout is passed twice, once as the root
                                    // and once as its own view field.
                                    return new AnnouncementBinding(layout, view1, layout, button, view2, view3, view4);
                                }
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        this.bindingLazy = ve0.b(new BindingFactory());
    }


    public final AnnouncementBinding getBinding() {
        return (AnnouncementBinding)bindingLazy.getValue();
    }

    @Override // androidx.fragment.app.l_2
    public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        z.d_2.h(inflater, "inflater");
        // Unlike the permission dialog, this one can be cancelled, which triggers onCancel.
        B0(true);
        ConstraintLayout root = this.getBinding().root;
        z.d_2.g(root, "binding.root");
        return root;
    }

    @Override // androidx.fragment.app.l_2
    public void Z() {
        super.Z();
        var margin = z().getDimensionPixelSize(R.dimen.margin_2);
        // The width is the screen width minus margin_2 on each side; for example, 1080 px with a
        // 32 px margin gives 1016 px. A height of -2 lets the window wrap its content.
        var width = z().getDisplayMetrics().widthPixels - margin * 2;
        Dialog popupDialog = this.G0;
        if (popupDialog != null) {
            Window popupWindow = popupDialog.getWindow();
            if (popupWindow != null) {
                popupWindow.setLayout(width, -2);
            }
        }

        Dialog popupDialog2 = this.G0;
        if (popupDialog2 != null) {
            Window onStartDecorView = popupDialog2.getWindow();
            if (onStartDecorView != null) {
                View decorView = onStartDecorView.getDecorView();
                if (decorView != null) {
                    // A transparent decor lets the layout's own background shape show without the
                    // window's rectangle around it.
                    decorView.setBackgroundColor(0);
                }
            }
        }

    }

    @Override // androidx.fragment.app.l_2
    public void b0(View view, Bundle savedInstanceState) {
        z.d_2.h(view, "view");
        this.getBinding().closeButton.setOnClickListener(new DialogClickListener(this, 0));
        this.getBinding().actionView.setOnClickListener(new ViewClickListener(this, 1));
        this.getBinding().animationView.setOutlineProvider(new RoundedOutlineProvider(this));
        this.getBinding().animationView.setClipToOutline(true);
        TextView popupMessageView = this.getBinding().messageView;
        // The icon is sized to one text line height so it sits in line with the message text.
        int iconHeight = this.getBinding().messageView.getLineHeight();
        String subtitle = z().getString(R.string.popup_new_anime_subtitle_create_avatar);
        z.d_2.g(subtitle, "getString(textRes)");
        String logoText = this.D(R.string.ai_logo);
        z.d_2.g(logoText, "getString(R.string.ai_logo)");
        // The logo placeholder is replaced by an inline icon spanning its characters
        int startLogoIndex = ((String) kj.m_2.Z(subtitle, new String[]{logoText}, false, 0, 6).get(0)).length();
        int endLogoIndex = logoText.length() + startLogoIndex;
        SpannableString message = new SpannableString(subtitle);
        Context context = this.k0();
        Object compatLock = e0.a_2.a;
        Drawable logoDrawable = e0.a_2.c_2.b(context, R.drawable.ic_ai);
        z.d_2.e(logoDrawable);
        logoDrawable.setBounds(0, 0, iconHeight, iconHeight);

        try {
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. An out-of-range span is caught and reported,
            // and the message is still set without the icon.
            message.setSpan(new ImageSpan(logoDrawable), startLogoIndex, endLogoIndex, 33);
        } catch (Throwable error) {
            f7.d_2.a(error);
        }

        popupMessageView.setText(message);
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        z.d_2.h(dialog, "dialog");
        // The cancel listener runs only on cancel, not on every dismiss.
        bj.a_2<pi.l_2> listener = this.onCancelListener;
        if (listener != null) {
            listener.c();
        }

    }

    static {
        DEFAULT_ID = 0;
    }
}
