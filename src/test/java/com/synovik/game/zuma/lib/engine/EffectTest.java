/*
 * Runs the ball chain on a straight rail and checks five rules: inserting a frog shot, removing
 * three of a colour, a closing gap matching again, the continue and then the failure at the rail's
 * end, and clearing the level. setUp builds the engine from world 90's level 1: the frog, the
 * first rail with six speed profiles, and an Effect with a config of one column and size 5, added
 * to a GameEvent board. The sound player, trigger listener and click listener are proxies that
 * return null for every call. They also record each onBallsMatched's colours, order and callback
 * and count showLoseScreen. Tests step the board with a 1/60 s tick and read the chain as a string
 * of colour indexes from the back of the chain.
 */
package com.synovik.game.zuma.lib.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.math.Vector3;
import com.evnetia.marblekingdom.Device;
import com.evnetia.marblekingdom.ShadowAndroidGraphics;
import com.my.ui.core.tool.AssetRegistry;
import com.my.ui.core.tool.Callback;
import com.my.ui.core.tool.Particle;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.ball.BallPool;
import com.synovik.game.zuma.lib.frog.FrogController;
import com.synovik.game.zuma.lib.frog.FrogLevels;
import com.synovik.game.zuma.lib.level.Level;
import com.synovik.game.zuma.lib.sound.SoundPlayer;
import com.synovik.game.zuma.lib.trigger.TriggerListener;

/**
 * The chain's rules on the straight rail of src/test/resources/data/level90/leve1.json (frog at
 * (240, 200), rail from (40, 400) to (440, 400)); ball frames come from the small effect.cfg beside
 * this test. Chains have one colour (0); shots of colour 1 are made with Ball.copyFrom.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class EffectTest {
    /**
     * One frame at 60 frames per second.
     */
    private static final float DT = 1.0F / 60.0F;
    /**
     * Ball spacing cut to a whole number, used to step along the rail by whole ball widths.
     */
    private static final int SP = (int) Ball.spacing;

    private AssetRegistry registry;
    private Rail rail;
    private FrogController frog;
    private GameEvent board;
    private Effect effect;
    /** Colours of each onBallsMatched call, its order, and its callback. */
    private final List<List<Integer>> matched = new ArrayList<List<Integer>>();
    private final List<Integer> orders = new ArrayList<Integer>();
    private final List<Callback> callbacks = new ArrayList<Callback>();
    /**
     * Counts showLoseScreen calls; a continue must be offered only once.
     */
    private int loseScreens;

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, InvocationHandler handler) {
        // The proxy implements only the given interface and sends every call to the handler.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, handler);
    }

    /**
     * Starts libGDX and hands the small effect registry to the engine and the balls, as
     * BirdZumaGame does; levels come from world 90 (src/test/resources/data/level90).
     */
    public static AssetRegistry startEffects() {
        Device.start(new ApplicationAdapter() {
        }).internalFromClasspath();
        AssetRegistry registry = new AssetRegistry("effect", "com/synovik/game/zuma/lib/engine/effect.cfg");
        registry.finishLoading();
        registry.load();
        // The effect registry is handed to the engine and to Ball before any level, frog or ball
        // is built.
        EngineHelper.setEffects(registry);
        Ball.setAnimationLoader(registry);
        // These statics are set before new Level(1) reads its data.
        Level.world = 90;
        Level.levelBase = 0;
        return registry;
    }

    @Before
    public void setUp() {
        registry = startEffects();
        Level level = new Level(1);
        InvocationHandler quiet = new InvocationHandler() {
            @Override
            @SuppressWarnings("unchecked")
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getName().equals("onBallsMatched")) {
                    List<Integer> colors = new ArrayList<Integer>();
                    // The colours are copied when the call is made, so later changes to the passed
                    // list don't alter the record.
                    for (Ball ball : (LinkedList<Ball>) args[0]) {
                        colors.add(ball.getColorIndex());
                    }
                    matched.add(colors);
                    orders.add((Integer) args[1]);
                    callbacks.add((Callback) args[2]);
                } else if (method.getName().equals("showLoseScreen")) {
                    loseScreens++;
                }
                return null;
            }
        };
        SoundPlayer sound = stub(SoundPlayer.class, quiet);
        TriggerListener trigger = stub(TriggerListener.class, quiet);
        board = new GameEvent();
        frog = level.getFrog();
        frog.setAssets(registry);
        frog.setFrogLevel(FrogLevels.getInstance().getFrog(0));
        frog.setBoard(board);
        frog.setSoundPlayer(sound);
        frog.setTrigger(trigger);
        rail = level.getRails().get(0);
        ArrayList<SpeedProfile> profiles = new ArrayList<SpeedProfile>();
        profiles.add(new SpeedProfile("normal", 60.0F, 4));
        profiles.add(new SpeedProfile("slow", 60.0F, 4));
        profiles.add(new SpeedProfile("back", 60.0F, 4));
        profiles.add(new SpeedProfile("fast", 60.0F, 4));
        profiles.add(new SpeedProfile("init", 60.0F, 1000));
        profiles.add(new SpeedProfile("combo", 60.0F, 10));
        rail.assignProfiles(profiles);
        // updateSpeedRatio is called with 1 after the profiles are assigned.
        rail.updateSpeedRatio(1);
        EngineConfig config = new EngineConfig();
        config.setColumns(1);
        config.setSize(5);
        effect = new Effect(rail, frog, sound, trigger, board, config, registry.getSprite("Effect", "b1"));
        effect.setListener(stub(ClickListener.class, quiet));
        effect.setTails(new LinkedList<Particle>());
        // The board holds the effect, so the states the tests set on the board are what the effect
        // sees on its next update.
        board.addEffect(effect);
    }

    /** Runs the intro and rolls the five balls onto the rail, then freezes the board. */
    private int rollIn() {
        // Keeps ticking until the intro has finished and five spacings of chain are on the rail,
        // then freezes the chain so hits land at fixed steps. The returned length is the front's
        // step.
        while (effect.isAdvancing() || effect.getSegment().getLength() < 5 * SP) {
            effect.update(DT);
        }
        board.setState(EffectState.FREEZE);
        return effect.getSegment().getLength();
    }

    /** A shot of the colour lands on the ball at step and is given time to tween in. */
    private void hit(int step, int color) {
        Ball shot = BallPool.takeBall(color);
        // getSample gives the rail point of a step as x and y. The shot is placed there and landed
        // directly, without the frog.
        float[] point = rail.getSample(step);
        shot.setPosX(point[0]);
        shot.setPosY(point[1]);
        effect.onBallLanded(shot);
        // Ten ticks, a sixth of a second, let the shot tween into its slot before the next hit.
        for (int i = 0; i < 10; i++) {
            effect.update(DT);
        }
    }

    private String colors() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < effect.count(); i++) {
            text.append(effect.colorAt(i));
        }
        return text.toString();
    }

    @Test
    public void frogShotIsInsertedInsideTheChain() {
        int front = rollIn();
        frog.start();
        // The target is two spacings behind the front, so the shot lands inside the chain and not
        // at an end.
        float[] target = rail.getSample(front - 2 * SP);
        frog.shootAt(new Vector3(target[0], target[1], 0.0F));
        // Copying colour 1 onto the loaded ball makes the shot differ from the chain's colour 0,
        // so no match can happen.
        frog.getCurrentBall().copyFrom(BallPool.takeBall(1));
        // At most 120 ticks, two seconds, until the frog's ball has left and the chain has stopped
        // moving.
        for (int i = 0; i < 120 && (frog.getCurrentBall() != null || effect.isMoving()); i++) {
            frog.update(DT);
            effect.update(DT);
        }
        assertNull(frog.getCurrentBall());
        assertEquals(6, effect.count());
        String colors = colors();
        assertEquals(colors, 5, colors.replace("1", "").length());
        // One 1 with 0s on both sides: the shot sits inside the chain, not at either end.
        assertTrue(colors, colors.matches("0+10+"));
        assertTrue(matched.isEmpty());
    }

    @Test
    public void threeOfAColourAreRemovedAndScored() {
        int front = rollIn();
        hit(front - 2 * SP, 1);
        hit(front - 2 * SP, 1);
        // Two 1s are not enough: the seven balls read 0011000 and nothing is matched yet.
        assertEquals("0011000", colors());
        assertTrue(matched.isEmpty());
        hit(front - 2 * SP, 1);
        // The third 1 makes three in a row. They are removed, leaving five 0s, and the match is
        // reported with order 0.
        assertEquals("00000", colors());
        assertEquals(1, matched.size());
        assertEquals("[1, 1, 1]", matched.get(0).toString());
        assertEquals(0, (int) orders.get(0));
    }

    @Test
    public void gapWithTheSameColourClosesAndMatchesAgain() {
        int front = rollIn();
        for (int i = 0; i < 3; i++) {
            hit(front - 2 * SP, 1);
        }
        // The first spark's end reports the order, as TweenPool does.
        callbacks.get(0).onTriggered(orders.get(0));
        // Once the order is reported, the gap between 00 and 000 closes. The five 0s then meet and
        // match as order 1, leaving an empty chain.
        for (int i = 0; i < 60 && matched.size() < 2; i++) {
            effect.update(DT);
        }
        assertEquals(2, matched.size());
        assertEquals("[0, 0, 0, 0, 0]", matched.get(1).toString());
        assertEquals(1, (int) orders.get(1));
        assertEquals(0, effect.count());
    }

    @Test
    public void reachingTheEndOffersAContinueThenFails() {
        // Without rollIn the chain never freezes and rolls on; up to 2000 ticks, about 33 seconds,
        // let it reach the end.
        for (int i = 0; i < 2000 && loseScreens == 0; i++) {
            effect.update(DT);
        }
        assertEquals(1, loseScreens);
        // Reaching the end first shows the lose screen without failing, so a continue is still
        // possible.
        assertNotEquals(EffectState.FAILED, board.getState());
        // resumeGame after the video: the chain first rolls back.
        board.setState(EffectState.RUNNING);
        effect.update(DT);
        // One tick in RUNNING after the continue turns the board to REVERSE.
        assertEquals(EffectState.REVERSE, board.getState());
        board.setState(EffectState.RUNNING);
        // The second time the chain reaches the end it fails, and no second lose screen is shown.
        for (int i = 0; i < 2000 && board.getState() != EffectState.FAILED; i++) {
            effect.update(DT);
        }
        assertEquals(EffectState.FAILED, board.getState());
        assertEquals(1, loseScreens);
    }

    @Test
    public void lastBallsClearedClearTheLevel() {
        int front = rollIn();
        // Seven shots for five balls: the HUD bar's value, the feed, stays within its maximum.
        for (int i = 0; i < 6; i++) {
            // Each shot of colour 1 lands half a spacing past the segment's current length. Six
            // shots make two matches of three, and the five 0s are left as they were.
            hit(effect.getSegment().getLength() + SP / 2, 1);
            assertTrue(effect.getCounter().getCleared() <= effect.getCounter().getTotal());
        }
        assertEquals("00000", colors());
        assertEquals(2, matched.size());
        // A colour 0 shot makes six 0s. They are all removed, the board turns to CLEARED, and the
        // cleared count reaches the total.
        hit(front - 2 * SP, 0);
        assertEquals(EffectState.CLEARED, board.getState());
        assertEquals(effect.getCounter().getTotal(), effect.getCounter().getCleared());
    }
}
