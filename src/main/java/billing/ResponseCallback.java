/*
 * Marker interface with no methods; its users cast it to a concrete handler before calling it.
 */
package billing;

@Deprecated
public interface ResponseCallback {
}
