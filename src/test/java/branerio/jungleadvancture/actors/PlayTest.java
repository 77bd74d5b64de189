/*
 * Plays real levels through GameDriver and checks the results on the hero, the level's counters
 * and the UI. Each test calls start to open a numbered level. It then either moves a picked actor
 * next to the hero or moves the hero onto an object, steps frames, and asserts. start fills the
 * level and hero fields that first, bring and finish read, so it must run before any of them.
 * Calling start again swaps both fields to the newly opened level.
 */
package branerio.jungleadvancture.actors;

import static org.junit.Assert.*;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.Test;

import branerio.jungleadvancture.ActionHandler;
import branerio.jungleadvancture.controls.Joystick;
import branerio.jungleadvancture.controls.PressButton;
import branerio.jungleadvancture.engine.GameDriver;
import branerio.jungleadvancture.engine.world.BaseActor;
import branerio.jungleadvancture.enemies.ArmoredEnemy;
import branerio.jungleadvancture.enemies.BasicEnemy;
import branerio.jungleadvancture.enemies.ChaserEnemy;
import branerio.jungleadvancture.enemies.Enemy;
import branerio.jungleadvancture.enemies.HeavyEnemy;
import branerio.jungleadvancture.enemies.KungfuEnemy;
import branerio.jungleadvancture.screens.JungleGame;
import branerio.jungleadvancture.screens.LevelSelectScreen;
import branerio.jungleadvancture.screens.PlatformCallbacks;

public class PlayTest {
    private GameDriver driver = new GameDriver();
    private Level level;
    private Hero hero;

    /**
     * Casts the current screen to Level, which holds only if startLevel left a level showing. It
     * then runs 1.5 s, which is 90 frames at GameDriver.DT, before the test acts.
     */
    private void start(int number) {
        driver.startLevel(number);
        level = (Level) driver.screen();
        hero = level.getHero();
        driver.seconds(1.5f);
    }

    /**
     * Scans level.getActors() in list order and returns the first instance of the type, subclasses
     * included. When none exists it throws an AssertionError naming the type, so the test fails
     * with a clear message rather than a NullPointerException later.
     */
    @SuppressWarnings("unchecked")
    private <T extends BaseActor> T first(Class<T> type) {
        for (Object actor : level.getActors())
            if (type.isInstance(actor))
                return (T) actor;
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Puts the actor beside the hero, at the hero's height. */
    private void bring(BaseActor actor, float dx) {
        // With dx 0 the actor's position matches the hero's exactly, which forces them to overlap.
        // A dx of 20 leaves them close enough that two frames still register the touch in the
        // tests below.
        actor.setPosition(hero.getX() + dx, hero.getY());
    }

    @Test
    public void heroWalksJumpsAndFallsWithKeysAndTouchControls() {
        start(1);
        float x = hero.getX(), ground = hero.getY();
        // Holding for 0.5 s is 30 frames, so passing needs an average of more than 100 / 30 ≈ 3.3
        // px per frame to the right.
        driver.hold(Input.Keys.D, 0.5f);
        assertTrue(hero.getX() > x + 100);
        x = hero.getX();
        driver.hold(Input.Keys.A, 0.3f);
        assertTrue(hero.getX() < x - 50);

        // 0.05 s rounds to 3 frames, a tap-length hold. The 0.2 s that follow are 12 frames,
        // enough for the jump to rise over 100 px.
        driver.hold(Input.Keys.SLASH, 0.05f);
        driver.seconds(0.2f);
        assertTrue(hero.isInAir());
        assertTrue(hero.getY() > ground + 100);
        driver.seconds(1);
        // After a further 60 frames the hero must be back at the starting height, within 1 px, and
        // grounded.
        assertEquals(ground, hero.getY(), 1);
        assertFalse(hero.isInAir());

        x = hero.getX();
        Joystick joystick = driver.find(Joystick.class);
        // Presses at 0.9 of the joystick's width, right of its centre, for 30 frames. This is the
        // touch counterpart of holding D.
        driver.press(joystick, 0.9f, 0.5f);
        assertTrue(hero.getX() > x + 100);
        // The first PressButton found depth first acts as the touch jump. It is pressed at mid
        // width for 3 frames, like the SLASH tap above.
        driver.press(driver.find(PressButton.class), 0.5f, 0.05f);
        driver.seconds(0.2f);
        assertTrue(hero.getY() > ground + 100);
    }

    @Test
    public void coinsJewelsFoodAndFruitAreCollected() {
        start(1);
        // Two frames give the level a chance to see the overlap and count the coin.
        bring(first(CoinSprite.class), 20);
        driver.frames(2);
        assertEquals(1, level.coinsCollected);

        Jewel jewel = first(Jewel.class);
        bring(jewel, 20);
        driver.frames(2);
        // A collected jewel is detached from its parent rather than just hidden.
        assertFalse(jewel.hasParent());

        // Touching the fruit bunch must leave fruitCount above zero, so the throw below has fruit
        // to spend.
        bring(first(FruitBunch.class), 0);
        driver.frames(2);
        int fruits = level.fruitCount;
        assertTrue(fruits > 0);
        // One 3-frame PERIOD press throws exactly one fruit. The Fruit actor it creates is then
        // looked up with first.
        driver.hold(Input.Keys.PERIOD, 0.05f);
        assertEquals(fruits - 1, level.fruitCount);
        Fruit fruit = first(Fruit.class);
        driver.seconds(2);
        // Nothing is aimed at this fruit. After 2 s it must lie more than 100 px ahead of the
        // hero.
        assertTrue("a missed fruit rests ahead", fruit.getX() > hero.getX() + 100);

        // A bare 10×10 SizedActor is passed to onGaiHit to lower the hero's health. The ratio read
        // right after is the baseline that the food must raise.
        hero.onGaiHit(new SizedActor(10, 10));
        float hurt = hero.getHealthRatio();
        driver.seconds(1);
        bring(first(FoodPickup.class), 0);
        driver.frames(2);
        assertTrue(hero.getHealthRatio() > hurt);
    }

    @Test
    public void stompingKillsAnEnemyThatDropsItsJewelAndTouchingItHurts() {
        start(1);
        // The loop keeps the last enemy whose jewel type is not -1, not the first. If the level
        // has none, enemy stays null and the next line throws.
        Enemy enemy = null;
        for (Object actor : level.getActors())
            if (actor instanceof Enemy && ((Enemy) actor).getJewelType() != -1)
                enemy = (Enemy) actor;
        // Drops the hero from 30 px above the enemy's top, so it lands on the enemy from above.
        hero.setPosition(enemy.getX(), enemy.getTop() + 30);
        driver.seconds(0.5f);
        assertTrue(enemy.dying);
        driver.seconds(2);
        // Removal after 2 s also means first(Enemy.class) below can no longer return this enemy.
        assertFalse(level.getActors().contains(enemy));
        // Every Jewel in the level is brought onto the hero at once, since the one the enemy drops
        // is not otherwise told apart.
        for (Object actor : level.getActors())
            if (actor instanceof Jewel)
                bring((Jewel) actor, 0);
        driver.frames(2);
        // Collecting the dropped jewel must make the third child of jewelRack visible.
        assertTrue(level.jewelRack.getChildren().get(2).isVisible());

        Enemy other = first(Enemy.class);
        // Contact from the side, 40 px away, must both hurt the hero and set its invincible flag.
        other.setPosition(hero.getX() + 40, hero.getY());
        driver.frames(2);
        assertTrue(hero.getHealthRatio() < 1);
        assertTrue(hero.invincible);
    }

    @Test
    public void everyEnemyKindFallsToStompsAndBasicOnesToFruit() {
        // levels and kinds are parallel arrays: level levels[i] must contain an enemy of exactly
        // class kinds[i]. getClass() == ignores subclasses, and a missing kind leaves enemy null.
        int[] levels = {3, 4, 5, 6};
        Class<?>[] kinds = {ChaserEnemy.class, HeavyEnemy.class, ArmoredEnemy.class, KungfuEnemy.class};
        for (int i = 0; i < levels.length; i++) {
            start(levels[i]);
            Enemy enemy = null;
            for (Object actor : level.getActors())
                if (actor.getClass() == kinds[i])
                    enemy = (Enemy) actor;
            // Allows up to 12 stomps and stops early once the enemy is dying. Each round heals the
            // hero by 10 and places it 40 px above the enemy's top, then runs 0.6 s (36 frames).
            for (int stomp = 0; stomp < 12 && !enemy.dying; stomp++) {
                hero.heal(10);
                hero.setPosition(enemy.getX(), enemy.getTop() + 40);
                driver.seconds(0.6f);
            }
            assertTrue(kinds[i].getSimpleName(), enemy.dying);
        }

        start(1);
        Enemy basic = first(BasicEnemy.class);
        // Puts the basic enemy 90 px ahead. fruitCount is forced to 1, so exactly one fruit can be
        // thrown at it.
        basic.setPosition(hero.getX() + 90, hero.getY());
        level.fruitCount = 1;
        driver.hold(Input.Keys.PERIOD, 0.05f);
        driver.seconds(0.5f);
        assertTrue(basic.dying);
    }

    @Test
    public void waterDrainsOxygenAndShowsBubbles() {
        start(7);
        // The first Water actor is used for the hero. The loop below keeps the last one as pool,
        // so the two may differ.
        Water water = first(Water.class);
        hero.setPosition(water.getX(), water.getY());
        driver.seconds(1);
        assertTrue(hero.isInWater());
        assertTrue(hero.getOxygen() < 1);
        assertTrue(driver.find(BubbleGroup.class).isVisible());

        // An enemy slowed again after its first slow ran out is not killed by it.
        Water pool = null;
        for (Object actor : level.getActors())
            if (actor instanceof Water)
                pool = (Water) actor;
        Enemy enemy = first(Enemy.class);
        // In, then 300 px above pool's top for 0.5 s, then back in. The enemy gets a first slow,
        // time for it to run out, and a second one.
        enemy.setPosition(pool.getX(), pool.getY());
        driver.seconds(0.5f);
        enemy.setPosition(pool.getX(), pool.getTop() + 300);
        driver.seconds(0.5f);
        enemy.setPosition(pool.getX(), pool.getY());
        driver.frames(2);
        assertFalse(enemy.dying);

        // Running out of oxygen drowns the hero once.
        int[] deaths = {0};
        hero.addListener(new ActionHandler() {
            @Override
            protected void onAction(String action) {
                if (action.equals("die"))
                    deaths[0]++;
            }
        });
        hero.setPosition(water.getX(), water.getY());
        // 10.5 s is 630 frames. The hero must be dead by then, and the "die" action must have been
        // seen exactly once over the whole stay.
        driver.seconds(10.5f);
        assertTrue(hero.dead);
        assertEquals(1, deaths[0]);
    }

    @Test
    public void fireAndGaiHurtAndAHoleKillsThenTheFailedDialogReplays() {
        start(10);
        // On level 10 the first SizedActor stands for the hazard. Standing on its position for two
        // frames must cost health.
        SizedActor gai = first(SizedActor.class);
        hero.setPosition(gai.getX(), gai.getY());
        driver.frames(2);
        assertTrue(hero.getHealthRatio() < 1);

        start(8);
        FireArea fire = first(FireArea.class);
        hero.setPosition(fire.getX(), fire.getY());
        driver.frames(2);
        assertTrue(hero.getHealthRatio() < 1);

        // Level 8 also holds a HazardZone, and touching it kills at once rather than only hurting.
        HazardZone hole = first(HazardZone.class);
        hero.setPosition(hole.getX(), hole.getY());
        driver.frames(2);
        assertTrue(hero.dead);
        // The failed dialog is expected within 2.2 s (132 frames) of death.
        driver.seconds(2.2f);
        assertNotNull(driver.find(LevelFailedDialog.class));
        assertTrue(driver.events.contains(PlatformCallbacks.MSG_FAILED_SCREEN_SHOWED));
        // The managed texture count before the replay must equal the count after it. This means
        // the level built by the replay adds no more managed textures than the dropped one held.
        int textures = Texture.getNumManagedTextures();
        driver.tap(FailedReplayClickListener.class);
        driver.seconds(0.6f);
        assertNotSame(level, driver.screen());
        assertEquals("the dropped level released its map", textures, Texture.getNumManagedTextures());
        // Replaying opens a fresh screen of the same level class, Level8.
        assertTrue(driver.screen() instanceof Level8);
    }

    @Test
    public void heroRidesAnElevator() {
        start(9);
        ElevatorPlatform elevator = first(ElevatorPlatform.class);
        // Places the hero half its own height above the elevator's top. The offset is taken only
        // after two frames have let it land.
        hero.setPosition(elevator.getX(), elevator.getTop() + hero.getHeight() / 2);
        driver.frames(2);
        float offset = hero.getX() - elevator.getX();
        driver.seconds(1);
        assertFalse(hero.isInAir());
        // After 60 more frames the hero is still grounded, and its horizontal offset to the
        // elevator has changed by less than 10 px, so it moves with the platform.
        assertEquals(offset, hero.getX() - elevator.getX(), 10);
    }

    @Test
    public void signIsReadThroughItsButtonAndHelperTalks() {
        start(3);
        Sign sign = first(Sign.class);
        hero.setPosition(sign.getX(), sign.getY());
        driver.frames(2);
        // The sign's button is found as the first shown actor carrying a PauseListener, which
        // works only once the hero stands at the sign.
        driver.tap(PauseListener.class);
        assertNotNull(driver.find(SignView.class));
        float x = hero.getX();
        driver.hold(Input.Keys.D, 0.3f);
        // While the SignView is open, holding D must not move the hero by more than 0.1 px.
        assertEquals(x, hero.getX(), 0.1f);
        driver.tap(SignViewClickListener.class);
        assertNull(driver.find(SignView.class));
        driver.hold(Input.Keys.D, 0.3f);
        assertTrue(hero.getX() > x);

        start(2);
        InteractiveObject helper = first(InteractiveObject.class);
        hero.setPosition(helper.getX(), helper.getY());
        driver.frames(2);
        driver.tap(SettingsListener.class);
        assertNotNull(driver.find(DialogView.class));
        // Dialog pages are tapped through, at most 10 times, until no DialogView is left.
        for (int i = 0; i < 10 && driver.find(DialogView.class) != null; i++)
            driver.tap(DialogViewClickListener.class);
        assertNull(driver.find(DialogView.class));
    }

    /**
     * Shared ending: the hero is put on finishGate. The complete dialog must appear within 3.2 s.
     * After another 3 s, Next is tapped, and 0.6 s follow for the screen change.
     */
    private void finish() {
        hero.setPosition(level.finishGate.getX(), level.finishGate.getY());
        driver.seconds(3.2f);
        assertNotNull(driver.find(LevelCompleteDialog.class));
        driver.seconds(3);
        driver.tap(NextClickListener.class);
        driver.seconds(0.6f);
    }

    @Test
    public void finishSavesTheLevelAndNextOpensTheFollowingOneUntilTheLast() {
        start(1);
        finish();
        // Finishing level 1 stores progress 1 and opens Level2.
        assertEquals(1, JungleGame.settings.getProgress());
        assertTrue(driver.screen() instanceof Level2);

        // Level 1 is opened again after being finished, and then none of its signs may be visible.
        start(1);
        for (Object actor : level.getActors())
            if (actor instanceof Sign)
                assertFalse(((Sign) actor).isVisible());

        // For level 30, Next leads back to the level select instead of to a further level.
        start(30);
        finish();
        assertTrue(driver.screen() instanceof LevelSelectScreen);
    }

    @Test
    public void pauseDialogResumesSwitchesSoundAndExits() {
        start(3);
        // P is pressed and released within one frame and toggles pause. A second press resumes.
        // The 0.1 px check shows no movement while paused.
        driver.key(Input.Keys.P);
        float x = hero.getX();
        driver.hold(Input.Keys.D, 0.3f);
        assertEquals(x, hero.getX(), 0.1f);
        driver.key(Input.Keys.P);
        driver.hold(Input.Keys.D, 0.3f);
        assertTrue(hero.getX() > x);

        driver.key(Input.Keys.ESCAPE);
        assertNotNull(driver.find(PauseDialog.class));
        boolean music = JungleGame.settings.isMusicOn(), sound = JungleGame.settings.isSoundOn();
        // Each switch is tapped twice. The first taps flip both settings, and the second pair
        // restores them to their starting values.
        driver.tap(MusicToggleListener.class);
        driver.tap(SoundToggleListener.class);
        assertEquals(!music, JungleGame.settings.isMusicOn());
        assertEquals(!sound, JungleGame.settings.isSoundOn());
        driver.tap(MusicToggleListener.class);
        driver.tap(SoundToggleListener.class);
        driver.tap(ResumeClickListener.class);
        assertNull(driver.find(PauseDialog.class));

        // The HoldListener actor is tapped before the exit tap. withListener finds only shown
        // actors, so the exit actor must be shown by then.
        driver.tap(HoldListener.class);
        driver.tap(ExitClickListener.class);
        assertTrue(driver.screen() instanceof LevelSelectScreen);
    }
}
