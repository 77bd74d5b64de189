/*
 * Builds one playable level from a Tiled map and then runs it. The constructor lets subclasses
 * fill in the level id, map path, backdrop and coin target through initLevel, reads the player's
 * saved jewels, and parses every map layer into blocks, pickups, enemies and hazards. It then lays
 * out the HUD strip and the touch controls and hides them, so a scheduled event can slide them in.
 * During play, prepare reads input and picks up coins. The two-actor interact routes each
 * collision to a handler, which updates the counters and the finish gate. Level flow runs on named
 * events from scheduleEvent, handled in onEvent, and on numbered requestScreen calls, and
 * gameState switches from 1 to 2 once the finish is reached.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.objects.EllipseMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Ellipse;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.viewport.Viewport;

import branerio.jungleadvancture.ActionHandler;
import branerio.jungleadvancture.engine.BaseScreen;
import branerio.jungleadvancture.screens.JungleGame;
import branerio.jungleadvancture.controls.Joystick;
import branerio.jungleadvancture.controls.PressButton;
import branerio.jungleadvancture.enemies.ArmoredEnemy;
import branerio.jungleadvancture.enemies.BasicEnemy;
import branerio.jungleadvancture.enemies.ChaserEnemy;
import branerio.jungleadvancture.enemies.Enemy;
import branerio.jungleadvancture.enemies.HeavyEnemy;
import branerio.jungleadvancture.enemies.KungfuEnemy;
import branerio.jungleadvancture.engine.game.actors.hud.CoinCounter;
import branerio.jungleadvancture.engine.game.actors.hud.FruitCounter;
import branerio.jungleadvancture.engine.game.actors.hud.HealthBar;
import branerio.jungleadvancture.engine.game.actors.hud.JewelRack;
import branerio.jungleadvancture.engine.game.actors.hud.LevelBadge;
import branerio.jungleadvancture.engine.maps.TileLayerImage;
import branerio.jungleadvancture.engine.world.BaseActor;
import branerio.jungleadvancture.engine.world.World;

public class Level extends World
{

    /**
     * Map size in tiles, read from the map's width and height properties in loadMap. mapTilesHigh
     * also flips the world y into a tile row for the placement log lines.
     */
    private Integer mapTilesWide,mapTilesHigh;
    /**
     * Counts the map's coins plus the coins carried by enemies. It is the denominator of the score
     * in saveProgress.
     */
    private int totalCoins;
    /**
     * Counts every jewel slot in the map, both placed jewels and enemies that carry one, including
     * jewels the player already owns.
     */
    private int totalJewels;
    private DialogView dialogView;
    private BubbleGroup bubbleGroup;
    private MessageScreen subLevel;


    /**
     * Coins still on the ground. Each frame, prepare tests them against the hero; coins from
     * defeated enemies join the list through addCoinSprite.
     */
    private Array coinsList;

    /**
     * Set by showSignView and detached in closeSignView.
     */
    SignView signView=null;
    private InteractiveObject activeHelper;
    private Sign currentSign;
    /**
     * Keyboard state, set in keyDown and cleared in keyUp. updateControls ORs each flag with the
     * matching touch control.
     */
    private boolean jumpHeld,leftHeld,rightHeld,fireHeld;

    // actionhandlers
    private ActionHandler actionHandler;


    /**
     * Jewel kinds picked up in this run. saveProgress merges the previously saved ones into it
     * before saving.
     */
    private Array takenJewels=new Array();

    protected FinishLine finishGate;
    /**
     * coinsCollected is compared with coinsRequired to unlock the finish gate. fruitCount is the
     * fruit the hero can throw.
     */
    protected int coinsCollected=0;
    protected int fruitCount=0;
    protected int coinsRequired;

    /**
     * Jewel kinds already saved for this level. Jewels of these kinds are not spawned again, and
     * enemies do not carry them.
     */
    private Array levelJewels=new Array();

    // other stuff
    private float elapsedTime;
    private PauseDialog pauseDialog;
    protected Hero hero;

    /**
     * World size in units (tiles times tile size) and the tile size in units. These are filled in
     * loadMap before any object is placed.
     */
    private int mapWidth,mapHeight,tileWidth,tileHeight;
    private TiledMap tileMap;

    // spawned items
    private Pool coinPool;
    /**
     * fruitPool hands out the Fruit actors thrown by the hero (takeFruit casts what it obtains),
     * and smokePool hands out the Smoke puffs used in bursts.
     */
    private Pool fruitBubblePool;
    private Pool fruitPool;
    private Pool smokePool;

    /**
     * The right boundary wall, kept so onFinishReached can remove it.
     */
    private BaseActor rightWall;
    /**
     * 1 while the level is played, 2 after the finish is reached. prepare, pause and
     * onFinishReached check this value.
     */
    int gameState=1;


    // huds
    private Group hudBar;
    private CoinCounter coinCounter;
    private FruitCounter fruitCounter;
    private float hudBarShownY;
    private HealthBar healthBar;

    protected Image backdrop;
    protected String mapPath;
    protected int levelId;
    private LevelBadge levelBadge;
    private ImageButton exitButton;
    protected JewelRack jewelRack;
    private ImageButton readButton;
    private ImageButton talkButton;

    // controls
    private Group controls;
    private Joystick joystick;
    private PressButton jumpButton;
    private Image fruitDot;
    private PressButton fruitButton;

    public Level()
    {
        coinsList=new Array();
        actionHandler= new HeroEventListener(this);
        elapsedTime=0;

        /* Actor pooling */
        coinPool=new CoinPool(this);
        fruitBubblePool=new FruitBubblePool(this);
        fruitPool=new EnemyPool(this);
        smokePool=new GemPool(this);

        totalJewels=0;

        // initialize level
        initLevel();
        // Every actor of this level falls at this rate.
        gravity.y=-1600;
        // initLevel runs before this check, so the level id must be set by then, or construction
        // stops with an Error. mapPath and backdrop are read later in loadMap, so they have the
        // same requirement.
        if (levelId==0)
        {
            throw new Error("Level ID not defined yet");
        }
        // Jewels are loaded before the map because placeJewel and placeEnemy consult levelJewels
        // while objects are parsed.
        loadJewels();
        loadMap();

        // mapWidth and mapHeight only exist after loadMap, which also creates the hero that the
        // viewport follows next.
        viewport.setBounds(new Rectangle(0,0,mapWidth,mapHeight)); // world bounds

        viewport.follow(hero);

        // place camera above the hero
        viewport.setPosition(hero.getX(),hero.getY()+100);


       hero.enableMoves();

        // hero handler action
        hero.addListener(actionHandler);


        // add coin counter
       hudBar=new Group();
       // The HUD strip spans the full world width so the exit button can be right-aligned inside
       // it.
       hudBar.setWidth(getWorldWidth());
       addToStage(hudBar);


        Gdx.app.log("Level","totalJewels : "+totalJewels);


       coinCounter=new CoinCounter();
       hudBar.addActor(coinCounter);
       coinCounter.setY(0);
       coinCounter.setX(4);

       // The HUD strip is anchored so the counters sit at the top of the screen. hudBarShownY keeps
       // this shown position for setPanelsVisible.
       hudBar.setY(getWorldHeight()-coinCounter.getHeight());
       hudBarShownY=hudBar.getY();

       // The fruit counter starts 10 units before the coin counter's right edge, so the two
       // slightly overlap.
       fruitCounter=new FruitCounter();
       hudBar.addActor(fruitCounter);
       fruitCounter.setY(coinCounter.getY());
       fruitCounter.setX(coinCounter.getX()+coinCounter.getWidth()-10);
       fruitCounter.setCount(fruitCount);


       // health bar
       healthBar=new HealthBar();
       hudBar.addActor(healthBar);
       // The health bar sits 32 units (4 + 4*7) right of the fruit counter's right edge. For
       // example, a counter ending at x 150 puts the bar at 182.
       healthBar.setX(fruitCounter.getX()+fruitCounter.getWidth()+4+4*7);
       healthBar.setY(14);

       // update health bar
        refreshHud();

        // level badge
        levelBadge=new LevelBadge();
        hudBar.addActor(levelBadge);
        levelBadge.setY(coinCounter.getY());
        // The badge sits 27 units right of the health bar.
        levelBadge.setX(healthBar.getX()+healthBar.getWidth()+27);
        levelBadge.setLevel(levelId);

       // oxygen bar
       bubbleGroup=new BubbleGroup();
       // The oxygen bubbles stay hidden until prepare finds the hero in water, and prepare then
       // sets their y each frame.
       centerOnScreen(bubbleGroup);
       addToStage(bubbleGroup);
       bubbleGroup.setVisible(false);

       // add exit button
       exitButton=new ImageButton(new TextureRegionDrawable(JungleGame.atlas.findRegion("exit_btn")));
       hudBar.addActor(exitButton);
       exitButton.setY(-20);
       exitButton.setX(getWorldWidth()-exitButton.getWidth()-3);
       exitButton.addListener(new HoldListener(this));

       // add jewel rack
       jewelRack=new JewelRack();
       hudBar.addActor(jewelRack);
       jewelRack.setY(coinCounter.getY());
       // The rack ends under the exit button, overlapping it by a third of the button's height.
       jewelRack.setX(exitButton.getX()-jewelRack.getWidth()+(exitButton.getHeight()/3f));
       // In scene2d, adding an actor that is already a child moves it to the end of the child
       // list. The exit button is therefore drawn over the overlapping rack.
       hudBar.addActor(exitButton); // bring to front



       // load player completed jewels
       for (Object o : levelJewels)
       {
           // The false flag is passed for jewels restored from the save, whereas collectJewel uses
           // the one-argument form for jewels taken now.
           jewelRack.setJewel((Integer)o,false);
       }

       // read
       readButton=new ImageButton(new TextureRegionDrawable(JungleGame.atlas.findRegion("read")),new TextureRegionDrawable(JungleGame.atlas.findRegion("read_down")));
       readButton.setVisible(false);
       addToStage(readButton);
       addToStage(readButton,true);
       readButton.addListener(new PauseListener(this));

        // talk
        talkButton=new ImageButton(new TextureRegionDrawable(JungleGame.atlas.findRegion("talk")),new TextureRegionDrawable(JungleGame.atlas.findRegion("talk_down")));
        talkButton.setVisible(false);
        addToStage(talkButton);
        addToStage(talkButton,true);
        talkButton.addListener(new SettingsListener(this));

        // setup camera zoom
        viewport.setZoom(1.4f);


        // create on screen controls
        controls=new Group();
        controls.setWidth(getWorldWidth());
        addToStage(controls);

        // A physical size of 10 mm, converted to world units, so the touch controls have about the
        // same size on screens of different density.
        float size= mmToWorldUnits(10);


        joystick=new Joystick(size);
        controls.addActor(joystick);
        joystick.setPosition(15,15);

        // jump button
        jumpButton = new PressButton(new Image(JungleGame.atlas.findRegion("jump_btn")), new Image(JungleGame.atlas.findRegion("jump_btn_down")),size );
        controls.addActor(jumpButton);
        jumpButton.setSize(joystick.getHeight(),joystick.getHeight());
        // The jump button is one button width in from the right edge, with its right edge one
        // width from the screen edge, and 3 units lower than the joystick.
        jumpButton.setX(getWorldWidth()-2*jumpButton.getWidth());
        jumpButton.setY(joystick.getY()-3);

        // fruits button
        fruitDot=new Image(JungleGame.atlas.findRegion("fruit_dot"));
        fruitButton= new PressButton(new Image(JungleGame.atlas.findRegion("fruit_btn")),new Image(JungleGame.atlas.findRegion("fruit_btn_down")),size);
        controls.addActor(fruitDot);
        controls.addActor(fruitButton);
        fruitDot.setSize(joystick.getHeight(),joystick.getHeight());
        fruitButton.setSize(joystick.getHeight(),joystick.getHeight());
        // The fruit slot sits above the jump button, 8% of the jump button's height higher, and an
        // eighth of a button width in from the right edge. The fruit button shares this position,
        // and updateFruitButton shows either the button or the placeholder dot.
        fruitDot.setX(getWorldWidth()-fruitButton.getWidth()-fruitButton.getWidth()/8f);
        fruitDot.setY(jumpButton.getY()+jumpButton.getHeight()+.08f*jumpButton.getHeight());
        fruitButton.setPosition(fruitDot.getX(),fruitDot.getY());
        fruitButton.setVisible(false);


        // The whole control group is hidden while JungleGame.musicEnabled is false.
        if (!JungleGame.musicEnabled)
         controls.setVisible(false);


        // The panels are first placed off-screen without animation. The show_panels event one
        // second later slides them in through setPanelsVisible. hudBarShownY is captured before
        // this move.
        setPanelsHidden(false);
        scheduleEvent("show_panels",1); // show panels

        // update controls
        updateFruitButton();

        // update hud
        refreshHud();

        // A level with no coin requirement opens its gate at once, because collectCoin is the only
        // other place that unlocks it.
        if (coinsRequired==0 && !finishGate.isPassed())
        {
            finishGate.unlock();
            Gdx.app.log("Level","finish gate opened");
        }


    }

    /**
     * Fades to black and then restarts. The fade and the scheduled restart_level event both take
     * 0.5 s, so the restart fires as the screen turns fully black.
     */
    final void flashRestart()
    {

        // schedule the level restart
        scheduleEvent("restart_level",0.5f);


        // fade the screen to black
        Pixmap pix = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
        // A 2x2 opaque black pixmap becomes a texture, stretched over the whole world area. Its
        // alpha starts at 0 and is animated up to 1.
        pix.setColor(0f,0f,0f,1f);
        pix.fillRectangle(0, 0, 2, 2);
        Image fo=new Image(new Texture(pix));
        fo.setSize(getWorldWidth(), getWorldHeight());
        // The pixmap is only needed to build the texture, which holds its own copy of the pixels.
        pix.dispose();
        fo.setColor(1,1,1,0f);
        addToStage(fo);
        fo.addAction(Actions.alpha(1f,0.5f));

    }

    /**
     * Leaves the paused state. The pause dialog is removed and cleared, so the next animated pause
     * builds a new one.
     */
    final void resumeLevel()
    {
        reset();
        if(pauseDialog!=null)
        {
            pauseDialog.remove();
            pauseDialog=null;
        }
        requestScreen(7);
    }



    /**
     * Opens the text of the sign the hero last stood at and pauses the world until closeSignView
     * is called.
     */
    final void showSignView()
    {
        pauseIndefinitely();
        // currentSign is set only when the hero reaches an open sign in interact.
        signView=new SignView(currentSign,new RestartHandler(this));
        signView.setSize(getWorldWidth(),getWorldHeight());
        signView.build();
        addToStage(signView);
        requestScreen(8);
    }

    /**
     * Opens the dialog of the helper stored by activateHelper and hides the talk button while the
     * dialog is up. dismissTalk reverses this.
     */
    final void showTalkDialog()
    {
        pauseIndefinitely();
        talkButton.setVisible(false);
        dialogView= new DialogView(activeHelper,getWorldWidth(),getWorldHeight(),new UpdateHandler(this));
        addToStage(dialogView);
        requestScreen(10);
    }

    /**
     * Update hud data
     */
    private void refreshHud()
    {
        // Reads the hero's current health ratio into the bar. Callers run this after every change
        // to the hero's health.
        healthBar.setRatio(hero.getHealthRatio());
    }

    /**
     * Syncs the fruit counter and swaps the fruit button with its placeholder dot. For example, 0
     * fruit shows the dot, and 1 or more shows the button.
     */
    private void updateFruitButton()
    {
        fruitCounter.setCount(fruitCount);
        if (fruitCount>0)
        {
            fruitButton.setVisible(true);
            fruitDot.setVisible(false);
        }

        else
        {
            fruitButton.setVisible(false);
            fruitDot.setVisible(true);
        }
    }


    /* Level Related - Map parsing */

    // add objects from tile map
    private void parseObjects(MapObjects objects )
    {
        // Each object's optional id property is converted to an int through its string form.
        // Objects without an id get 0, which is passed to placeSign and placeHelper.
        for(MapObject object :objects )
        {
            int id=0;
            if (object.getProperties().get("id")!=null)
            id=Integer.valueOf( object.getProperties().get("id")+"");

            // define size & position
            if(object.getClass()== RectangleMapObject.class)
            {
                // Objects are matched by their exact class, so only plain rectangle and ellipse
                // objects are placed. The name then picks the handler, and unnamed rectangles
                // become solid blocks.
                Rectangle rect = ((RectangleMapObject) object).getRectangle();

                // parse objects
                if(object.getName()==null)
                    placeBlock(rect);

                else if (object.getName().equals("hero"))
                    placeHero(rect);

                else if (object.getName().equals("coin"))
                {
                    // Map coins add to totalCoins here, and coins carried by enemies are added in
                    // placeEnemy.
                    placeCoin(rect);
                    totalCoins++;
                }

                else if (object.getName().equals("enemy"))
                    placeEnemy(rect,object);

                else if (object.getName().equals("food_source"))
                    placeFoodSource(rect);

                else if (object.getName().equals("sign"))
                    placeSign(rect,id);

                else if (object.getName().equals("water"))
                    placeWater(rect);

                else if (object.getName().equals("jewel"))
                {
                    boolean floating;
                    // A jewel floats only when its floating property parses to 1, for example "1".
                    // A missing property means it sits under gravity. The type property must be
                    // present and numeric.
                    floating=(object.getProperties().get("floating")!=null) && (Integer.valueOf((String) object.getProperties().get("floating"))==1);
                    placeJewel(rect,Integer.valueOf((String) object.getProperties().get("type")),floating);
                }

                else if (object.getName().equals("finish"))
                    placeFinish(rect);

                else if (object.getName().equals("helper"))
                    placeHelper(rect,(String) object.getProperties().get("type"),id);

                else if (object.getName().equals("fire"))
                    placeFire(rect);

                else if (object.getName().equals("hole"))
                    placeHole(rect);


                else if (object.getName().equals("gai"))
                    placeGai(rect);

                else if (object.getName().equals("elevator"))
                    placeElevator(rect,object);

                else
                placeOther(rect, object); // unknown objects are left to subclasses

            }
            else if(object.getClass()== EllipseMapObject.class )
            {
                // Ellipses are only used for fruit sources, and ellipses with any other name are
                // ignored.
                Ellipse ellipse=((EllipseMapObject) object).getEllipse();

                // The name check comes first because unnamed ellipses have a null name.
                if (object.getName()!=null && object.getName().equals("fruit_source"))
                    placeFruitSource(ellipse);
            }
        }

    }
    /* Spawn items */

    // hook for subclasses to place custom map objects
    protected void placeOther(Rectangle rect, MapObject object)
    {

    }

    // place fruit source
    private void placeFruitSource(Ellipse ellipse)
    {
        // The ellipse's stored x and y mark its corner, so the centre is computed. Half the width
        // serves as the bunch's radius.
        float x=ellipse.x+ellipse.width/2,y=ellipse.y+ellipse.height/2;

        FruitBunch bunch=new FruitBunch(ellipse.width/2);
        bunch.setPosition(x,y);
        addActor(bunch);
    }

    // place coin item
    private void placeCoin(Rectangle rect)
    {
        // Coins are centred on their rectangle, like every placement here, and tracked in
        // coinsList for pickup.
        CoinSprite coin=new CoinSprite(this);
        coin.setPosition(rect.x+rect.width/2,rect.y+rect.height/2);
        addCoinSprite(coin);
    }


    /**
     * Every jewel object counts toward totalJewels, but a kind already in levelJewels is only
     * logged and not spawned.
     */
    private void placeJewel(Rectangle rect, int type,boolean floating)
    {
        totalJewels++;
        // With identity false, libGDX Array.contains compares with equals, so the auto-boxed type
        // matches a saved Integer by value.
        if (levelJewels.contains(type,false))
        {
            // The log gives tile coordinates with the row counted from the top. For example, a
            // centre y of 48 with 32-unit tiles in a 20-row map gives row 20 - 1.5 = 18.5.
            Gdx.app.log("Level","[taken] put jewel at "+(rect.x + rect.width/2)/tileWidth+" "+(mapTilesHigh-(rect.y + rect.height/2)/tileHeight));
        }
        else
        {
            Jewel jewel=new Jewel(type);
            if (floating)
            {
                jewel.ignoreGravity=true;
                jewel.pulsing=true;
            }
            addActor(jewel);
            jewel.setPosition(rect.x+rect.width/2,rect.y+rect.height/2);
            Gdx.app.log("Level","put jewel at "+jewel.getX()/tileWidth+" "+(mapTilesHigh-jewel.getY()/tileHeight));
        }

    }

    /**
     * Only the helper types kungfu and child are accepted, and any other type stops loading with
     * an Error.
     */
    private void placeHelper(Rectangle rect,String type,int id)
    {
        InteractiveObject helper=null;
        if (type.equals("kungfu"))
        {
           helper = new FrameSetup();
        }
        else if (type.equals("child"))
        {
           helper = new ChildHelper();
        }


        if (helper==null)
        {
            throw  new Error("HELPER NULL");
        }

        // The id from the map object lets a subclass choose the dialogue for this particular
        // helper.
        Array dialogue = findDialogue(helper,id);
        // The base findDialogue returns null, so a helper appears only where a subclass supplies
        // its dialogue.
        if (dialogue!=null)
        {
            helper.setDialogue(dialogue);
            helper.setPosition(rect.x+rect.width/2,rect.y+rect.height/2);
            addActor(helper);
        }

    }

    // hook for subclasses; a helper is only placed when its dialogue is returned
    protected Array findDialogue(InteractiveObject helper,int id)
    {
        return null;
    }

    // scheduled event handler
    @Override
    protected void onEvent(String message)
    {
        // Dispatches the events queued with scheduleEvent. Each string corresponds to a
        // scheduleEvent call in this class.
        if (message.equals("show_panels"))
        {
            setPanelsVisible(true);
        }

        else if (message.equals("finish_level"))
        {
            // Progress is saved before the results dialog is built, so showResults sees
            // takenJewels already merged with the saved jewels.
            saveProgress();  // level successful
            scheduleEvent("show_full_admob",1.8f);
            showResults(); // show level complete dialog
            setFrozen(true);
        }

        else if (message.equals("completed"))
        {
           requestScreen(1);
        }

        else if (message.equals("restart_level"))
        {
            // This unlocks the level locked by hero_die and unfreezes the level frozen by
            // finish_level, so a restart works from either state.
            requestScreen(15);
            setLocked(false);setFrozen(false);
        }

        else if (message.equals("next_level"))
        {
            requestScreen(16);
            setFrozen(false);
        }

        else if (message.equals("hero_die"))
        {
            // On death the failure dialog takes over: the world is paused without limit and
            // locked, so Escape and Back are ignored in keyDown until a restart.
            LevelFailedDialog failedDialog=new LevelFailedDialog(getWorldWidth(),getWorldHeight());
            scheduleEvent("show_full_admob",0.2f);
            addToStage(failedDialog);
            failedDialog.addListener(new MenuDialogListener(this));
            pauseIndefinitely();
            requestScreen(5);
            setLocked(true);
        }

        else if (message.endsWith("show_full_admob"))
        {
            requestScreen(17);
        }

        else if (message.endsWith("show_full_admob_house"))
        {
            scheduleEvent("show_full_admob_house",0.1f);
        }



    }

    // add next level event
    final void flashNextLevel()
    {
        // schedule the next level
        scheduleEvent("next_level",0.5f);


        // fade the screen to black
        Pixmap pix = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
        // The same black fade as in flashRestart, timed to match the 0.5 s next_level event.
        pix.setColor(0f,0f,0f,1f);
        pix.fillRectangle(0, 0, 2, 2);
        Image fo=new Image(new Texture(pix));
        fo.setSize(getWorldWidth(), getWorldHeight());
        pix.dispose();
        fo.setColor(1,1,1,0f);
        addToStage(fo);
        fo.addAction(Actions.alpha(1f,0.5f));
    }



    /**
     * Called when a coin pickup effect ends. The effect goes back to coinPool for reuse by
     * collectCoin and is removed from the world.
     */
    public void onCoinFinished(Coin coin)
    {
        coinPool.free(coin);
        removeActor(coin);
    }

    /**
     * Smoke puffs from releaseFruit and onEnemyDefeated return to smokePool once they finish.
     */
    public void onSmokeFinished(Smoke smoke)
    {
        smokePool.free(smoke);
        removeActor(smoke);
    }

    /**
     * configureSign runs before the sign is sized and added, so a subclass can set its content by
     * id.
     */
    protected void placeSign(Rectangle rect, int id)
    {
        Sign sign = new Sign();
        configureSign(sign,id);
        sign.setSize(rect.width,rect.height);
        addActor(sign);
        sign.setPosition(rect.x+rect.width/2,rect.y+rect.height/2);
    }

    protected void configureSign(Sign sign, int id)
    {

    }

    private void placeFinish(Rectangle rect)
    {
        // The gate's width is cut to whole units.
        finishGate=new FinishLine((int) rect.width);
        finishGate.setPosition(rect.x+rect.width/2,rect.y+rect.height/2);
        addActor(finishGate);
    }

    /**
     * The elevator's start point is its first waypoint. Each waypoint in the pos property is an
     * offset in tiles from that start.
     */
    private void placeElevator(Rectangle rect, MapObject obj)
    {
        ElevatorPlatform elevator = new ElevatorPlatform();
        elevator.setPosition(rect.x+rect.width/2,rect.y+rect.height/2);
        // The elevator is registered as a block, so actors can stand on it.
        addBlock(elevator,false);
        elevator.waypointSpeed=4;
        elevator.addWaypoint(elevator.getX(),elevator.getY());

        // get waypoints from properties, given in tiles relative to the start
        Vector2 mpt=new Vector2();
        if (obj.getProperties().get("pos")!=null)
        {
            // The pos format is space-separated x,y pairs. For example, with 32-unit tiles and a
            // start at (100, 200), "0,3 2,3" adds waypoints (100, 296) and (164, 296).
            String [] poss = (obj.getProperties().get("pos")+"").split(" ");
            for (int i=0;i<poss.length;i++)
            {
                String pos[]=poss[i].split(",");
                mpt.x=Integer.parseInt(pos[0]);
                mpt.y=Integer.parseInt(pos[1]);

                mpt.x=elevator.getX()+mpt.x*tileWidth;
                mpt.y=elevator.getY()+mpt.y*tileHeight;

                elevator.addWaypoint(mpt);
            }
        }
        // Motion begins only after all waypoints are added.
        elevator.start();
    }

    // place an enemy
    private void placeEnemy(Rectangle rect,MapObject obj)
    {
        // The type property is required. The level property defaults to 0 and jewel_type defaults
        // to -1, meaning no jewel.
        int enemyId=Integer.valueOf(((String) obj.getProperties().get("type")));
        int level,jewelType;
        if (obj.getProperties().get("level")!=null )
        level=Integer.valueOf(((String) obj.getProperties().get("level")));
        else
            level=0;

        if (obj.getProperties().get("jewel_type")!=null )
            jewelType=Integer.valueOf(((String) obj.getProperties().get("jewel_type")));
        else
            jewelType=-1;

        // select enemy to create
        Enemy enemy=null;
        // Type 1 picks its class from level 1 to 4. Level 0 or any other level leaves enemy null,
        // and such an object is skipped below.
        if (enemyId==1)
        {
            if (level==1)
               enemy=new BasicEnemy(this);

            else if (level==2)
               enemy=new ChaserEnemy(this);

            else if (level==3)
                enemy=new HeavyEnemy(this);

            else if (level==4)
                enemy=new ArmoredEnemy(this);

        }
        else if (enemyId==2)
        {
            // The optional air_attack property is parsed as a float and passed as the kungfu
            // enemy's leap chance.
            enemy = new KungfuEnemy(this);
            if (obj.getProperties().get("air_attack")!=null )
            {
                ((KungfuEnemy)enemy).setLeapChance(Float.parseFloat((String) obj.getProperties().get("air_attack")));
            }
        }

        // Unknown enemy types only log to stderr and do not stop the level from loading.
        if (enemy==null)
        {
            System.err.println("ENEMY NULL");
            return ;
        }



        // The enemy is added before it receives coins and its position.
        addActor(enemy);

        // Math.random() lies in [0, 1), so the cast gives 0 to 3 coins. These coins are added to
        // totalCoins, which keeps a full score reachable.
        int carriedCoins=(int) (4*Math.random()); // 0 to 3 coins carried by the enemy
        enemy.spawnCoins(carriedCoins);
        totalCoins+=carriedCoins;
        enemy.setPosition(rect.x+rect.width/2,rect.y+rect.height/2);
        if (jewelType!=-1)
        {
            // An enemy only carries a jewel the player does not own yet. totalJewels counts the
            // slot either way.
            if (!levelJewels.contains(jewelType,false))
            {
                enemy.setJewelType(jewelType);

                Gdx.app.log("Level","enemy at "+enemy.getX()/tileWidth+" "+(mapTilesHigh-enemy.getY()/tileHeight)+" bring Jewel");

            }

            else {
                Gdx.app.log("Level","[taken] enemy at "+enemy.getX()/tileWidth+" "+(mapTilesHigh-enemy.getY()/tileHeight)+" bring Jewel");
            }
            totalJewels++;

        }

    }

    // place fire source (bon fire)
    private void placeFire(Rectangle rect)
    {
        // The fire area is given the rectangle's size. handleFireAreaEnemy uses its left and right
        // edges and its centre.
        FireArea fire=new FireArea(rect.width,rect.height);
        fire.setPosition(rect.x+rect.width/2,rect.y+rect.height/2);

        addActor(fire);
    }

    // place food item
    private void placeFoodSource(Rectangle rect)
    {
        // Food is added first and positioned afterwards. eatFood later hides it and heals the
        // hero.
        FoodPickup food=new FoodPickup();
        addActor(food);

        food.setPosition(rect.x+rect.width/2,rect.y+rect.height/2);
    }

    // place hole (pit)
    private void placeHole(Rectangle rect)
    {
        // The hole becomes a hazard area of the rectangle's size, and touching it calls
        // hero.onPitHit.
        HazardZone hole=new HazardZone(rect.width,rect.height);
        hole.setPosition(rect.x+rect.width/2,rect.y+rect.height/2);
        addActor(hole);
    }

    private void placeGai(Rectangle rect)
    {
        // A plain sized actor stands for this object. Touching it calls hero.onGaiHit.
        SizedActor gai=new SizedActor(rect.width,rect.height);
        gai.setPosition(rect.x+rect.width/2,rect.y+rect.height/2);
        addActor(gai);
    }



    // removes coin sprite from the level and from the tracked coins
    private void removeCoin(CoinSprite coin)
    {
        // The coin must leave both the stage and coinsList, or prepare would keep testing it.
        removeActor(coin);
        coinsList.removeValue(coin,true);
    }

    // place hero
    private void placeHero(Rectangle rect)
    {
        hero=new Hero(this);
        hero.setPosition(rect.x+rect.width/2,rect.y+rect.height/2);

        addActor(hero);

    }

    /**
     * Collects a coin once. It marks and removes the coin, plays a pooled effect, bumps the
     * counter and can unlock the gate.
     */
    private void collectCoin(CoinSprite coin)
    {
        // Both the pickup loop in prepare and interact can reach a coin in the same frame.
        if (coin.collected)
            return;
        coin.collected=true;
        removeCoin(coin);


        // play coin fx
        Coin effect=(Coin) coinPool.obtain();
        // The pooled effect starts where the collected coin was.
        effect.setPosition(coin.getX(),coin.getY());

        addActor(effect);
        coinsCollected++;
        coinCounter.setCount(coinsCollected);

        // The gate opens on the coin that reaches the target. For example, with coinsRequired 10,
        // the 10th coin unlocks it, and later coins only count.
        if (coinsCollected>=coinsRequired &&!finishGate.isPassed() )
        {
            finishGate.unlock();
            Gdx.app.log("Level","finish gate opened");
        }
        // play sfx
        JungleGame.audio.playSound("coin");

    }

    /**
     * Moves the HUD 20 units above the top edge and the controls below the bottom. For example, a
     * 60-unit joystick at y 15 puts the controls at y -135. The animated form takes 0.4 s.
     */
    private void setPanelsHidden(boolean animated)
    {
        if (animated)
        {
            hudBar.addAction(Actions.moveTo(hudBar.getX(),getWorldHeight()+20,0.4f,Interpolation.fade));
            controls.addAction(Actions.moveTo(hudBar.getX(),-2*joystick.getHeight()-joystick.getY(),0.4f,Interpolation.fade));

        }
        else
        {
            hudBar.setY(getWorldHeight()+20);
            controls.setY(-2*joystick.getHeight()-joystick.getY());
        }
    }

    /**
     * Brings the HUD back to its saved y and the controls back to y 0, the reverse of
     * setPanelsHidden.
     */
    private void setPanelsVisible(boolean animated)
    {
        if (animated)
        {
            hudBar.addAction(Actions.moveTo(hudBar.getX(),hudBarShownY,0.4f,Interpolation.fade));
            controls.addAction(Actions.moveTo(hudBar.getX(),0,0.4f,Interpolation.fade));

        }
        else
        {
            hudBar.setY(hudBarShownY);
            controls.setY(0);
        }
    }

    // place block
    private void placeBlock(Rectangle rect)
    {
        // The block takes the rectangle's size and centre and becomes solid terrain through
        // addBlock.
        BaseActor block=new BaseActor();
        block.setSize(rect.width,rect.height);
        block.setPosition(rect.x+rect.width/2,rect.y+rect.height/2);
        addBlock(block,true);
    }

    // place water
    private void placeWater(Rectangle rect)
    {
        // build is called after the water is sized and positioned and before it is added to the
        // world.
        Water water=new Water(rect.width,rect.height);
        water.setPosition(rect.x+rect.width/2,rect.y+rect.height/2);
        water.build();
        addActor(water);
    }

    /**
     * The black fade used for leaving to the level list. The completed event, 0.5 s later, calls
     * requestScreen(1).
     */
    final void fadeToLevelList()
    {
        scheduleEvent("completed",0.5f);


        // fade the screen to black
        Pixmap pix = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
        pix.setColor(0f,0f,0f,1f);
        pix.fillRectangle(0, 0, 2, 2);
        Image fo=new Image(new Texture(pix));
        fo.setSize(getWorldWidth(), getWorldHeight());
        pix.dispose();
        fo.setColor(1,1,1,0f);
        addToStage(fo);
        fo.addAction(Actions.alpha(1f,0.5f));
    }

    // setup level map
    private void loadMap()
    {
        // load backdrop first
        addLayer(backdrop,true,true);


        // load coin frames
        CoinSprite.attach(this);

        // Tile textures get mipmaps with a mipmap-aware minifying filter and linear magnification,
        // which suits the camera zoom set in the constructor.
        TmxMapLoader.Parameters par=new TmxMapLoader.Parameters();
        par.generateMipMaps=true;
        par.textureMinFilter= Texture.TextureFilter.MipMapLinearNearest;
        par.textureMagFilter= Texture.TextureFilter.Linear;

        tileMap=new TmxMapLoader().load(mapPath, par);

        // map info
        MapProperties props=tileMap.getProperties();
        /* Map sizes */
        mapTilesWide=props.get("width",Integer.class);
        // Map size and tile size come from the standard TMX map attributes, and the world size in
        // units follows from them.
        mapTilesHigh=props.get("height",Integer.class);

        /* Tile sizes */
        tileWidth=props.get("tilewidth",Integer.class);
        tileHeight=props.get("tileheight",Integer.class);
        // world sizes
        mapWidth=mapTilesWide*tileWidth;
        mapHeight=mapTilesHigh*tileHeight;

        // The coin count is reset here, before parsing, so both the coins placed on the map and
        // those carried by enemies add up from zero.
        totalCoins =0;
        TileLayerImage layer;
        // load all layers
        int index=0;
        for (MapLayer tileLayer : tileMap.getLayers())
        {
            // Each map layer is wrapped by its index. Layers that have objects are only parsed
            // into actors, and the others are drawn as tile images.
            layer=new TileLayerImage(camera,tileMap,index,foreground.getBatch());
            // Objects in later layers are added after the hero, so the hero is re-added to the
            // foreground after each object layer. This moves it to the end of the child list,
            // where it is drawn on top.
            if (layer.getObjects()!=null)
            {
                parseObjects(layer.getObjects());
                // re-add hero to be on top stage if not on top
                if (this.hero!=null)
                foreground.addActor(this.hero);


            }
            else
                addActor(layer);
            index++;
        }
        // A map without a hero or a finish object cannot be played, so loading stops with an
        // Error.
        if (this.hero==null)
        {
            throw new Error("Hero not defined yet");
        }



            if (finishGate == null)
            {
                throw new Error("Finish not defined yet");
            }


        // The gate gets the coin target set by the subclass, and finishGate.showMessage is used
        // when the hero touches a locked gate.
        finishGate.setRequiredCoins(coinsRequired);

        Gdx.app.log("Level","total coins="+totalCoins);
        Gdx.app.log("Level","coins required="+coinsRequired);


        // let the enemies know the hero
        // Enemies get the hero only after all layers are parsed, since the hero may sit in a later
        // layer than an enemy.
        for (Object actor : getActors())
        {
            if (actor instanceof Enemy)
                ((Enemy)actor).setPlayer(hero);
        }

        createBounds();
    }

    /**
     * Walls 40 units thick are centred 20 units outside the map, so their inner faces lie exactly
     * on x 0, x mapWidth and y mapHeight. No floor is added.
     */
    private void createBounds()
    {
        // screen bounds
        BaseActor leftWall=new BaseActor();
        leftWall.setSize(40,mapHeight);
        leftWall.setPosition(-20,mapHeight/2);
        addBlock(leftWall,true);

        // screen bounds
        BaseActor rightWall=new BaseActor();
        rightWall.setSize(40,mapHeight);
        rightWall.setPosition(mapWidth+20,mapHeight/2);
        addBlock(rightWall,true);
        // Kept so onFinishReached can remove it and open the right edge.
        this.rightWall =rightWall;

        // roof
        BaseActor ceiling=new BaseActor();
        ceiling.setSize(mapWidth,40);
        ceiling.setPosition(mapWidth/2,mapHeight+20);
        addBlock(ceiling,true);


    }

    // converts a physical size in millimetres to world units
    private int mmToWorldUnits(float size)
    {
        // Converts millimetres to centimetres (0.1 * size), then to pixels with the screen's
        // pixels per centimetre, then divides by the viewport's scale. The scale is taken from the
        // axis that limits the fit.
        float ppcX=Gdx.graphics.getPpcX();
        Viewport viewport=stage.getViewport();
        float worldWidth=viewport.getWorldWidth();
        float worldHeight=viewport.getWorldHeight();
        float virtualWidth=BaseScreen.VIRTUAL_WIDTH;
        float virtualHeight=BaseScreen.VIRTUAL_HEIGHT;
        // For example, 10 mm on a 160 ppc screen is 160 pixels. With a scale of 2, that gives 80
        // units, cut to an int.
        return (int) ((float) (0.1*size)*ppcX/(worldWidth/worldHeight>virtualWidth/virtualHeight ? worldHeight/virtualHeight : worldWidth/virtualWidth));
    }

    final void exitToLevelList()
    {
        requestScreen(1);
        requestScreen(18);

    }

    /**
     * Hiding the read button also frees the one sign slot, because interact offers a sign only
     * while the button is hidden.
     */
    final void closeSignView()
    {
        if (signView!=null)
        detach(signView);

        readButton.setVisible(false);
        requestScreen(9);

    }



    /**
     * Closes the helper dialog opened by showTalkDialog and resets the paused state.
     */
    final void dismissTalk()
    {
        talkButton.setVisible(false);
        detach(dialogView);
        reset();
        requestScreen(11);

    }





    /*
     * Controls related
     * */

    // move hero based on inputs
    private void updateControls()
    {
        // Each action is on if either the key flag or the matching touch control is active. The
        // arguments are right, left, jump and fire.
        hero.updateMovement(rightHeld || joystick.isRight(),leftHeld || joystick.isLeft(),jumpHeld || jumpButton.isPressed(),fireHeld || fruitButton.isPressed());
    }



    // handle keyboard input
    @Override
    public boolean keyDown(int keyCode)
    {
        // D, A, slash and period are the movement, jump and fire keys. They set flags that prepare
        // feeds to the hero each frame.
        if (keyCode==Input.Keys.D)
        {
            rightHeld=true;
        }

        else if (keyCode==Input.Keys.A)
        {
         leftHeld=true;

        }
        else if (keyCode==Input.Keys.SLASH)
        {
        jumpHeld=true;

        }

        else if (keyCode==Input.Keys.PERIOD)
        fireHeld=true;

        else
        {
            // P toggles pausing: it resumes when isTimed() is true and otherwise calls
            // showPauseDialog without animation.
            if (keyCode==Input.Keys.P) // open close
            {
                if (isTimed())
                resumeLevel();

                else
                showPauseDialog(false);
            }


            // Back and Escape do the same toggle, with an animated pause dialog. They are ignored
            // while the level is locked or frozen, for example after death or during the results.
            if (keyCode==Input.Keys.BACK || keyCode==Input.Keys.ESCAPE)
            {
                if (isTimed())
                {
                    if (!isLocked() && !isFrozen())
                    resumeLevel();
                    else
                    return false;

                }

                else
                {
                    if (!isLocked() && !isFrozen())
                    showPauseDialog(true);
                    else
                    return false;
                }
            }
            else
           return false;
        }

        // Returning true marks the key as handled; P and unhandled keys return false.
        return true;


    }



    // handle key release
    @Override
    public boolean keyUp(int keyCode)
    {
        // Releases the movement flags. Keys that are not handled here go to the base class.
        if (keyCode==Input.Keys.D)
        {
            rightHeld=false;
        }
        else if (keyCode==Input.Keys.A)
        {
            leftHeld=false;
        }

        else if (keyCode==Input.Keys.SLASH)
        {
            jumpHeld=false;
        }
        else if (keyCode==Input.Keys.PERIOD)
        fireHeld=false;

        else
        return super.keyUp(keyCode);

        return true;
    }


    /**
     * The world is paused on every call, but only the animated path creates the 504 by 316 pause
     * dialog.
     */
    void showPauseDialog(boolean animated)
    {   pauseIndefinitely();
        if (animated)
        {
            // The dialog is built only on the animated path and then reused; resumeLevel nulls it
            // so the next call builds a new one.
            if (pauseDialog==null)
            {
                pauseDialog=new PauseDialog(504,316);
                addToStage(pauseDialog);
                centerOnScreen(pauseDialog);
                pauseDialog.addListener(new PauseMenuListener(this));



            }

        }
        requestScreen(6);
    }

    /**
     * Builds the results screen from the coin totals and both jewel lists, then pauses the world.
     * The dialog's listener receives what the player chooses next.
     */
    protected void showResults()
    {
        LevelCompleteDialog result=new LevelCompleteDialog(coinsCollected,totalCoins,levelJewels,takenJewels);
        result.setSize(getWorldWidth(),getWorldHeight());
        result.buildUi();
        addToStage(result);
        result.addListener(new LevelEndListener(this));

        pauseIndefinitely();

    }



    // interact with item gem etc
    private void interact(final BaseActor actor)
    {
        // Routes what the hero touched to the right handler. Branch order decides the handler,
        // because the first matching instanceof test wins.
        if (actor instanceof CoinSprite)
            collectCoin((CoinSprite)actor);

        else if (actor instanceof Enemy)
        {
            Enemy enemy=(Enemy)actor;

            // A dying enemy or a dead hero makes the contact inert.
            if (enemy.dying || hero.dead)
                return;

            // The hero counts as above when the hero's bottom is higher than the enemy's y. Only a
            // falling hero on a grounded enemy stomps it, and a rising hero above an enemy does
            // nothing.
            if (hero.getBottom()>enemy.getY())
            {
                // hero lands on the enemy

                if (!enemy.isAirborne() && hero.velocity.y<0)
                {
                    hero.bounceOffEnemy();
                    enemy.collideWithPlayer();
                }
            }

            else
            {
                // player attacked
                if (!hero.invincible)
                {
                    // The enemy's attack and the hero's damage go together, and invincibility
                    // blocks both.
                    enemy.attack();
                    hero.takeDamage(enemy);
                    refreshHud();
                }

            }
        }


        else if (actor instanceof FruitBunch)
        {
            // collect returns the number of fruits taken, and 0 means nothing is gained or shown.
            int fruits=((FruitBunch)actor).collect();

            if (fruits>0)
            {
                fruitCount+=fruits;
                updateFruitButton();
                FloatingScore score=new FloatingScore(this,fruits);
                score.setPosition(actor.getX(),actor.getTop());
                addActor(score);

                JungleGame.audio.playSound("harvest");
            }
        }

        // food item
        else if (actor instanceof FoodPickup)
            eatFood((FoodPickup) actor);

        else if (actor instanceof Sign)
        {
            // Only one sign is offered at a time. currentSign is the sign later shown by
            // showSignView.
            if (!readButton.isVisible() && ((Sign) actor).isOpen())
            {
                // The sign is kept so showSignView can show it when the read button is pressed.
                currentSign=((Sign) actor);
                readButton.setVisible(true);
                ((Sign) actor).setTarget(hero,readButton);
            }

        }

        else if (actor instanceof Water)
        {
            // The depth check in enterWaterHero decides whether this touch counts.
            enterWaterHero((Water)actor);
        }

        // jewel
        else if (actor instanceof Jewel)
        {
            collectJewel((Jewel) actor);
        }

        // check finish
        else if (actor == finishGate)
        {
            // Passing through an unlocked gate ends the level. A locked gate only shows its
            // message.
            if (finishGate.isPassed())
            {
                onFinishReached();
            }
            else
            {
                finishGate.showMessage();
            }
        }

        else if (actor instanceof InteractiveObject)
        {
            // A helper only engages when it reports itself available. The talk button then opens
            // its dialog.
            activateHelper((InteractiveObject) actor);
        }

        else if (actor instanceof FireArea)
        {
            // The hero handles the damage from these hazards, and the HUD refresh shows the
            // changed health.
            hero.onFireHit((FireArea) actor);
            refreshHud();
        }

        else if (actor instanceof HazardZone)
        {
            hero.onPitHit((HazardZone) actor);
            refreshHud();
        }
        else if (actor instanceof SizedActor)
        {
            hero.onGaiHit((SizedActor) actor);
            refreshHud();
        }
    }

    // take a jewel and show it in the rack
    private void collectJewel(Jewel jewel)
    {

        // Removing the jewel right away keeps it from being collected twice.
        removeActor(jewel);
        takenJewels.add(jewel.getKind());
        jewelRack.setJewel(jewel.getKind());
        JungleGame.audio.playSound("jewel");
    }

    // activate any helpers

    private void activateHelper(InteractiveObject helper)
    {
        if (helper.isAvailable())
        {

            // Remembered so showTalkDialog opens the dialog of the last engaged helper.
            activeHelper=helper;
            helper.engage(hero,talkButton);
            talkButton.setVisible(true);
        }
    }

    // end is reached
    protected boolean onFinishReached()
    {
        // Guarded by gameState so the finish runs once. The first pass sets state 2, which stops
        // input, coin pickup and the timer in prepare, and turns this into a no-op for later
        // overlaps with the gate.
        if (gameState==2)
        {
            // Returns false when the finish already ran, and true on the first run.
            return false;
        }

        gameState=2;

        // After the hero runs off, the right wall is removed so the hero can leave past the right
        // map edge.
        hero.runOff();


        removeBody(rightWall);
        setPanelsHidden(true);
        // after ui anim play level complete dialog
        scheduleEvent("finish_level",3);
        // finish_level fires 3 s later, after the 0.4 s panel slide, and then saves progress and
        // shows the results.
        requestScreen(3);

        return true;
    }




    @Override
    public void loadScreen(String message)
    {
        message.equals("get_jewel");
    }



    // save jewels, best score and play time of the level
    protected void saveProgress()
    {
        // Merging saved jewels into takenJewels means the saved list keeps jewels from earlier
        // runs as well as new ones.
        takenJewels.addAll(levelJewels);

        // The score is a percentage of all coins, capped at 100, and never saved below the best
        // score. For example, 15 of 20 coins gives 75, but a best of 80 saves 80. Float division
        // does not throw on 0 coins: 0/0 gives NaN, which casts to 0.
        int score=(int) (100*((float) coinsCollected/totalCoins));
        if (score>100)
        score=100;

        int best;
        best= JungleGame.settings.getBestScore(getLevelId());
        if (score<best)
        score=best;


        // The play time in elapsedTime is cut to an int when saved.
        JungleGame.settings.saveLevelResult(getLevelId(),takenJewels,score,(int) elapsedTime);
        JungleGame.settings.updateProgress(getLevelId());
    }



    /**
     * Reads the jewel kinds saved for this level id, which the constructor checks before loading.
     */
    protected void loadJewels()
    {
        levelJewels=JungleGame.settings.getCollectedGems(getLevelId());
    }

    // lets subclasses set up the level before the map is loaded
    protected void initLevel() {
    }

    @Override
    public void pause() {

        // pause games etc
        if (gameState==1)
            showPauseDialog(true);

        // The pause dialog only opens while the level is played, so pausing during the finish
        // sequence only calls the base pause.
        super.pause();
    }

    // Releases the map and its tile textures once the level is dropped. Only textures go, so
    // this is safe in the middle of the level's frame.
    public void disposeMap()
    {
        // Releases the loaded tile map, the only owner of the map's tile textures here.
        tileMap.dispose();
    }






    /**
     * Packs the run's progress into a Cell: column holds the coins, row holds the fruit, and
     * content holds the hero's own saved state.
     */
    public Cell saveState()
    {
        Cell state= new Cell();

        state.column =coinsCollected;
        state.row =fruitCount;
        state.content=hero.saveState();


        return state;
    }

    /**
     * Reverses saveState, then redraws the counters, health and fruit button to match the restored
     * values and re-enables hero movement.
     */
    public void restoreState(Cell state)
    {

        coinsCollected =state.column;
        fruitCount =state.row;
        hero.restoreState(state.content);
        coinCounter.setCount(coinsCollected);
        updateFruitButton();

        // update health bar
        refreshHud();
        hero.enableMoves();
        CoinSprite.attach(this);


    }

    /**
     * Adds a coin sprite and tracks it for collection
     * */
    private void addCoinSprite(CoinSprite c)
    {
        // Coins added here are both on stage and in the list that prepare checks for pickup.
        addActor(c);
        coinsList.add(c);
    }

    private void eatFood(FoodPickup item)
    {
        // Food that is already hidden gives nothing, so each showing item heals once.
        if (item.showing)
        {
            item.hideFood();
            hero.heal(item.healAmount);
            refreshHud();

            // play sfx

            JungleGame.audio.playSound("eat");


        }

    }

    public Hero getHero() {
        return hero;
    }

    public int getLevelId() {
        return levelId;
    }

    public MessageScreen getSubLevel() {
        return subLevel;
    }



    public void onFruitBubbleRemoved(FruitBubble fruitBubble)
    {
        removeActor(fruitBubble);
    }

    /**
     * Returns null when no fruit is left. Otherwise it spends one fruit and hands out a pooled
     * Fruit, which the caller places with addFruit.
     */
    public Fruit takeFruit()
    {
        if (fruitCount==0)
        return null;

        fruitCount--;

        updateFruitButton();

        return (Fruit) fruitPool.obtain();
    }

    public void addFruit(Fruit fruit)
    {
        addActor(fruit);
    }



    /**
     * Returns the fruit to its pool with the bubble and smoke burst.
     */
    public void burstFruit(Fruit fruit)
    {
        releaseFruit(fruit,true);
    }

    public void releaseFruit(Fruit fruit, boolean burst)
    {
        // The fruit's last position is read below, after it is freed, to place the burst.
        fruitPool.free(fruit);
        removeActor(fruit);


        // A fruit that leaves the view is only returned to its pool. One that hit an enemy bursts
        // into 4 bubbles and 4 smoke puffs, each puff offset by up to 10 units on each axis.
        if (burst)
        {
            FruitBubble bubble;
            for (int i=4;i>0;i--)
            {
                // Each bubble starts at the fruit's position.
                bubble= (FruitBubble) fruitBubblePool.obtain();
                addActor(bubble);
                bubble.setPosition(fruit.getX(),fruit.getY());
            }

            Smoke smoke;
            for(int i=4;i>0;i--)
            {
                smoke=(Smoke) smokePool.obtain();
                // Hit smoke uses burst(0), and enemy defeat smoke uses burst(1).
                smoke.burst(0);
                addActor(smoke);
                smoke.setPosition(fruit.getX(),fruit.getY());
                smoke.moveBy((float)Math.random()*20-10,(float)Math.random()*20-10);

            }

            JungleGame.audio.playSound("hit1");
        }

    }

    /**
     * Replaces a defeated enemy with a puff of 7 smoke clouds, throws out its coins and drops a
     * jewel if its jewel type is not -1.
     */
    public void onEnemyDefeated(Enemy enemy)
    {
        removeActor(enemy);

        Smoke smoke;
        for(int i=7;i>0;i--)
        {
            smoke=(Smoke) smokePool.obtain();
            smoke.burst(1);
            addActor(smoke);
            smoke.setPosition(enemy.getX(),enemy.getY());
            smoke.moveBy((float)Math.random()*20-10,(float)Math.random()*20-10);

        }

        CoinSprite c;
        // The enemy's coins are taken from its getCoins list and each one starts at the enemy's
        // position.
        Array coins = enemy.getCoins();
        for (int i=0;i<coins.size;i++)
        {
            c= (CoinSprite) coins.get(i);
            c.setPosition(enemy.getX(),enemy.getY());

            // Dropped coins are added to coinsList so prepare can collect them. They are launched
            // at speed 300 at a random angle from 0 to 180.
            c.disable();
            c.moveBy((float)Math.random()*20-10,(float)Math.random()*20-10);
            c.setVelocity(300,(float) (180*Math.random()));
            addCoinSprite(c);

        }

        // add jewel if not taken
        int type=enemy.getJewelType();
        // A jewel type of -1 means the enemy drops nothing. The jewel leaves with an upward speed
        // of 100.
        if (type!=-1)
        {
          Jewel jewel=new Jewel(type);
          jewel.setPosition(enemy.getX(),enemy.getY());
          jewel.setVerticalVelocity(100);
          addActor(jewel);
        }


        JungleGame.audio.playSound("explosion");


    }

    /**
     * Routes collision pairs. Any pair with the hero goes to the one-actor interact. Enemy pairs
     * are checked with the enemy first, then in swapped order, so either argument order reaches
     * the same handler.
     */
    @Override
    protected void interact(BaseActor one, BaseActor two, float dt)
    {
       if (one==hero)
        {
           interact(two);
        }
        else if (two==hero)
        {
            interact(one);
        }

        else
        {
            // Each matched case returns, so a pair of two enemies is only resolved once here.
            if (one instanceof Enemy)
            {


                if (two instanceof Fruit)
                {
                    fruitHitEnemy((Fruit) two, (Enemy) one);
                    return;
                }

                else if (two instanceof Water)
                {
                    splashEnemyInWater((Enemy) one,(Water)two);
                    return;
                }

                else if (two instanceof Enemy)
                {
                    resolveEnemyPair((Enemy) one, (Enemy)two);
                    return;
                }

                else if (two instanceof FireArea)
                {
                    handleFireAreaEnemy((Enemy) one,(FireArea) two);
                    return;
                }

            }

            if (two instanceof Enemy)
            {


                if (one instanceof Fruit)
                {
                    fruitHitEnemy((Fruit) one, (Enemy) two);
                }

                else if (one instanceof Water)
                {
                    splashEnemyInWater((Enemy) two,(Water)one);
                }

                else if (one instanceof Enemy)
                {
                    resolveEnemyPair((Enemy) two, (Enemy)one);
                }

                else if (one instanceof FireArea)
                {
                    handleFireAreaEnemy((Enemy) two,(FireArea) one);
                }

            }
        }




    }



    // handle enemy collision
    private void resolveEnemyPair(Enemy one, Enemy two)
    {
        // Each enemy turns if it faces toward the other. For example, one at x 100 facing right
        // and two at x 150 facing left both turn away.
        if (one.facingRight && one.getX()<two.getX())
            one.turnAround();

        if (!one.facingRight && one.getX()>two.getX())
            one.turnAround();

        if (two.facingRight && two.getX()<one.getX())
            two.turnAround();

        if (!two.facingRight && two.getX()>one.getX())
            two.turnAround();
    }

    // a thrown fruit hits an enemy
    private void fruitHitEnemy(Fruit fruit, Enemy enemy)
    {
        // The enemy takes the hit before the fruit bursts.
        enemy.takeHit(fruit);
        burstFruit(fruit);
    }


    // handle enemy in water
    private void splashEnemyInWater(Enemy enemy,Water water)
    {
        // An enemy only counts as in the water once its y is at least 20 units below the water's
        // top. For example, with the top at 200, y 180 counts and y 181 does not.
        if (20+enemy.getY()<= water.getTop())
        {
            enemy.applySlow();
            water.onTouch(enemy.position);

        }
    }

    private void enterWaterHero(Water water)
    {
        // The same 20-unit depth rule as for enemies, and a dead hero never enters water.
        if (20+hero.getY()<= water.getTop() && !hero.dead)
        {
            hero.enterWater(water);
            water.onTouch(hero.position);
        }
    }



    // handle fire collision
    private void handleFireAreaEnemy(Enemy enemy, FireArea area)
    {
        // An enemy whose x is strictly between the fire's left and right edges dies. Otherwise a
        // grounded enemy facing the fire's centre turns back, and an airborne one keeps going.
        if (enemy.getX()<area.getRight() && enemy.getX()>area.getLeft())
        {
            enemy.die();
        }

        // check if need to turn around
        else if (!enemy.isInAir())
        {
            if (enemy.facingRight && enemy.getX()<area.getX())
                enemy.turnAround();

            else if (!enemy.facingRight && enemy.getX()>area.getX())
                enemy.turnAround();
        }

    }


    @Override
    protected void prepare(float dt)
    {
        // The base update runs first, and the camera is then snapped.
        super.prepare(dt);

        // Casting to int cuts the camera position to whole units toward zero, so 12.9 becomes 12.
        camera.position.x=(int) camera.position.x;
        camera.position.y=(int) camera.position.y;

        // Time, input, coin pickup and the oxygen display run only while playing;
        // onFinishReached leaves this state.
        if (gameState ==1)
        {
            // Play time only grows in state 1, so the finish animation is not counted in the saved
            // time.
            elapsedTime+=dt;

            updateControls();

            // detect coins collected
            for (int i=0;i<coinsList.size;i++)
            {
                CoinSprite coin=(CoinSprite)coinsList.get(i);
                // collectCoin also checks the collected flag, so this check only skips coins taken
                // earlier in the same frame.
                if (!coin.collected && hero.overlaps(coin))
                {
                    collectCoin(coin);
                }
            }

            // show bubble group if underwater
            if (hero.isInWater())
            {
                bubbleGroup.setVisible(true);
                bubbleGroup.updateVisibility(hero.getOxygen());
                // The bubble display follows the hero's bottom, converted to UI space, and sits 70
                // units below it. updateVisibility gets the hero's oxygen to show.
                bubbleGroup.setY(worldToUiY(hero.getBottom())-70);
            }

            else
            {
                bubbleGroup.setVisible(false);
            }

        }



    }

}
