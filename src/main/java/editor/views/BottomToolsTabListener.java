/*
 * Turns a tab selection in the editor's bottom tool bar into a tool switch on
 * RemoveObjectActivity. The tab position indexes BottomToolsView.Tool, the tool is stored on the
 * view, and then the owner activity is reached through the view's listener. For the auto, manual
 * and one-touch tools, exactly one of vObjectDetect, vEditor and oneTouchStateView is left
 * visible. The first time auto or one-touch is opened, object detection starts behind a loading
 * message. Auto and manual log an analytics event on every selection, while one-touch logs only
 * when it starts its first scan. The activity's updateToolState and updateViews run last.
 */
package editor.views;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import callback.ToolSelectListener;

import com.google.android.material.tabs.TabLayout;

import app.remove.editor.ShowProgressCoroutine;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import viewbinding.RemoveObjectBinding;

public final class BottomToolsTabListener implements TabLayout.OnTabSelectedListener {

    /**
     * Bar whose selectedTool is written and whose listener is read on each selection.
     */
    public final BottomToolsView toolsView;

    public BottomToolsTabListener(BottomToolsView view) {
        this.toolsView = view;
    }

    /**
     * Tapping the already active tool does nothing, so it neither rescans nor logs again.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * A null tab and a negative position both leave every view untouched; any other position
     * drives the switch below.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs without a valid position are ignored
        Integer position = tab != null ? Integer.valueOf(tab.getPosition()) : null;
        if (position != null && position.intValue() < 0) {
            position = null;
        }
        if (position != null) {
            int index = position.intValue();
            // Positions map to Tool by declaration order, so tabs must be added in the same order
            // as Tool lists its constants; a position at or past values().length throws
            // ArrayIndexOutOfBoundsException.
            BottomToolsView.Tool tool = BottomToolsView.Tool.values()[index];
            // Stored before the listener runs, so the read of selectedTool just below sees the new
            // tool.
            toolsView.selectedTool = tool;
            BottomToolsView.Listener listener = toolsView.listener;
            // With no listener set, only the stored tool changes; no panels switch, no analytics
            // are logged and no updates run.
            if (listener != null) {
                BottomToolsView.Tool selectedTool = toolsView.selectedTool;
                // The listener must be a ToolSelectListener whose owner is a RemoveObjectActivity;
                // any other type makes these casts throw ClassCastException.
                RemoveObjectActivity activity = (RemoveObjectActivity) ((ToolSelectListener) listener).owner;
                int stable = RemoveObjectActivity.$stable;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(selectedTool, "tool");
                // Ordinal 0 runs the auto branch, 1 the manual branch and 2 the one-touch branch,
                // each matching the Tool it sets on the bar. Any other ordinal skips straight to
                // the two update calls.
                int ordinal = selectedTool.ordinal();
                String emptySessionId = "";
                RemoveObjectBinding binding;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            binding = activity.binding;
                            // binding is re-read before each use. If it is unset, throwUninitializedPropertyAccessException runs and
                            // null is thrown, so this path needs the binding created first.
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // One-touch: the detection overlay and editor are hidden (8 is
                            // View.GONE), and the one-touch state view is shown (0 is
                            // View.VISIBLE).
                            View objectDetectView = binding.vObjectDetect;
                            Intrinsics.checkNotNullExpressionValue(objectDetectView, "binding.vObjectDetect");
                            objectDetectView.setVisibility(8);
                            binding = activity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            View editorView = binding.vEditor;
                            Intrinsics.checkNotNullExpressionValue(editorView, "binding.vEditor");
                            editorView.setVisibility(8);
                            binding = activity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            View oneTouchStateView = binding.oneTouchStateView;
                            Intrinsics.checkNotNullExpressionValue(oneTouchStateView, "binding.oneTouchStateView");
                            oneTouchStateView.setVisibility(0);
                            binding = activity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.bottomToolsView.setSelectedTool(BottomToolsView.Tool.ONE_TOUCH);
                            // Scan for objects only the first time this tool is opened
                            if (!activity.getViewModel().oneTouchObjectsLoaded) {
                                // The popup runs as a coroutine in the activity's scope, so
                                // detectOneTouchObjects is called without waiting for it. This
                                // code never sets oneTouchObjectsLoaded, so repeat scans stop only
                                // once the view model marks it true.
                                String message = activity.getString(R.string.popup_loading_scan_objects);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.popup_loading_scan_objects)");
                                new of.ActivityScope(activity).launch(new ShowProgressCoroutine(activity, message, null));
                                activity.getViewModel().detectOneTouchObjects();
                                Bundle bundle = new Bundle();
                                // Unlike the auto and manual events, this one carries an empty
                                // bundle with no session_id.
                                com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("EDITOR_1TOUCH_LAUNCH", bundle);
                            }
                        }
                    } else {
                        // Manual: logs the click with the session id, then leaves only the editor
                        // panel visible.
                        String sessionId = activity.getSessionId();
                        new Bundle();
                        Bundle bundle = new Bundle();
                        // A null session id is sent as an empty string, so the bundle always has a
                        // session_id entry.
                        bundle.putString("session_id", sessionId != null ? sessionId : emptySessionId);
                        com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("EDITOR_CLICK_MANUAL", bundle);
                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.bottomToolsView.setSelectedTool(BottomToolsView.Tool.MANUAL);
                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View objectDetectView = binding.vObjectDetect;
                        Intrinsics.checkNotNullExpressionValue(objectDetectView, "binding.vObjectDetect");
                        objectDetectView.setVisibility(8);
                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View editorView = binding.vEditor;
                        Intrinsics.checkNotNullExpressionValue(editorView, "binding.vEditor");
                        editorView.setVisibility(0);
                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View oneTouchStateView = binding.oneTouchStateView;
                        Intrinsics.checkNotNullExpressionValue(oneTouchStateView, "binding.oneTouchStateView");
                        oneTouchStateView.setVisibility(8);
                    }
                } else {
                    // Auto: the click is logged on every selection, before any scan starts.
                    String sessionId = activity.getSessionId();
                    new Bundle();
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", sessionId != null ? sessionId : emptySessionId);
                    com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("EDITOR_CLICK_AUTO_AI", bundle);
                    // Scan for objects only the first time this tool is opened
                    if (!activity.getViewModel().autoObjectsLoaded) {
                        String message = activity.getString(R.string.popup_loading_scan_objects);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.popup_loading_scan_objects)");
                        // The activity's loading popup and the detection view's own spinner are
                        // both switched on before detectObjects is called.
                        activity.showLoading(message);
                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.vObjectDetect.setLoadingVisibility(true);
                        activity.getViewModel().detectObjects();
                    }
                    // Panel visibility is set even when the scan is skipped, so returning to auto
                    // after a finished scan still shows vObjectDetect and hides the other two.
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View objectDetectView = binding.vObjectDetect;
                    Intrinsics.checkNotNullExpressionValue(objectDetectView, "binding.vObjectDetect");
                    objectDetectView.setVisibility(0);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View editorView = binding.vEditor;
                    Intrinsics.checkNotNullExpressionValue(editorView, "binding.vEditor");
                    editorView.setVisibility(8);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View oneTouchStateView = binding.oneTouchStateView;
                    Intrinsics.checkNotNullExpressionValue(oneTouchStateView, "binding.oneTouchStateView");
                    oneTouchStateView.setVisibility(8);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.bottomToolsView.setSelectedTool(BottomToolsView.Tool.AUTO);
                }
                // Runs after every branch, including ordinals with no branch, so the activity
                // refreshes once the tool and panels are settled.
                activity.updateToolState();
                activity.updateViews();
            }
        }
    }

    /**
     * Leaving a tab needs no cleanup, because the next selection sets the panels' visibility
     * itself.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
