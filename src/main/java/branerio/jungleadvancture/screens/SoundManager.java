/*
 * Plays named sound effects and music tracks from an AssetManager, with separate mute flags seeded
 * from JungleGame.settings. playSound maps each known name to an asset and does nothing for
 * unknown names or while sound is muted; some names pick randomly among variants. Each track that
 * playMusic starts is kept in musicTracks, so muteMusic and unmuteMusic can set the volume of
 * every tracked track, and stopMusic removes a track again. AssetManager.get throws for assets
 * that are not loaded, so the files must be loaded before these calls.
 */
package branerio.jungleadvancture.screens;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import java.util.Iterator;

public class SoundManager {

    /**
     * Muting music sets tracked volumes to 0 rather than stopping the tracks.
     */
    private boolean musicMuted;
    private boolean soundMuted;
    private AssetManager assets;
    private Array<Music> musicTracks;

    public SoundManager(AssetManager assets) {
        this.musicTracks = new Array<>();
        this.assets = assets;
        this.musicMuted = !JungleGame.settings.isMusicOn();
        this.soundMuted = !JungleGame.settings.isSoundOn();
    }

    /**
     * Only the names level and underwater are known; any other name returns null.
     */
    private Music loadMusic(String name) {
        return name.equals("level") ? assets.get("music/level_music.mp3", Music.class) : (name.equals("underwater")
                ? assets.get("music/underwater.mp3", Music.class) : null);
    }

    public void muteMusic() {
        this.musicMuted = true;
        Iterator iterator = this.musicTracks.iterator();

        while (iterator.hasNext()) {
            Music music = (Music) iterator.next();
            music.setVolume(0.0F);
        }

    }

    /**
     * Unknown names fall through every branch and play nothing.
     */
    public void playSound(String name) {
        if (!this.soundMuted) {
            if (name.equals("click")) {
                assets.get("sounds/click.mp3", Sound.class).play();
            } else if (name.equals("coin")) {
                assets.get("sounds/coin.mp3", Sound.class).play();
            } else if (name.equals("explosion")) {
                // Pick one of three explosion variants at random
                float roll = (float) Math.random();
                // The thresholds split [0,1) into three bands of about a third each: a roll of 0.5
                // plays explosion2.
                if (roll < 0.33F) {
                    assets.get("sounds/explosion.mp3", Sound.class).play();
                } else if (roll < 0.66F) {
                    assets.get("sounds/explosion2.mp3", Sound.class).play();
                } else {
                    assets.get("sounds/explosion3.mp3", Sound.class).play();
                }
            } else if (name.equals("explosion2")) {
                assets.get("sounds/explosion2.mp3", Sound.class).play();
            } else if (name.equals("jewel")) {
                assets.get("sounds/get_jewel.mp3", Sound.class).play();
            } else if (name.equals("hit")) {
                // hit is an even split between hit and hit2, while hit1 always plays the first of
                // the two.
                double chance = Math.random();
                if (chance < 0.5D) {
                    assets.get("sounds/hit.mp3", Sound.class).play();
                } else {
                    assets.get("sounds/hit2.mp3", Sound.class).play();
                }
            } else if (name.equals("hit1")) {
                assets.get("sounds/hit.mp3", Sound.class).play();
            } else if (name.equals("jump")) {
                // Jump plays at half volume; every other sound uses the default play().
                assets.get("sounds/jump.mp3", Sound.class).play(0.5F);
            } else if (name.equals("clink")) {
                assets.get("sounds/clink.mp3", Sound.class).play();
            } else if (name.equals("clink2")) {
                assets.get("sounds/clink2.mp3", Sound.class).play();
            } else if (name.equals("landing")) {
                assets.get("sounds/landing.mp3", Sound.class).play();
            } else if (name.equals("harvest")) {
                assets.get("sounds/harvest_fruit.mp3", Sound.class).play();
            } else if (name.equals("eat")) {
                assets.get("sounds/eat.mp3", Sound.class).play();
            } else if (name.equals("failed")) {
                assets.get("sounds/failed.mp3", Sound.class).play();
            } else if (name.equals("completed")) {
                assets.get("sounds/completed.mp3", Sound.class).play();
            }
        }

    }

    /**
     * Does nothing while the track is already playing, so repeated calls neither restart it nor
     * add it again. A newly started track takes volume 0 or 1 from the music mute flag.
     */
    public void playMusic(String name, boolean looping) {
        Music music = this.loadMusic(name);
        if (!music.isPlaying()) {
            music.setLooping(looping);
            music.play();
            if (this.musicMuted) {
                music.setVolume(0.0F);
            } else {
                music.setVolume(1.0F);
            }

            this.musicTracks.add(music);
        }

    }

    /**
     * Takes effect on the next playSound; sounds that are already playing are not touched.
     */
    public void setSoundEnabled(boolean enabled) {
        this.soundMuted = !enabled;
    }

    public void unmuteMusic() {
        this.musicMuted = false;
        Iterator iterator = this.musicTracks.iterator();

        while (iterator.hasNext()) {
            Music music = (Music) iterator.next();
            music.setVolume(1.0F);
        }

    }

    /**
     * Only a playing track is stopped and removed from musicTracks, matched by identity; a track
     * that is not playing is left as it is.
     */
    public void stopMusic(String name) {
        Music music = this.loadMusic(name);
        if (music.isPlaying()) {
            music.stop();
            this.musicTracks.removeValue(music, true);
        }

    }
}
