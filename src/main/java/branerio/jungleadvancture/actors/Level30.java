/*
 * Sets up level 30 with its id, its Tiled map path, the shared game background image and a
 * requirement of zero coins.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import branerio.jungleadvancture.screens.JungleGame;

public class Level30 extends Level {
    @Override
    protected void initLevel() {
        levelId = 30;
        mapPath = "tiled/level30.tmx";
        backdrop = new Image(JungleGame.atlas.findRegion("game_bg"));
        coinsRequired = 0;
    }
}
