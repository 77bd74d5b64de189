/*
 * Carries one name string fixed at construction, which ActionHandler reads through getName;
 * nothing checks it for null.
 */
package branerio.jungleadvancture;

import com.badlogic.gdx.scenes.scene2d.Event;

/**
 * Scene event carrying a name, fired by actors and dialogs.
 */
public class GameEvent extends Event {
    private final String name;

    public GameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
