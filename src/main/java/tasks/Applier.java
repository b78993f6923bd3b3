package tasks;

/**
 * A callback handed one object; MultiCallback2 takes a player.Player.Visitor or an
 * app.callbacks.Navigator through it.
 */
public interface Applier {
    /**
     * The argument is untyped; an implementation casts it to what it expects.
     */
    void accept(Object obj);
}
