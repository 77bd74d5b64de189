/*
 * Sets up level 2 with its map, backdrop and zero coin requirement, and supplies one scripted
 * conversation for talk number 1.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import branerio.jungleadvancture.screens.JungleGame;

public class Level2 extends Level {


    @Override
    protected void initLevel() {
        levelId = 2;
        mapPath = "tiled/level2.tmx";
        backdrop = new Image(JungleGame.atlas.findRegion("game_bg"));
        coinsRequired = 0;
    }

    @Override
    protected Array findDialogue(InteractiveObject source, int talk) {
        // Each NamedFlag pairs a flag with one line, and the flag alternates false and true
        // starting with false. Any talk number other than 1 returns this array empty, not null.
        Array<NamedFlag> dialogue = new Array<NamedFlag>();

        if (talk == 1) {
            dialogue.add(new NamedFlag(false, "Hello Mr Boy .."));
            dialogue.add(new NamedFlag(true,"Hello..."));
            dialogue.add(new NamedFlag(false, "hmmm.. hmm.."));
            dialogue.add(new NamedFlag(true, "What's happening?"));
            dialogue.add(new NamedFlag(false, "hmm.. I just want to tell you that they have been upgraded now"));
            dialogue.add(new NamedFlag(true, "did you mean my enemies?"));
            dialogue.add(new NamedFlag(false, "yes of course"));
        }

        return dialogue;
    }

}
