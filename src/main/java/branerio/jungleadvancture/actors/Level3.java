/*
 * Sets up level 3's map, backdrop and zero coin requirement, and gives its sign a single hint
 * line.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import branerio.jungleadvancture.screens.JungleGame;

public class Level3 extends Level {


    @Override
    protected void initLevel() {
        levelId = 3;
        mapPath = "tiled/level3.tmx";
        backdrop = new Image(JungleGame.atlas.findRegion("game_bg"));
        coinsRequired = 0;
    }

    @Override
    protected void configureSign(Sign sign, int talk) {

        // The title is always null, and only talk 1 gets text, so any other number leaves the sign
        // text null.
        String title = null;
        String text = null;



        if (talk == 1) {
            text = "Double click jump to jump higher!";

        }

        sign.setTitle(title);
        sign.setText(text);
    }

}
