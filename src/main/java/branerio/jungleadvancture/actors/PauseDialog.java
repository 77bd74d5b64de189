/*
 * Pause overlay built entirely in its constructor. It has a nine-patch panel, a title, Resume and
 * Exit text buttons, and Music and Sound rows whose status labels show the current settings.
 * Button clicks go through listeners that fire "resume" and "exit" GameEvents. The status labels
 * use toggle listeners that save the setting, then call back into applyMusic or applySound to
 * change playback.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import branerio.jungleadvancture.screens.JungleGame;

public class PauseDialog extends Group {

    public PauseDialog(float width, float height) {
        setSize(width, height);

        // The nine-patch keeps 40 px borders unscaled on each side while the middle stretches to
        // the dialog's size.
        Actor background = new Image(new NinePatch(JungleGame.atlas.findRegion("pause_dialog_bg"),40,40,40,40));
        addActor(background);
        background.setSize(width, height);

        Actor pausedTitle = new Image(JungleGame.atlas.findRegion("paused"));
        addActor(pausedTitle);

        pausedTitle.setY(getHeight() - 95);
        pausedTitle.setX((getWidth() - pausedTitle.getWidth()) / 2f);

        TextButton.TextButtonStyle btnStyle = new TextButton.TextButtonStyle();

        btnStyle.font = JungleGame.textFont;
        btnStyle.fontColor = new Color(0x1f1d14ff);

        Actor resumeBtn = new TextButton("Resume", btnStyle);

        // Resume sits in the bottom-right corner and Exit in the bottom-left, each 28 px from the
        // edges.
        resumeBtn.setPosition(getWidth() - resumeBtn.getWidth() - 28, 28);
        addActor(resumeBtn);

        resumeBtn.addListener(new ResumeClickListener(this));

        Actor exitBtn = new TextButton("Exit", btnStyle);
        exitBtn.setPosition(28, 28);
        addActor(exitBtn);

        exitBtn.addListener(new ExitClickListener(this));

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = JungleGame.textFont;
        labelStyle.fontColor = new Color(0x1f1d14ff);

        Label musicLabel = new Label("Music", labelStyle);

        addActor(musicLabel);

        musicLabel.setPosition(155, 158);

        Label soundLabel = new Label("Sound", labelStyle);

        addActor(soundLabel);
        // The Sound row sits 52 px below the Music row. Each status label shares its row's y at x
        // = 289.
        soundLabel.setPosition(155, musicLabel.getY() - 52);

        Label.LabelStyle musicStatusStyle = new Label.LabelStyle();
        // Each status label gets its own style because the toggle listeners change fontColor in
        // place. Sharing labelStyle would also recolour the "Music" and "Sound" captions.
        musicStatusStyle.font = labelStyle.font;

        Label musicStatus;

        // The label starts as red "ON" or dark "OFF", using the same text and colours the toggle
        // writes later.
        if (JungleGame.settings.isMusicOn()) {
            musicStatusStyle.fontColor = new Color(0xcb0707ff);

            musicStatus = new Label("ON", musicStatusStyle);
        } else {
            musicStatusStyle.fontColor = new Color(0x1f1d14ff);
            musicStatus = new Label("OFF", musicStatusStyle);
        }

        musicStatus.setPosition(289, musicLabel.getY());

        addActor(musicStatus);
        musicStatus.addListener(new MusicToggleListener(this, musicStatus));

        Label.LabelStyle soundStatusStyle = new Label.LabelStyle();
        soundStatusStyle.font = labelStyle.font;

        Label soundStatus;

        if (JungleGame.settings.isSoundOn()) {
            soundStatusStyle.fontColor = new Color(0xcb0707ff);

            soundStatus = new Label("ON", soundStatusStyle);
        } else {
            soundStatusStyle.fontColor = new Color(0x1f1d14ff);
            soundStatus = new Label("OFF", soundStatusStyle);
        }

        soundStatus.setPosition(289, soundLabel.getY());

        addActor(soundStatus);
        soundStatus.addListener(new SoundToggleListener(this, soundStatus));
    }

    /**
     * Called by MusicToggleListener. It only changes playback; the setting is saved by the
     * listener.
     */
    final void applyMusic(boolean on) {
        if (on) {
            JungleGame.audio.unmuteMusic();
        } else {
            JungleGame.audio.muteMusic();
        }
    }

    /**
     * Called by SoundToggleListener. It passes the flag straight to the audio service.
     */
    final void applySound(boolean on) {
        JungleGame.audio.setSoundEnabled(on);
    }
}
