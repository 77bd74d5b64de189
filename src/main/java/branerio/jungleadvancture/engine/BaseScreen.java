/*
 * Builds the camera, sprite batch and three fit viewports a screen shares, and gives helpers to
 * place, centre and stretch actors in the UI world size. render clears the display, acts and draws
 * the UI stage, then counts down the events queued by scheduleEvent and passes each expired name
 * to onEvent. The virtual size must be set before construction, and resize has to reach all three
 * viewports, which share the one camera.
 */
package branerio.jungleadvancture.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.viewport.FitViewport;

import branerio.jungleadvancture.LevelListener;

/**
 * Screen laid out in the virtual size. Three stages draw through one camera: background, the
 * world actors in foreground, and the UI in stage. Keys go to the screen, touches to the UI stage.
 * Named events wait for their delay and then reach onEvent; action codes go to the listener.
 */
public class BaseScreen extends InputAdapter implements Screen {
    /**
     * Static and shared by all screens; these are zero until setVirtualSize runs, and a screen
     * built before that gets a zero-sized camera and viewports.
     */
    public static float VIRTUAL_WIDTH, VIRTUAL_HEIGHT;
    public static float PAGE_WIDTH, PAGE_HEIGHT;

    protected OrthographicCamera camera;
    protected Stage background;
    protected Stage foreground;
    protected Stage stage;

    private Batch batch;
    private LevelListener listener;
    private Array<String> eventNames = new Array<String>();
    private FloatArray eventDelays = new FloatArray();

    /**
     * Must run before the first screen is built; a page of a pager fills the screen.
     */
    public static void setVirtualSize(int width, int height) {
        VIRTUAL_WIDTH = PAGE_WIDTH = width;
        VIRTUAL_HEIGHT = PAGE_HEIGHT = height;
    }

    public BaseScreen() {
        // Centring the camera on half the virtual size puts world point 0,0 at the view's
        // bottom-left corner; with 960x540 the camera sits at 480,270.
        camera = new OrthographicCamera(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
        camera.position.set(VIRTUAL_WIDTH / 2, VIRTUAL_HEIGHT / 2, 0);
        batch = new SpriteBatch();
        // All three stages use this one batch and camera, so they draw in the same view; a Stage
        // given a batch does not dispose it, so dispose frees the batch separately.
        background = new Stage(new FitViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT, camera), batch);
        foreground = new Stage(new FitViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT, camera), batch);
        stage = new Stage(new FitViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT, camera), batch);
    }

    public void setListener(LevelListener listener) {
        this.listener = listener;
    }

    /**
     * Dropped silently while no listener is set.
     */
    public void requestScreen(int action) {
        if (listener != null)
            listener.onAction(action);
    }

    /**
     * Names and delays sit in two parallel arrays at the same index; duplicate names are kept, and
     * a delay of zero or less fires on the next afterUpdate.
     */
    public void scheduleEvent(String name, float delay) {
        eventNames.add(name);
        eventDelays.add(delay);
    }

    protected void onEvent(String name) {
    }

    /**
     * Runs every frame, paused or not, and delivers the events whose delay has run out.
     */
    protected void afterUpdate(float dt) {
        // Example: delays 0.5 and 0.1 with dt 0.2 become 0.3 and -0.1, so only the second fires.
        // onEvent may schedule more events; they are appended and counted down in this same pass.
        for (int i = 0; i < eventDelays.size; i++) {
            eventDelays.items[i] -= dt;
            if (eventDelays.items[i] <= 0) {
                eventDelays.removeIndex(i);
                // Removing the same index from both arrays keeps them aligned, and i-- revisits
                // the slot that the next entry has shifted into.
                onEvent(eventNames.removeIndex(i--));
            }
        }
    }

    protected void prepare(float dt) {
    }

    public void addActor(Actor actor) {
        foreground.addActor(actor);
    }

    public void detach(Actor actor) {
        actor.remove();
    }

    public void addToStage(Actor actor) {
        stage.addActor(actor);
    }

    /**
     * Puts a UI actor on the stage, in the middle of the screen when centred is set.
     */
    protected void addToStage(Actor actor, boolean centred) {
        addToStage(actor);
        if (centred)
            centerOnScreen(actor);
    }

    public float getWorldWidth() {
        return stage.getViewport().getWorldWidth();
    }

    public float getWorldHeight() {
        return stage.getViewport().getWorldHeight();
    }

    /**
     * Centres horizontally and keeps Y.
     */
    protected void centerActor(Actor actor) {
        actor.setX((getWorldWidth() - actor.getWidth()) / 2);
    }

    /**
     * Centres on the screen.
     */
    protected void centerOnScreen(Actor actor) {
        actor.setPosition((getWorldWidth() - actor.getWidth()) / 2, (getWorldHeight() - actor.getHeight()) / 2);
    }

    /**
     * Stretches to the UI world size; a false flag leaves that dimension as it is.
     */
    protected void fitToScreen(Image image, boolean fitWidth, boolean fitHeight) {
        if (fitWidth)
            image.setWidth(getWorldWidth());
        if (fitHeight)
            image.setHeight(getWorldHeight());
    }

    protected void addLayer(Image image, boolean fitWidth, boolean fitHeight) {
        fitToScreen(image, fitWidth, fitHeight);
        background.addActor(image);
    }

    /**
     * Lays the cells out in the size the table already has.
     */
    protected void layoutTable(Table table) {
        // validate lays the table out only when it is flagged as needing layout.
        table.validate();
    }

    /**
     * The UI Y at which a world Y shows.
     */
    protected float worldToUiY(float worldY) {
        // Takes the offset from the camera centre, shrinks it by the zoom and measures it from the
        // middle of the view; with camera y 400, zoom 2 and height 540, world y 500 gives 50 + 270
        // = 320.
        return (worldY - camera.position.y) / camera.zoom + camera.viewportHeight / 2;
    }

    public void drawPaused(float dt) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Background and foreground are neither acted nor drawn here.
        stage.act(dt);
        stage.draw();
    }

    @Override
    public void render(float dt) {
        drawPaused(dt);
        afterUpdate(dt);
    }

    @Override
    public void show() {
        // The screen comes first, so its key and touch handlers see each event before the UI
        // stage; an InputAdapter method that returns true keeps that event from the stage.
        Gdx.input.setInputProcessor(new InputMultiplexer(this, stage));
    }

    @Override
    public void resize(int width, int height) {
        // Each update recomputes the shared camera's viewport from the same virtual size, so the
        // three calls agree.
        background.getViewport().update(width, height);
        foreground.getViewport().update(width, height);
        stage.getViewport().update(width, height);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        // Each stage is disposed, then the batch they share, which none of them owns.
        background.dispose();
        foreground.dispose();
        stage.dispose();
        batch.dispose();
    }
}
