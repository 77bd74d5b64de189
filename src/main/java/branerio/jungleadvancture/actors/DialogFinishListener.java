/*
 * Callback a DialogView runs when its dialogue ends or an answer is clicked.
 */
package branerio.jungleadvancture.actors;

public interface DialogFinishListener {
    void onFinish();
}
