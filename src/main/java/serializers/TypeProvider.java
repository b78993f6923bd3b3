/*
 * Single-method contract: type returns the class a provider handles, or null, as in the null
 * codec.
 */
package serializers;

public interface TypeProvider {
    Class<?> type();
}
