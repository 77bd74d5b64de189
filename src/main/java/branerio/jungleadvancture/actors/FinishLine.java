/*
 * Builds a finish gate whose child group holds a row of blocks, a stop sign and a hidden message,
 * all placed relative to the actor's centre. setRequiredCoins sets the message text, showMessage
 * flashes it for 0.2 seconds of update time, and unlock marks the gate passed and hides the stop
 * sign.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import branerio.jungleadvancture.engine.world.BaseActor;
import branerio.jungleadvancture.screens.JungleGame;

public class FinishLine extends BaseActor
{
    private Group blocks = new Group();
    private boolean passed = false;
    private Image stopSign;
    private Label message;
    private float messageTime;

    public FinishLine(int width)
    {
        super();

        setSize(width, 128);
        ignoreGravity = true;
        ignoreCollision = true;

        int blockWidth = 64;
        // Integer division drops any remainder: a width of 200 gives 3 blocks covering 192.
        int count = width / blockWidth;

        for (int i = 0; i < count; i++)
        {
            Image block = new Image(JungleGame.atlas.findRegion("finish_block"));
            // Children are offset by half the size so the row is centred on the actor's position.
            block.setX(i * blockWidth - getWidth() / 2);
            block.setY(-getHeight() / 2);

            blocks.addActor(block);
        }

        stopSign = new Image(JungleGame.atlas.findRegion("stop_sign"));
        blocks.addActor(stopSign);

        stopSign.setX(-getWidth() / 2);

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = JungleGame.textFont;
        style.fontColor = new Color(0xFFFFFFFF);

        message = new Label("", style);
        blocks.addActor(message);

        // The message sits just right of the stop sign, at the top edge of the gate.
        message.setX(stopSign.getX() + stopSign.getWidth());
        message.setY(getHeight());
        message.setVisible(false);
    }


    @Override
    public void update(float dt)
    {
        if (messageTime > 0)
        {
            messageTime -= dt;
            // Hides the label once the countdown started by showMessage crosses zero.
            if (messageTime <= 0)
                message.setVisible(false);
        }

        super.update(dt);
    }


    public void setRequiredCoins(int coins)
    {
        message.setText("Need " + coins + " coins");
    }


    public boolean isPassed()
    {
        return passed;
    }


    public void unlock()
    {
        passed = true;
        stopSign.setVisible(false);
    }


    public void showMessage()
    {
        message.setVisible(true);
        messageTime = 0.2f;
    }


    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);

        // The group is drawn by hand here, so it is moved to the actor's position every frame
        // first.
        blocks.setPosition(getX(), getY());
        blocks.draw(batch, parentAlpha);
    }

}
