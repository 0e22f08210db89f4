/*
 * Callbacks for the start and end of a gesture and for each movement by dx and dy.
 */
package unnamed;

public interface GestureListener {

    void onStart();

    void onEnd();

    void onMove(float dx, float dy);
}
