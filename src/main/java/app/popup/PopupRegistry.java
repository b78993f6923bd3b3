package app.popup;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The popups on screen, by type: a popup's dismiss hook (TypeDismissListener) takes its type out
 * of activePopups.
 */
public final class PopupRegistry {
    public static final PopupRegistry instance = new PopupRegistry();

    /**
     * This set is shared and static. A type is held once however often it is added, and iteration
     * follows the order types were first added.
     */
    public static final Set<PopupType> activePopups = new LinkedHashSet<>();

    private PopupRegistry() {
    }

    /** The kinds of popup the registry tracks; their values come with the screens that show them. */
    public enum PopupType {
    }
}
