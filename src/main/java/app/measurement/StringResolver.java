/*
 * One method: takes an original and a replacement string and returns a string.
 */
package app.measurement;

public interface StringResolver {
    String resolve(String original, String replacement);
}
