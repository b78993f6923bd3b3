package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.remove.R;

/** Views of the enhance screen (layout activity_enhance_image): the header with back and save
 * (the action button), the original and the result side by side, the footer with the face strip,
 * the three model choices and the 2x/4x factor (also named zoom in/out and toggle by their
 * listeners), the unlock banner, the block view with the upload progress, retry and the
 * tutorial stub. */
public final class EnhanceBinding {

    public final ConstraintLayout root;
    public final View headerView;
    public final View btnBack;
    public final TextView actionButton;
    public final View vUnlockPro;
    public final ImageView ivOriginal;
    public final ImageView ivResult;
    public final TextView tvResultLabel;
    public final View footerView;
    public final EpoxyRecyclerView rvFaces;
    public final TextView firstModelOption;
    public final TextView secondModelOption;
    public final TextView thirdModelOption;
    public final View btnZoom2x;
    public final View btnZoom4x;
    public final View zoomInButton;
    public final View zoomOutButton;
    public final View toggleButton;
    public final View blockView;
    public final ProgressBar progressUpload;
    public final TextView tvUploadProgress;
    public final View btnRetry;
    public final ViewStub tutorialStub;

    /**
     * No lookup is checked, so a missing id leaves its field null.
     */
    private EnhanceBinding(ConstraintLayout root) {
        this.root = root;
        headerView = root.findViewById(R.id.headerView);
        btnBack = root.findViewById(R.id.btnBack);
        // The layout id is btnSave, while callers use the name actionButton.
        actionButton = root.findViewById(R.id.btnSave);
        vUnlockPro = root.findViewById(R.id.vUnlockPro);
        ivOriginal = root.findViewById(R.id.ivOriginal);
        ivResult = root.findViewById(R.id.ivResult);
        tvResultLabel = root.findViewById(R.id.tvResultLabel);
        footerView = root.findViewById(R.id.footerView);
        rvFaces = root.findViewById(R.id.rvFaces);
        firstModelOption = root.findViewById(R.id.tvModel1);
        secondModelOption = root.findViewById(R.id.tvModel2);
        thirdModelOption = root.findViewById(R.id.tvModel3);
        btnZoom2x = root.findViewById(R.id.btnZoom2x);
        btnZoom4x = root.findViewById(R.id.btnZoom4x);
        // These are aliases, not other views. zoomInButton is the 2x button, and zoomOutButton and
        // toggleButton are both the 4x button. A View keeps one click listener, so the last one
        // set through btnZoom4x, zoomOutButton or toggleButton replaces the others.
        zoomInButton = btnZoom2x;
        zoomOutButton = btnZoom4x;
        toggleButton = btnZoom4x;
        blockView = root.findViewById(R.id.blockView);
        progressUpload = root.findViewById(R.id.progressUpload);
        tvUploadProgress = root.findViewById(R.id.tvUploadProgress);
        btnRetry = root.findViewById(R.id.btnRetry);
        tutorialStub = root.findViewById(R.id.tutorialStub);
    }

    /**
     * With a null parent the root's layout_ attributes are dropped. The layout's root must stay a
     * ConstraintLayout for the cast.
     */
    public static EnhanceBinding inflate(LayoutInflater inflater) {
        return new EnhanceBinding((ConstraintLayout) inflater.inflate(R.layout.activity_enhance_image, null, false));
    }
}
