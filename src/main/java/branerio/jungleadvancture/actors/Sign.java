/*
 * A sign actor, unaffected by gravity and collision, that holds a text, optional title and
 * optional icon for SignView. setTarget links a hero and a button. While a target is set, update
 * hides the button and drops both links once the hero is over 100 units away. It also clears
 * dismissed then, so isOpen reports true again.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import branerio.jungleadvancture.engine.world.BaseActor;
import branerio.jungleadvancture.screens.JungleGame;

/*
 * A sign carrying a text, an optional title and an optional icon
 */
public class Sign extends BaseActor {
    public String text;
    public Image icon;
    public String title;
    private ImageButton button;
    private Hero target;
    private boolean dismissed;

    public void dismiss() {
        dismissed = true;
    }

    public Sign self = this;

    public Sign() {
        ignoreGravity = true;
        ignoreCollision = true;
        setImage(new Image(JungleGame.atlas.findRegion("sign")));
    }

    // hides the button once the target is more than 100 units away
    @Override
    public void update(float dt) {
        super.update(dt);
        // Compares squared distances to skip a square root: a hero 60 right and 90 up gives
        // 3600+8100 = 11700 > 10000, so it counts as gone.
        if ((target != null) && (Vector2.dst2(getX(), getY(), target.getX(), target.getY()) > 100 * 100)) {
            button.setVisible(false);
            button = null;
            target = null;
            dismissed = false;
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTarget(Hero hero, ImageButton bt) {
        button = bt;
        this.target = hero;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isOpen() {
        return !dismissed;
    }
}
