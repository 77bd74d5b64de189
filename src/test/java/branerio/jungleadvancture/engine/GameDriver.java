package branerio.jungleadvancture.engine;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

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

import branerio.jungleadvancture.screens.JungleGame;
import branerio.jungleadvancture.screens.PlatformCallbacks;

/**
 * Runs the real JungleGame headless, with a mocked GL whose shaders compile and an input that
 * hands its processor to the test. Frames advance by 1/60 s.
 */
public class GameDriver implements PlatformCallbacks {
    public static final float DT = 1 / 60f;
    private static HeadlessApplication application;

    public final List<String> tracked = new ArrayList<>();
    public final List<Integer> events = new ArrayList<>();
    public JungleGame game;
    private InputProcessor processor;

    public GameDriver() {
        if (application == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.preferencesDirectory = "target/prefs-" + System.nanoTime() + "/";
            application = new HeadlessApplication(new ApplicationAdapter() {}, config);
        }
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        Input input = mock(Input.class);
        doAnswer(call -> processor = call.getArgument(0)).when(input).setInputProcessor(any());
        Gdx.input = input;

        game = new JungleGame(this);
        game.create();
        game.resize(960, 540);
        while (game.getScreen() == null)
            game.render();
    }

    public BaseScreen screen() {
        return (BaseScreen) game.getScreen();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++)
            game.getScreen().render(DT);
    }

    public void seconds(float time) {
        frames(Math.round(time / DT));
    }

    public void key(int keycode) {
        processor.keyDown(keycode);
        processor.keyUp(keycode);
    }

    /**
     * Presses and releases at the centre of a UI actor, as a finger on the screen would.
     */
    public void tap(Actor actor) {
        Vector2 point = actor.localToScreenCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        processor.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        processor.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
    }

    /**
     * The first UI actor of the type, searched depth first.
     */
    public <T extends Actor> T find(Class<T> type) {
        return find(screen().stage.getRoot(), type);
    }

    @SuppressWarnings("unchecked")
    static <T extends Actor> T find(Group group, Class<T> type) {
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
