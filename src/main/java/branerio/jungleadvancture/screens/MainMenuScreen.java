/*
 * Builds the main menu: a full-screen background, then a group holding six buttons and a title,
 * all brought in by actions. The constructor lays the buttons out from the bottom up, each Y
 * computed from the one below it. It starts them transparent and schedules show_play_btn, whose
 * handler in onEvent fades them in. Each button's listener calls one of the package-private
 * methods below, which either request a numbered screen directly or, for play, fade to black and
 * schedule play_clicked first. ESCAPE and BACK repeat what the exit button does.
 */
package branerio.jungleadvancture.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import branerio.jungleadvancture.engine.BaseScreen;

public class MainMenuScreen extends BaseScreen {

    private ImageButton moreButton;
    private ImageButton rateButton;
    /**
     * Package-private so PlayClickListener can remove itself from it.
     */
    ImageButton playButton;
    private ImageButton faceButton;
    private ImageButton buyButton;
    private ImageButton exitButton;

    public MainMenuScreen() {
        // The more button is built first because every other button is positioned relative to it.
        moreButton = new ImageButton(
                new TextureRegionDrawable(JungleGame.atlas.findRegion("more")),
                new TextureRegionDrawable(JungleGame.atlas.findRegion("more_down")));

        Image bg = new Image(JungleGame.atlas.findRegion("intro_bg"));
        fitToScreen(bg, true, true);
        addToStage(bg);

        Group g = new Group();
        centerActor(moreButton);
        // Each button starts fully transparent; show_play_btn later raises its alpha to 1 over
        // 0.3.
        moreButton.setColor(1, 1, 1, 0);
        // More is the bottom of the stack, a third of its height above the group's origin: a
        // 90-high button gets Y 30.
        moreButton.setY(moreButton.getHeight() / 3);

        g.addActor(moreButton);

        rateButton = new ImageButton(
                new TextureRegionDrawable(JungleGame.atlas.findRegion("rate_btn")),
                new TextureRegionDrawable(JungleGame.atlas.findRegion("rate_btn_down")));
        // Rate is scaled to 75 percent, so 200 by 80 becomes 150 by 60, and play copies that size.
        rateButton.setWidth(rateButton.getWidth() * 0.75F);
        rateButton.setHeight(rateButton.getHeight() * 0.75F);

        centerActor(rateButton);
        rateButton.setColor(1, 1, 1, 0);
        // Rate's bottom sits one and a half more-heights above more's bottom, leaving a
        // half-height gap: with more at Y 30 and height 90, rate lands at 165.
        rateButton.setY(moreButton.getY() + moreButton.getHeight()
                + moreButton.getHeight() / 2);

        g.addActor(rateButton);

        playButton = new ImageButton(
                new TextureRegionDrawable(JungleGame.atlas.findRegion("play_btn")),
                new TextureRegionDrawable(JungleGame.atlas.findRegion("play_btn_down")));
        playButton.setWidth(rateButton.getWidth());
        playButton.setHeight(rateButton.getHeight());
        centerActor(playButton);
        playButton.setColor(1, 1, 1, 0);
        // Play sits a quarter of rate's height above rate's top: rate at 165 with height 60 puts
        // play at 165 + 60 + 15 = 240.
        playButton.setY(rateButton.getY() + rateButton.getHeight()
                + rateButton.getHeight() / 4);


        g.addActor(playButton);


        faceButton = new ImageButton(
                new TextureRegionDrawable(JungleGame.atlas.findRegion("face")),
                new TextureRegionDrawable(JungleGame.atlas.findRegion("face_down")));
        // Face is two more-widths to the left of more and centered on more's vertical middle.
        faceButton.setX(moreButton.getX() - moreButton.getWidth() * 2);
        faceButton.setY(moreButton.getY() + moreButton.getHeight() / 2
                - faceButton.getHeight() / 2);
        faceButton.setColor(1, 1, 1, 0);

        g.addActor(faceButton);

        buyButton = new ImageButton(
                new TextureRegionDrawable(JungleGame.atlas.findRegion("buy")),
                new TextureRegionDrawable(JungleGame.atlas.findRegion("buy_down")));
        // Buy mirrors face, two more-widths to the right.
        buyButton.setX(moreButton.getX() + moreButton.getWidth() * 2);
        buyButton.setY(moreButton.getY() + moreButton.getHeight() / 2
                - buyButton.getHeight() / 2);
        buyButton.setColor(1, 1, 1, 0);

        g.addActor(buyButton);

        exitButton = new ImageButton(
                new TextureRegionDrawable(JungleGame.atlas.findRegion("exit")),
                new TextureRegionDrawable(JungleGame.atlas.findRegion("exit_down")));
        exitButton.setX(moreButton.getX() + moreButton.getWidth() * 2);
        exitButton.setY(moreButton.getY() + moreButton.getHeight() / 2
                - exitButton.getHeight() / 2);
        exitButton.setColor(1, 1, 1, 0);

        g.addActor(exitButton);

        // Buy and exit share a slot: Android shows exit, iOS and desktop show buy
        if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
            buyButton.setVisible(false);
        } else {
            // Any other application type keeps both buy and exit visible in the shared spot.
            if (Gdx.app.getType().equals(Application.ApplicationType.iOS) || Gdx.app.getType().equals(Application.ApplicationType.Desktop)){
                exitButton.setVisible(false);
            }
        }

        Image title = new Image(JungleGame.atlas.findRegion("title"));
        centerActor(title);
        g.addActor(title);
        // The title starts 10 units above the world's top edge, then bounces down over 0.5 to a
        // third of play's height above play's top: 240 + 60 + 20 = 320 in the example above.
        title.setY(10 + getWorldHeight());


        title.addAction(Actions.moveTo(title.getX(),
                playButton.getY() + playButton.getHeight() + playButton.getHeight() / 3, 0.5F, Interpolation.bounceOut));

        // Both operands are ints, so this is integer division: a 1280-pixel-high window gives 2
        // and a 960-high one gives 1.
        float sw = Gdx.graphics.getHeight() / 640;

        g.setHeight(Gdx.graphics.getHeight());
        g.setWidth(sw * g.getWidth());
        addToStage(g);


        playButton.addListener(new PlayClickListener(this));

        rateButton.addListener(new RateClickListener(this));

        faceButton.addListener(new FaceClickListener(this));

        moreButton.addListener(new MoreClickListener(this));

        buyButton.addListener(new BuyClickListener(this));

        exitButton.addListener(new ExitClickListener(this));


        // clink plays while the title falls; clink2 follows when the buttons fade in.
        JungleGame.audio.playSound("clink");

        scheduleEvent("show_play_btn", 0.6F);
    }

    /**
     * Each open method sends its action and plays the click sound.
     */
    final void openShop() {
        requestScreen(5);
        JungleGame.audio.playSound("click");
    }

    /**
     * Plays the click before requesting screen 6. On desktop it also ends the application; on
     * other platforms only the screen request happens.
     */
    final void exitGame() {
        JungleGame.audio.playSound("click");
        requestScreen(6);
        if (Gdx.app.getType().equals(Application.ApplicationType.Desktop)){
            Gdx.app.exit();
        }
    }

    final void openFaces() {
        requestScreen(3);
        JungleGame.audio.playSound("click");
    }

    final void openMoreGames() {
        requestScreen(4);
        JungleGame.audio.playSound("click");
    }

    final void startPlay() {
        // Fade to black before switching to the game
        Pixmap pix = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
        pix.setColor(0, 0, 0, 1);
        pix.fillRectangle(0, 0, 2, 2);
        Image img = new Image(new Texture(pix));
        img.setSize(getWorldWidth(), getWorldHeight());
        pix.dispose();
        // The tint's alpha is set to 0 first, so the alpha action fades up from fully transparent.
        img.setColor(1, 1, 1, 0);
        this.addToStage(img);
        img.addAction(Actions.alpha(1, 0.5F));

        // The event is scheduled for 0.5, the fade's length, and onEvent then passes 1 to
        // requestScreen.
        this.scheduleEvent("play_clicked", 0.5F);
        JungleGame.audio.playSound("click");
    }

    final void openRate() {
        requestScreen(2);
        JungleGame.audio.playSound("click");
    }

    /**
     * Receives names passed to scheduleEvent. Unknown names are ignored.
     */
    @Override
    protected void onEvent(String message) {
        if (message.equals("show_play_btn")) {
            // All six buttons fade in together, including whichever of buy or exit was hidden;
            // their visibility is not changed.
            playButton.addAction(Actions.alpha(1, 0.3F));
            rateButton.addAction(Actions.alpha(1, 0.3F));
            moreButton.addAction(Actions.alpha(1, 0.3F));
            faceButton.addAction(Actions.alpha(1, 0.3F));
            buyButton.addAction(Actions.alpha(1, 0.3F));
            exitButton.addAction(Actions.alpha(1, 0.3F));
            JungleGame.audio.playSound("clink2");
        } else if (message.equals("play_clicked")) {
            this.requestScreen(1);
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        // ESCAPE and BACK behave like the exit button: click sound, screen 6, and quit on
        // desktop. Returning true consumes the key.
        if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
            JungleGame.audio.playSound("click");
            requestScreen(6);
            if (Gdx.app.getType().equals(Application.ApplicationType.Desktop)){
                Gdx.app.exit();
            }
            return true;
        } else {
            return super.keyDown(keycode);
        }
    }
}
