/*
 * Click listener that MessageScreen puts on its whole stage once a message is shown. Any click
 * requests screen 1001, the same request that sublevel_completed makes.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MessageClickListener extends ClickListener {
    final MessageScreen screen;

    MessageClickListener(MessageScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.requestScreen(1001);
    }
}
