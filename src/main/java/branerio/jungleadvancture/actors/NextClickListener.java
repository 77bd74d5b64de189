/*
 * Click handler for the level-complete dialog's next button. It plays the click sound and fires a
 * "next" GameEvent through the owning dialog.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import branerio.jungleadvancture.GameEvent;
import branerio.jungleadvancture.screens.JungleGame;

class NextClickListener extends ClickListener {
    final LevelCompleteDialog owner;

    NextClickListener(LevelCompleteDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        JungleGame.audio.playSound("click");
        owner.fire(new GameEvent("next"));
    }
}
