/*
 * Runs the game from tests by building one HeadlessApplication per JVM and then, for each driver,
 * a fresh JungleGame with cleared preferences and mocked GL and Input. The input mock records the
 * processor the game installs. key, hold, tap, press and drag call that processor directly, while
 * frames and seconds render the current screen at fixed steps. The driver is also the game's
 * PlatformCallbacks, and it stores every tracked name and platform event id in public lists that
 * tests read.
 */
package branerio.jungleadvancture.engine;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.ObjectMap;

import branerio.jungleadvancture.screens.GameState;
import branerio.jungleadvancture.screens.JungleGame;
import branerio.jungleadvancture.screens.LevelSelectScreen;
import branerio.jungleadvancture.screens.PlatformCallbacks;

/**
 * Runs the real JungleGame headless, with a mocked GL whose shaders compile and whose textures get
 * a handle (so disposing one counts), and an input that hands its processor to the test. Frames
 * advance by 1/60 s.
 */
public class GameDriver implements PlatformCallbacks {
    /**
     * seconds turns a time into a frame count by rounding time / DT: for example 0.05 s gives 3
     * frames, 0.6 s gives 36 and 1.5 s gives 90.
     */
    public static final float DT = 1 / 60f;
    /**
     * Static, so the first driver builds the application and later ones reuse it. Gdx.app and
     * Gdx.files therefore persist across tests.
     */
    private static HeadlessApplication application;

    public final List<String> tracked = new ArrayList<>();
    /**
     * Holds every id passed to onPlatformEvent, in order, with duplicates kept.
     */
    public final List<Integer> events = new ArrayList<>();
    public JungleGame game;
    /**
     * Stays null until the game calls setInputProcessor, so key, tap and the other input methods
     * need the game created first.
     */
    private InputProcessor processor;

    public GameDriver() {
        if (application == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.preferencesDirectory = ".prefs/jungle-tests/";
            application = new HeadlessApplication(new ApplicationAdapter() {}, config);
        }
        // Clears the preferences cached in memory and deletes the directory set as
        // preferencesDirectory above. Every driver therefore starts from empty settings.
        forgetPreferences();
        Gdx.files.external(".prefs/jungle-tests/").deleteDirectory();
        GL20 gl = mock(GL20.class);
        // Nonzero handles for shaders, programs and textures, so objects are created and disposed
        // as with a real GL.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenTexture()).thenReturn(1);
        // Writes 1 into slot 0 of the result buffer for every shader query, so each shader reads
        // as compiled.
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        // Only GL_LINK_STATUS is answered. Other program queries leave the buffer unchanged.
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        // Set after the application is built, so the game sees these mocks and not the backend's
        // own GL.
        Gdx.gl = Gdx.gl20 = gl;
        Input input = mock(Input.class);
        // Stores the game's processor instead of passing it to a real input system.
        doAnswer(call -> processor = call.getArgument(0)).when(input).setInputProcessor(any());
        Gdx.input = input;

        game = new JungleGame(this);
        game.create();
        game.resize(960, 540);
        // Renders until the game sets its first screen. This never ends if no screen is ever set.
        while (game.getScreen() == null)
            game.render();
    }

    /**
     * Drops the preferences held in memory, so they are read again from their files as in a new
     * run of the program.
     */
    public static void forgetPreferences() {
        try {
            // Reads the private field preferences of HeadlessApplication reflectively. If the
            // field is missing, the failure becomes an IllegalStateException.
            Field loaded = HeadlessApplication.class.getDeclaredField("preferences");
            loaded.setAccessible(true);
            ((ObjectMap<?, ?>) loaded.get(application)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public BaseScreen screen() {
        return (BaseScreen) game.getScreen();
    }

    public void frames(int count) {
        // The screen is fetched again on every step, so after a screen change later frames render
        // the new screen.
        for (int i = 0; i < count; i++)
            game.getScreen().render(DT);
    }

    public void seconds(float time) {
        frames(Math.round(time / DT));
    }

    public void key(int keycode) {
        // Down and up arrive with no frame between them, as a single press.
        processor.keyDown(keycode);
        processor.keyUp(keycode);
    }

    public void hold(int keycode, float time) {
        processor.keyDown(keycode);
        seconds(time);
        processor.keyUp(keycode);
    }

    /**
     * Opens the level as a pick on the level select screen does.
     */
    public void startLevel(int level) {
        // The first request, from whatever screen is current, must leave a LevelSelectScreen for
        // the cast. The level is set both on that screen and in GameState before the second
        // request, and two frames let the level open.
        screen().requestScreen(1);
        LevelSelectScreen list = (LevelSelectScreen) screen();
        list.selectedLevel = level;
        GameState.selectedLevel = level;
        list.requestScreen(1);
        frames(2);
    }

    /**
     * Presses and releases at the centre of a UI actor, as a finger on the screen would.
     */
    public void tap(Actor actor) {
        fit();
        // Converts the actor's centre to screen coordinates and truncates them to ints for the
        // touch events.
        Vector2 point = actor.localToScreenCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        processor.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        processor.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
    }

    /**
     * Holds a finger on the UI actor at the given share of its size for the time.
     */
    public void press(Actor actor, float shareX, float time) {
        fit();
        // shareX picks the horizontal point, for example 0.9 is 90% of the width from the left,
        // and the height is always the middle.
        Vector2 point = actor.localToScreenCoordinates(new Vector2(actor.getWidth() * shareX, actor.getHeight() / 2));
        processor.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        seconds(time);
        processor.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
    }

    /**
     * Sizes the screen to the window and draws a frame, which leaves the camera in its UI state
     * as after any frame.
     */
    private void fit() {
        // Called before every coordinate conversion, so the stage maps points for the same 960×540
        // size.
        game.resize(960, 540);
        frames(1);
    }

    /**
     * Drags a finger across the UI from one X to another, at height y.
     */
    public void drag(int fromX, int toX, int y) {
        fit();
        Vector2 point = screen().stage.stageToScreenCoordinates(new Vector2(fromX, y));
        processor.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        // Moves in 20 steps with integer division and one frame per step. For 800→100, step 1
        // gives 800 + (-700 × 1) / 20 = 765, and step 20 ends exactly at 100.
        for (int step = 1; step <= 20; step++) {
            point = screen().stage.stageToScreenCoordinates(new Vector2(fromX + (toX - fromX) * step / 20, y));
            processor.touchDragged((int) point.x, (int) point.y, 0);
            frames(1);
        }
        processor.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
    }

    public void tap(Class<?> listenerType) {
        // If no shown actor carries such a listener, withListener returns null and tap fails with
        // a NullPointerException.
        tap(withListener(screen().stage.getRoot(), listenerType));
    }

    /**
     * The first UI actor of the type, searched depth first.
     */
    public <T extends Actor> T find(Class<T> type) {
        // Unlike withListener, this search includes hidden actors.
        return find(screen().stage.getRoot(), type);
    }

    /**
     * The first shown UI actor with a listener of the type.
     */
    static Actor withListener(Group group, Class<?> listenerType) {
        for (Actor child : group.getChildren()) {
            // A hidden actor is skipped together with its whole subtree.
            if (!child.isVisible())
                continue;
            // An actor's own listeners are checked before its children, so the outermost match
            // wins.
            for (Object listener : child.getListeners())
                if (listenerType.isInstance(listener))
                    return child;
            if (child instanceof Group) {
                Actor found = withListener((Group) child, listenerType);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends Actor> T find(Group group, Class<T> type) {
        // Only the children are tested, never the group passed in. Each child is checked before
        // its subtree is searched.
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child))
                return (T) child;
            if (child instanceof Group) {
                T found = find((Group) child, type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Override
    public void trackEvent(String eventName) {
        tracked.add(eventName);
    }

    @Override
    public void onPlatformEvent(int msgId) {
        events.add(msgId);
    }
}
