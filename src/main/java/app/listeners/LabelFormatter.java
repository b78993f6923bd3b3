package app.listeners;

/**
 * With a single abstract method, a lambda or method reference can implement this.
 */
public interface LabelFormatter {

  /** Formats a label for the given {@code value}. */
    String format(l1.v_2 value);
}
