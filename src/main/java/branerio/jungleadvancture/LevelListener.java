/*
 * BaseScreen.requestScreen forwards its codes here and drops them while no listener is set.
 */
package branerio.jungleadvancture;

/**
 * Receives the action codes a screen sends.
 */
public interface LevelListener {

    void onAction(int action);
}
