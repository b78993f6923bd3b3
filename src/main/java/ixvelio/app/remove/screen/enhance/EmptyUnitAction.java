package ixvelio.app.remove.screen.enhance;

import bj.a_2;

import cj.j_2;

import pi.l_2;

public final class EmptyUnitAction extends j_2 implements a_2 {
    /**
     * Shared instance. c() has no side effects and always returns l_2.a.
     */
    public static final EmptyUnitAction INSTANCE = new EmptyUnitAction();

    public EmptyUnitAction() {
        super(0);
    }

    @Override
    public Object c() {
        return l_2.a;
    }
}
