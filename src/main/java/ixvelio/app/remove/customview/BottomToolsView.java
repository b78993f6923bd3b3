package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;

import editor.views.BottomToolsTabListener;
import ixvelio.app.remove.R;

/**
 * The remove-object editor's tool bar: one tab a tool (Auto AI, Manual, One touch, in the order of
 * Tool). A selected tab goes through BottomToolsTabListener to the listener's editor.
 */
public final class BottomToolsView extends FrameLayout {
    public final TabLayout tabLayout;
    public Tool selectedTool = Tool.AUTO;
    public ToolMode currentMode = ToolMode.AUTO;
    public Listener listener;

    /** The tools, in tab order. */
    public enum Tool {
        AUTO,
        MANUAL,
        ONE_TOUCH
    }

    /** The tool a caller asks for (selectMode). */
    public enum Mode {
        AUTO,
        MANUAL,
        ONE_TOUCH
    }

    /** The tool in use, as the undo and redo buttons read it. */
    public enum ToolMode {
        AUTO,
        MANUAL,
        ONE_TOUCH
    }

    /** Who hears of tool changes (callback.ToolSelectListener). */
    public interface Listener {
    }

    public BottomToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabLayout = new TabLayout(context);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.editor_auto_ai));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.editor_manual));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.editor_one_touch));
        // The first tab added is selected at once, before this listener is attached, so the
        // listener is not told of it; the AUTO defaults above stand for that tab.
        tabLayout.addOnTabSelectedListener(new BottomToolsTabListener(this));
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Selects the mode's tab; the tab listener then switches the editor to it. */
    public void selectMode(Mode mode) {
        // Mode's ordinal is the tab index, so Mode, Tool and the tabs must keep the same order; a
        // missing tab is ignored.
        TabLayout.Tab tab = tabLayout.getTabAt(mode.ordinal());
        if (tab != null) {
            tab.select();
        }
    }

    public void setSelectedTool(Tool tool) {
        selectedTool = tool;
        // Matched by ordinal: MANUAL (1) gives ToolMode.MANUAL.
        currentMode = ToolMode.values()[tool.ordinal()];
    }
}
