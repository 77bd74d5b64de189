/*
 * Click handler for the pause dialog's Exit button. It plays the click sound, then fires an "exit"
 * GameEvent through the owning dialog.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import branerio.jungleadvancture.GameEvent;
import branerio.jungleadvancture.screens.JungleGame;

class ExitClickListener extends ClickListener {
    final PauseDialog owner;

    ExitClickListener(PauseDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        JungleGame.audio.playSound("click");
        owner.fire(new GameEvent("exit"));
    }
}
