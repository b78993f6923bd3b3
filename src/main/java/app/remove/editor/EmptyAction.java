package app.remove.editor;

public final class EmptyAction extends cj.j_2 implements bj.a_2 {
    /**
     * Shared no-op callback. c() only returns pi.l_2.a, like the other handlers.
     */
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public Object c() {
        return pi.l_2.a;
    }
}
