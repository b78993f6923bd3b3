package app.checks;

/**
 * The end of a generated toString: the last field's value and the closing character.
 */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    /**
     * Example: builder "Foo(a=1, b=", value 2, last ')' gives "Foo(a=1, b=2)"; a null value
     * appends "null".
     */
    public static String appendLast(StringBuilder builder, Object value, char last) {
        builder.append(value);
        builder.append(last);
        return builder.toString();
    }
}
