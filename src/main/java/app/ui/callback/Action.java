package app.ui.callback;

/** A player event with the target the visitors are told of (RestyleResultCallback.accept). */
public final class Action {
    /**
     * The target is held untyped; readers cast it themselves.
     */
    public final Object target;

    public Action(Object target) {
        this.target = target;
    }
}
