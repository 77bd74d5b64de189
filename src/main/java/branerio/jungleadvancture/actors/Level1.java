/*
 * Sets up the first level's map, backdrop and zero coin requirement, and fills in-level signs with
 * tutorial text chosen by talk number. It reads the intro setting once at load, uses it to decide
 * whether the signs are shown, and clears it when the finish is reached.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import branerio.jungleadvancture.screens.JungleGame;

public class Level1 extends Level {

    private boolean firstVisit;

    /**
     * The first-visit flag is read once here, so marking it later in onFinishReached does not
     * change this level object.
     */
    @Override
    protected void initLevel() {
        levelId = 1;
        mapPath = "tiled/level1.tmx";
        backdrop = new Image(JungleGame.atlas.findRegion("game_bg"));
        coinsRequired = 0;
        firstVisit = JungleGame.settings.shouldShowIntro();
    }

    /**
     * Signs are hidden unless the intro setting was on when this level loaded, but their title and
     * text are still set either way.
     */
    @Override
    protected void configureSign(Sign sign, int talk) {



        if (!firstVisit){
            sign.setVisible(false);
        }

        // The title stays null for every talk number, and a talk number outside 1 to 11 leaves the
        // text null as well.
        String title = null;
        String text = null;



        // Each talk number from 1 to 11 selects one tutorial message, and they are checked in
        // order.
        if (talk == 1) {
            text = "Welcome to your first mission!\n\nYour task is to collect jewels in each levels\n\nTouch anywhere to close this screen";

        }
        else if (talk == 2) {
            text = "Good.. collect coins as many as you can\n\nOther than jewels, you have to collect the coins";

        }
        else if (talk == 3) {
            text = "Ready to beat an enemy???\n\nRight now you don't have any weapon yet\n\nAttack the enemy by stepping on his head!\nSounds familiar? ";

        }
        else if (talk == 4) {
            text = "how about the fight?\n\ndid you lose some health?\n\nDon't worry, below you'll find a cake to recover";

        }
        else if (talk == 5) {
            text = "The bush will produce a cake in a certain period. In case you lack of health, find that bush";

        }
        else if (talk == 6) {
            text = "Look!! a tree with fruits...\n\nJump and get the fruits now...";

        }
        else if (talk == 7) {
            text = "Good job !!! \n\nyou've harvested the poison fruits, ..\n\nthrow it to an enemy ahead";

        }
        else if (talk == 8) {
            text = "yeah ... very cool !!! \n\nThe fruits grow from the tree in a certain period also, if you out of fruits, go back to harvest them";

        }
        else if (talk == 9) {
            text = "Did you also found the Green jewel?\n\nYes, some of jewels maybe brought by enemy, so you have to beat them to take it";

        }
        else if (talk == 10) {
            text = "Every levels have 3 jewels, you can pick them at once.";

        }
        else if (talk == 11) {
            text = "Good luck!.";

        }


        sign.setTitle(title);
        sign.setText(text);
    }

    @Override
    protected boolean onFinishReached() {
        // The intro setting is cleared only if it was on at load time, and the base class result
        // is returned unchanged.
        if (firstVisit) JungleGame.settings.hideIntro();
        return super.onFinishReached();
    }
}
