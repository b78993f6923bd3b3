/*
 * Callback interface that is handed a result of type R.
 */
package common.api;

public interface ResultCallback<R extends Result> {

    void onResult(R r);
}
