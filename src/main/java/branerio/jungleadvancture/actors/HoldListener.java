package branerio.jungleadvancture.actors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HoldListener extends ClickListener {
    final Level level;

    HoldListener(Level level) {
        this.level = level;
    }

    /**
     * Opens the pause dialog on touch-down; this listener does not override touch-up, so release
     * goes through ClickListener alone.
     */
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        level.showPauseDialog(true);
        return true;  // must return true for touch up event to occur
    }


}
