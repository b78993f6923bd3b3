package ixvelio.app.remove.screen.enhance;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class EmptyUnitAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Shared instance. invoke() has no side effects and always returns Unit.INSTANCE.
     */
    public static final EmptyUnitAction INSTANCE = new EmptyUnitAction();

    public EmptyUnitAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
