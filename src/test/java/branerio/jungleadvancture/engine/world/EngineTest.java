/*
 * Tests World and FrameAnimation directly instead of through a level. Every test writes into the
 * shared seen list: box records "attached" from onAttached, the animation listener records frame
 * numbers and "end", and the World subclass records event names. GameDriver is created only to set
 * up Gdx before a World is built.
 */
package branerio.jungleadvancture.engine.world;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import branerio.jungleadvancture.engine.AnimationListener;
import branerio.jungleadvancture.engine.FrameAnimation;
import branerio.jungleadvancture.engine.GameDriver;

public class EngineTest {
    private final List<String> seen = new ArrayList<>();

    /**
     * Returns an anonymous BaseActor whose onAttached adds "attached" to seen, with the given size
     * and position.
     */
    private BaseActor box(float x, float y, float w, float h) {
        BaseActor actor = new BaseActor() {
            @Override
            public void onAttached(BaseActor block) {
                seen.add("attached");
            }
        };
        actor.setSize(w, h);
        actor.setPosition(x, y);
        return actor;
    }

    @Test
    public void blocksStopFallsWallsAndHeadsAndMovingOnesCarryRiders() {
        new GameDriver();
        World world = new World();
        // The asserts treat positions as centres. The floor's top is 100 + 20/2 = 110, the wall's
        // left face is 700 − 10 = 690, and the ceiling's underside is 260 − 10 = 250.
        world.addBlock(box(480, 100, 900, 20), true);
        world.addBlock(box(700, 200, 20, 180), true);
        world.addBlock(box(300, 260, 100, 20), true);
        BaseActor lift = box(100, 150, 100, 20);
        // Unlike the fixed blocks, the lift is added with false and given a velocity of 60 along
        // x.
        world.addBlock(lift, false);
        lift.velocity.set(60, 0);
        lift.maxSpeedX = 60;

        // The walker falls from 200 onto the floor. The jumper rests on it at 121 (bottom 111).
        // The rider starts at 175, above the lift's top at 160.
        BaseActor walker = box(500, 200, 20, 20), jumper = box(300, 121, 20, 20), rider = box(100, 175, 20, 20);
        world.addActor(walker);
        world.addActor(jumper);
        world.addActor(rider);
        for (int i = 0; i < 60; i++)
            world.render(GameDriver.DT);
        assertEquals(110, walker.getBottom(), 0.01f);
        assertFalse(walker.isInAir());
        // Three entries, one "attached" for each of the three actors.
        assertEquals(3, seen.size());

        walker.velocity.x = 300;
        jumper.setVerticalVelocity(500);
        float riderOffset = rider.getX() - lift.getX();
        for (int i = 0; i < 60; i++) {
            // The x velocity is set again every frame, so the walker keeps pushing into the wall
            // for all 60 frames.
            walker.velocity.x = 300;
            world.render(GameDriver.DT);
            // Within 1 px of the ceiling's underside, 250, the jumper's top must hold on every
            // frame.
            assertTrue(jumper.getTop() <= 250.01f);
        }
        assertEquals(690, walker.getRight(), 0.01f);
        // After 60 frames the rider's offset to the lift has changed by at most 2 px, so it moved
        // with the lift.
        assertEquals(riderOffset, rider.getX() - lift.getX(), 2);
        assertTrue(world.isFree(walker.position));
        assertFalse(world.isFree(lift.position));
        // The expected result is 20, within 4.
        assertEquals(20, world.findFreeDistance(jumper.probeArea, 4, 100), 4);
    }

    @Test
    public void animationsTellEveryListenerOfFramesAndOfTheEndOfAPlayOnce() {
        FrameAnimation animation = new FrameAnimation();
        AnimationListener listener = new AnimationListener() {
            public void onAnimationEnd() {
                seen.add("end");
            }

            public void onFrame(int frame) {
                seen.add("" + frame);
            }
        };
        animation.addAnimationListener(listener);
        // The listener is added twice and so is told everything twice, which is why each entry
        // below appears in pairs.
        animation.addAnimationListener(listener);
        animation.setFps(10);
        // At 10 fps each act(0.1f) moves one frame. The first moves from 4 to 7, and the second
        // ends the play-once run and then reports frame 7 again.
        animation.playFrames(new int[] {4, 7}, false);
        animation.act(0.1f);
        animation.act(0.1f);
        assertEquals(List.of("7", "7", "end", "end", "7", "7"), seen);

        animation.play(2, 3, true);
        // At 10 fps, 0.25 s is 2.5 frames, and looping over 2 and 3 lands back on frame 2.
        animation.act(0.25f);
        assertEquals(2, animation.getFrame());
        animation.setFrame(9);
        animation.act(1);
        // After setFrame(9), a full second of act leaves frame 9 in place. Since the loop never
        // ends, no further "end" is recorded after the first six entries.
        assertEquals(9, animation.getFrame());
        assertFalse(seen.subList(6, seen.size()).contains("end"));
    }

    @Test
    public void eventsWaitTheirDelayAndArriveWhilePaused() {
        new GameDriver();
        World world = new World() {
            @Override
            protected void onEvent(String name) {
                seen.add(name);
            }
        };
        // The world is paused before the events are scheduled, and the events must still fire.
        world.pauseIndefinitely();
        world.scheduleEvent("late", 0.3f);
        world.scheduleEvent("soon", 0.1f);
        // 12 frames are 0.2 s, past "soon" at 0.1 s but before "late" at 0.3 s. The next 12 frames
        // bring the total to 0.4 s, and "late" fires.
        for (int i = 0; i < 12; i++)
            world.render(GameDriver.DT);
        assertEquals(List.of("soon"), seen);
        for (int i = 0; i < 12; i++)
            world.render(GameDriver.DT);
        assertEquals(List.of("soon", "late"), seen);
        assertTrue(world.isTimed());
    }
}
