/*
 * Sets up level 4: its id, the tiled map path, the game_bg backdrop and a coin requirement of
 * zero.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import branerio.jungleadvancture.screens.JungleGame;

public class Level4 extends Level {


    @Override
    protected void initLevel() {
        levelId = 4;
        mapPath = "tiled/level4.tmx";
        backdrop = new Image(JungleGame.atlas.findRegion("game_bg"));
        coinsRequired = 0;
    }

}
