/*
 * Turns scene events into action names: handle passes only GameEvents to onAction and returns true
 * to mark them handled, and false for every other event.
 */
package branerio.jungleadvancture;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

/**
 * Passes the name of each GameEvent to onAction; input events are left to other listeners.
 */
public abstract class ActionHandler implements EventListener {

    @Override
    public boolean handle(Event event) {
        if (!(event instanceof GameEvent))
            return false;
        onAction(((GameEvent) event).getName());
        return true;
    }

    protected abstract void onAction(String action);
}
