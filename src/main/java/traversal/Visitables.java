package traversal;

/** Types a visitor is handed to. */
public final class Visitables {
    private Visitables() {
    }

    /** Accepts one visitor (a player.Player.Visitor). */
    public interface Visitable {
        /**
         * The visitor is untyped; an implementation casts it.
         */
        void accept(Object visitor);
    }
}
