/*
 * Click handler for the failed dialog's menu button. It plays the click sound and fires a "menu"
 * GameEvent through the owning LevelFailedDialog.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import branerio.jungleadvancture.GameEvent;
import branerio.jungleadvancture.screens.JungleGame;

class FailedMenuClickListener extends ClickListener {
    final LevelFailedDialog owner;

    FailedMenuClickListener(LevelFailedDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        JungleGame.audio.playSound("click");
        owner.fire(new GameEvent("menu"));
    }
}
