/*
 * Runs the libGDX application lifecycle. create queues sounds, music and the texture atlas on an
 * AssetManager and builds the fonts at once. render then polls the manager each frame until
 * loading finishes; at that point the atlas and SoundManager are published as statics and the main
 * menu is shown. After that, the listener classes drive the game through showIntro, showLevelList,
 * loadLevel, loadSubLevel, returnFromSubLevel and clearLevel, which keep currentLevel and
 * currentSubLevel in step with the active screen. A single GameLevelListener is reused for all
 * levels and sub-levels.
 */
package branerio.jungleadvancture.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

import branerio.jungleadvancture.LevelListener;
import branerio.jungleadvancture.engine.BaseScreen;
import branerio.jungleadvancture.actors.Level;
import branerio.jungleadvancture.actors.Level1;
import branerio.jungleadvancture.actors.Level2;
import branerio.jungleadvancture.actors.Level3;
import branerio.jungleadvancture.actors.Level4;
import branerio.jungleadvancture.actors.Level5;
import branerio.jungleadvancture.actors.Level6;
import branerio.jungleadvancture.actors.Level7;
import branerio.jungleadvancture.actors.Level8;
import branerio.jungleadvancture.actors.Level9;
import branerio.jungleadvancture.actors.Level10;
import branerio.jungleadvancture.actors.Level11;
import branerio.jungleadvancture.actors.Level12;
import branerio.jungleadvancture.actors.Level13;
import branerio.jungleadvancture.actors.Level14;
import branerio.jungleadvancture.actors.Level15;
import branerio.jungleadvancture.actors.Level16;
import branerio.jungleadvancture.actors.Level17;
import branerio.jungleadvancture.actors.Level18;
import branerio.jungleadvancture.actors.Level19;
import branerio.jungleadvancture.actors.Level20;
import branerio.jungleadvancture.actors.Level21;
import branerio.jungleadvancture.actors.Level22;
import branerio.jungleadvancture.actors.Level23;
import branerio.jungleadvancture.actors.Level24;
import branerio.jungleadvancture.actors.Level25;
import branerio.jungleadvancture.actors.Level26;
import branerio.jungleadvancture.actors.Level27;
import branerio.jungleadvancture.actors.Level28;
import branerio.jungleadvancture.actors.Level29;
import branerio.jungleadvancture.actors.Level30;
import branerio.jungleadvancture.actors.MessageScreen;

public class JungleGame extends Game {
    /**
     * The level in play. It is null before the first load and after clearLevel, and
     * GameLevelListener reads it for sub-levels and the hero's water state.
     */
    Level currentLevel;
    /**
     * Stays true until the asset manager reports completion; once it is cleared, render stops
     * polling.
     */
    private boolean loading;

    private AssetManager assets;
    /**
     * The static atlas and audio are null until onAssetsLoaded runs, so any screen that reads them
     * must be built after loading.
     */
    public static TextureAtlas atlas;
    public static SoundManager audio;

    public static boolean musicEnabled = true;

    public static int levelCounter = 0;
    /**
     * One listener instance serves every level and sub-level screen.
     */
    private LevelListener levelListener = new GameLevelListener(this);
    /**
     * Assigned in create before any screen exists, so screens can read saved gems and settings
     * statically.
     */
    public static GameSettings settings;
    private MainMenuScreen introScreen;
    LevelSelectScreen levelList;

    private FPSLogger fpsLogger = new FPSLogger();
    public static BitmapFont numberFont;
    public static BitmapFont smallFont;
    public static BitmapFont menuFont;
    public static BitmapFont titleFont;
    public static BitmapFont textFont;
    PlatformCallbacks platform;

    /**
     * The sub-level screen open over currentLevel, or null when none is open.
     */
    MessageScreen currentSubLevel;

    public JungleGame(PlatformCallbacks platform) {
        this.platform = platform;
        // Screens lay out against a 960 by 540 virtual size.
        BaseScreen.setVirtualSize(960, 540);
        loading = true;
    }

    void loadLevel(int level) {
        platform.onPlatformEvent(PlatformCallbacks.MSG_LEVEL_LOADING);

        // Only 1 to 30 build a level; any other number leaves currentLevel as it was.
        switch (level) {
            case 1:
                currentLevel = new Level1();
                break;
            case 2:
                currentLevel = new Level2();
                break;
            case 3:
                currentLevel = new Level3();
                break;
            case 4:
                currentLevel = new Level4();
                break;
            case 5:
                currentLevel = new Level5();
                break;
            case 6:
                currentLevel = new Level6();
                break;
            case 7:
                currentLevel = new Level7();
                break;
            case 8:
                currentLevel = new Level8();
                break;
            case 9:
                currentLevel = new Level9();
                break;
            case 10:
                currentLevel = new Level10();
                break;
            case 11:
                currentLevel = new Level11();
                break;
            case 12:
                currentLevel = new Level12();
                break;
            case 13:
                currentLevel = new Level13();
                break;
            case 14:
                currentLevel = new Level14();
                break;
            case 15:
                currentLevel = new Level15();
                break;
            case 16:
                currentLevel = new Level16();
                break;
            case 17:
                currentLevel = new Level17();
                break;
            case 18:
                currentLevel = new Level18();
                break;
            case 19:
                currentLevel = new Level19();
                break;
            case 20:
                currentLevel = new Level20();
                break;
            case 21:
                currentLevel = new Level21();
                break;
            case 22:
                currentLevel = new Level22();
                break;
            case 23:
                currentLevel = new Level23();
                break;
            case 24:
                currentLevel = new Level24();
                break;
            case 25:
                currentLevel = new Level25();
                break;
            case 26:
                currentLevel = new Level26();
                break;
            case 27:
                currentLevel = new Level27();
                break;
            case 28:
                currentLevel = new Level28();
                break;
            case 29:
                currentLevel = new Level29();
                break;
            case 30:
                currentLevel = new Level30();
                break;
        }

        // Throws only when currentLevel is still null here, as it is after clearLevel or before
        // the first load.
        if (currentLevel == null) {
            throw new Error("Level not defined yet");
        }

        System.gc();
        // The level becomes the active screen before its listener is attached, and its id is then
        // sent for tracking.
        setScreen(currentLevel);
        currentLevel.setListener(levelListener);
        platform.trackEvent("Level_" + currentLevel.getLevelId());

        // Play music
        audio.playMusic("level", true);
    }

    void loadSubLevel(MessageScreen screen) {        
        // Copies the level's saved state into the sub-level so that it starts from where the level
        // stands; returnFromSubLevel does the reverse.
        screen.restoreState(currentLevel.saveState());
            
        setScreen(screen);
        screen.setListener(levelListener);
        platform.trackEvent("SubLevel_" + screen.getLevelId());
    }

    private void onAssetsLoaded() {
        loading = false;

        // The atlas can only be fetched once assets.update has returned true, which is what
        // triggers this method.
        JungleGame.atlas = assets.get("images/assets.atlas", TextureAtlas.class);
        audio = new SoundManager(assets);

        startIntro();
    }

    @Override
    public void create() {
        // The app catches back key events instead of leaving them to the system.
        Gdx.input.setCatchBackKey(true);
        settings = new GameSettings();
        assets = new AssetManager();

        // These loads are only queued; render advances them frame by frame.
        assets.load("images/assets.atlas", TextureAtlas.class);
        assets.load("sounds/click.mp3", Sound.class);
        assets.load("sounds/coin.mp3", Sound.class);
        assets.load("sounds/explosion.mp3", Sound.class);
        assets.load("sounds/explosion2.mp3", Sound.class);
        assets.load("sounds/explosion3.mp3", Sound.class);
        assets.load("sounds/get_jewel.mp3", Sound.class);
        assets.load("sounds/hit.mp3", Sound.class);
        assets.load("sounds/hit2.mp3", Sound.class);
        assets.load("sounds/jump.mp3", Sound.class);
        assets.load("sounds/clink.mp3", Sound.class);
        assets.load("sounds/clink2.mp3", Sound.class);
        assets.load("sounds/landing.mp3", Sound.class);
        assets.load("sounds/harvest_fruit.mp3", Sound.class);
        assets.load("sounds/eat.mp3", Sound.class);
        assets.load("sounds/failed.mp3", Sound.class);
        assets.load("sounds/completed.mp3", Sound.class);

        assets.load("music/level_music.mp3", Music.class);
        assets.load("music/underwater.mp3", Music.class);

        // One generator and one parameter object are reused: each font takes the size and
        // character set assigned just before it, and the generator is disposed after the last
        // font.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/Timoteo.ttf"));

        FreeTypeFontParameter parameter = new FreeTypeFontParameter();

        // Mipmaps with MipMapLinearNearest keep the text smooth when it is drawn smaller than its
        // generated size.
        parameter.genMipMaps = true;
        parameter.minFilter = TextureFilter.MipMapLinearNearest;
        parameter.magFilter = TextureFilter.Linear;

        parameter.size = 30;
        parameter.characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890%,.:!?'";
        menuFont = generator.generateFont(parameter);

        parameter.size = 33;
        parameter.characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890%,.:!?-'";
        titleFont = generator.generateFont(parameter);

        parameter.size = 24;
        parameter.characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890%$,.:!?-'";
        smallFont = generator.generateFont(parameter);

        parameter.size = 36;
        parameter.characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890%,.:!?'";
        textFont = generator.generateFont(parameter);

        parameter.size = 120;
        // The number font holds digits only, so any other character in its text has no glyph.
        parameter.characters = "1234567890";
        numberFont = generator.generateFont(parameter);

        generator.dispose();
    }

    @Override
    public void render() {
        // Screens render first, then asset loading is advanced, and onAssetsLoaded fires on the
        // first frame where update returns true.
        super.render();

        // update assets loading state
        if (loading && assets.update())
            onAssetsLoaded();
    }

    /**
     * The dropped level's map and tile textures are released.
     */
    final void clearLevel() {
        // currentLevel must be non-null. The sub-level reference is dropped too, so no later call
        // sees a stale one.
        currentLevel.disposeMap();
        currentLevel = null;
        currentSubLevel = null;
    }

    /**
     * Copies the sub-level's state back into the level, detaches the shared listener from the
     * sub-level and makes the level the active screen again. currentSubLevel must be set.
     */
    final void returnFromSubLevel() {        
        currentLevel.restoreState(currentSubLevel.saveState());
        currentSubLevel.setListener(null);
        currentSubLevel = null;
            
        setScreen(currentLevel);
    }

    private void startIntro() {
        showIntro();
    }

    final void showIntro() {
        // Each call builds a new menu screen, and a fresh MainMenuListener is attached after it
        // becomes active.
        introScreen = new MainMenuScreen();
        setScreen(introScreen);

        introScreen.setListener(new MainMenuListener(this));
        platform.trackEvent("Intro");
        platform.onPlatformEvent(PlatformCallbacks.MSG_INTRO_SCREEN_SHOWED);
    }

    protected void clearIntro() {
        introScreen = null;
    }

    protected void clearLevelList() {
        levelList = null;
    }

    protected void showLevelList() {
        // Each call builds a fresh level list, and LevelListListener nulls it again once a choice
        // is made.
        levelList = new LevelSelectScreen();
        setScreen(levelList);

        levelList.setListener(new LevelListListener(this));
        platform.trackEvent("Level List");
        platform.onPlatformEvent(PlatformCallbacks.MSG_LEVEL_SELECT_SCREEN_SHOWED);
    }
}
