/*
 * Callback that a SignView's touch listener runs after dismissing its sign.
 */
package branerio.jungleadvancture.actors;

public interface CloseListener {
    void onClose();
}
