/*
 * Gives a level tile its press feedback and selection. The content group shrinks to 96% while a
 * touch is held inside it and returns to full size when dragged out or released. A release inside
 * its bounds reports the tile's level number.
 */
package branerio.jungleadvancture.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class LevelClickListener extends ClickListener {
    final LevelButton owner;

    LevelClickListener(LevelButton owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x,
                             float y, int pointer, int button) {
        // Coordinates are local to content, so the bounds run from 0 to its width and height.
        if ((x >= 0 && x < owner.content.getWidth()) && (y >= 0 && y < owner.content.getHeight())) {
            owner.content.setScale(0.96f);
        }
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchDragged(InputEvent event, float x,
                             float y, int pointer) {
        if (!((x < 0 || x >= owner.content.getWidth()) || (y < 0 || y >= owner.content.getHeight())))
            owner.content.setScale(0.96f);
        else {
            owner.content.setScale(1f);
        }

        super.touchDragged(event, x, y, pointer);
    }

    @Override
    public void touchUp(InputEvent event, float x,
                        float y, int pointer, int button) {
        if ((x >= 0 && x < owner.content.getWidth()) && (y >= 0 && y < owner.content.getHeight()) && owner.listener != null)
            owner.listener.onLevelSelected(owner.levelNumber);

        // The scale is reset on every release, and the super calls keep ClickListener's own press
        // tracking.
        owner.content.setScale(1f);
        super.touchUp(event, x, y, pointer, button);
    }
}
