/*
 * Inflates activity_remove_object and looks up each view by id once in the private constructor.
 * After each lookup, the constructor copies that reference into every alias field, so each pair or
 * group of names holds one object. A change made through any alias, such as a listener or
 * visibility, shows through all the others. No lookup is checked for null.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.AiDetectedObjectsView;
import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.screen.editor.OneTouchStateView;

/**
 * Views of the remove-object screen (layout activity_remove_object). The callers name some views
 * twice: the pad editorView, padView, drawingLayer and objectList (the one-touch suggestions
 * drawn on it); the tool bar bottomToolsView and
 * bottomTools; the Auto AI panel vObjectDetect and detectedObjectsView; the one-touch
 * panel oneTouchStateView and statusView.
 */
public final class RemoveObjectBinding {

    public final ConstraintLayout root;
    /**
     * The pad found by editorView, which padView, drawingLayer and objectList below all share.
     */
    public final IxveLioPadView editorView;
    public final IxveLioPadView padView;
    public final IxveLioPadView drawingLayer;
    public final View brushSizePreview;
    public final BottomToolsView bottomToolsView;
    public final BottomToolsView bottomTools;
    public final AiDetectedObjectsView vObjectDetect;
    public final AiDetectedObjectsView detectedObjectsView;
    public final IxveLioPadView objectList;
    public final View vEditor;
    public final OneTouchStateView oneTouchStateView;
    public final OneTouchStateView statusView;
    public final SeekBar brushSizeSlider;
    public final SwitchCompat lassoSwitch;
    public final Button btnRemove;
    public final TextView btnBack;
    public final TextView btnUndo;
    public final TextView btnRedo;
    public final TextView btnRevert;
    public final TextView btnSave;
    public final ViewStub tutorialStub;

    private RemoveObjectBinding(ConstraintLayout root) {
        this.root = root;
        // Must come first, because the three alias lines below copy this field, and a lookup moved
        // after them would leave those aliases null.
        this.editorView = root.findViewById(R.id.editorView);
        this.padView = editorView;
        // drawingLayer and objectList are the same pad view as editorView, so whatever is drawn or
        // cleared on one is drawn or cleared on all.
        this.drawingLayer = editorView;
        this.brushSizePreview = root.findViewById(R.id.brushSizePreview);
        this.bottomToolsView = root.findViewById(R.id.bottomToolsView);
        // Copied right after its own lookup, so if bottomToolsView is null, bottomTools is null as
        // well.
        this.bottomTools = bottomToolsView;
        this.vObjectDetect = root.findViewById(R.id.vObjectDetect);
        // detectedObjectsView and vObjectDetect are one AiDetectedObjectsView.
        this.detectedObjectsView = vObjectDetect;
        this.objectList = editorView;
        this.vEditor = root.findViewById(R.id.vEditor);
        this.oneTouchStateView = root.findViewById(R.id.oneTouchStateView);
        // statusView and oneTouchStateView are one OneTouchStateView.
        this.statusView = oneTouchStateView;
        this.brushSizeSlider = root.findViewById(R.id.brushSizeSlider);
        this.lassoSwitch = root.findViewById(R.id.lassoSwitch);
        this.btnRemove = root.findViewById(R.id.btnRemove);
        // btnBack through btnSave are TextViews. Only their ids tell them apart, so a wrong id
        // here compiles and wires the wrong action.
        this.btnBack = root.findViewById(R.id.btnBack);
        this.btnUndo = root.findViewById(R.id.btnUndo);
        this.btnRedo = root.findViewById(R.id.btnRedo);
        this.btnRevert = root.findViewById(R.id.btnRevert);
        this.btnSave = root.findViewById(R.id.btnSave);
        this.tutorialStub = root.findViewById(R.id.tutorialStub);
    }

    public static RemoveObjectBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new RemoveObjectBinding((ConstraintLayout) inflater.inflate(R.layout.activity_remove_object, null, false));
    }
}
