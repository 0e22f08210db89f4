/*
 * Callback interface that receives one RequestResult through onResult.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(final RequestResult result);
}
