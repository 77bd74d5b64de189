/*
 * Reusable actor of kind 1, 2 or 3. It shows a 46-by-46 cell from the "jewels" region, taken from
 * column 0, 46 or 92, with a looping animation cut from the same region drawn above it.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import branerio.jungleadvancture.engine.FrameAnimation;
import branerio.jungleadvancture.engine.world.BaseActor;
import branerio.jungleadvancture.screens.JungleGame;

public class Jewel extends BaseActor {
    private int kind;

    public Jewel(int kind) {
        this.kind = kind;
        reusable = true;

        TextureAtlas.AtlasRegion region = JungleGame.atlas.findRegion("jewels");
        TextureRegion frame = null;

        // Any other kind leaves frame null, and it is passed to Image as it is.
        if (kind == 1) {
            frame = new TextureRegion(region, 0, 0,46,46 );
        } else if (kind == 2) {
            frame = new TextureRegion(region, 46, 0,46,46 );
        } else if (kind == 3){
            frame = new TextureRegion(region,92,0,46,46);
        }

        Image image = new Image(frame);
        addActor(image);
        // Shifting by half the image's size centres the still image on the actor's origin.
        image.setPosition(-image.getWidth() /2,-image.getHeight() /2);

        FrameAnimation sprite = new FrameAnimation(region, 46, 46);
        // Ten frames at 12 fps loop about every 0.83 seconds; the animation is added after the
        // image, so it draws on top.
        sprite.playFrames(new int[]{5, 6, 7, 8, 9, 4, 4, 4, 4, 4}, true);
        sprite.setFps(12);
        addActor(sprite);

        setSize(46,46);

        reusable = true;
    }

    public int getKind() {
        return kind;
    }

}
