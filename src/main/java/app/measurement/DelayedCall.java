/*
 * Defers a call to the owner's onChange: the constructor captures both entries, the time and the
 * login flag, and run passes them on with null as the final argument.
 */
package app.measurement;

public final class DelayedCall implements Runnable {
    public final SelectionHost owner;
    public final SelectionEntry start;
    public final SelectionEntry end;
    public final long time;
    public final boolean login;

    public DelayedCall(final SelectionHost owner, final SelectionEntry start, final SelectionEntry end, final long time, final boolean login) {
        this.owner = owner;
        this.start = start;
        this.end = end;
        this.time = time;
        this.login = login;
    }

    @Override
    public final void run() {
        this.owner.onChange(this.start, this.end, this.time, this.login, null);
    }
}
