/*
 * Exercises the shooter controller by itself. Each test builds a frog with newFrog, steps it with
 * fixed 1/60 s updates through run, and checks the queued balls, shots, dye states and the intro
 * lock through the frog's methods and fields. A dynamic proxy stands in for the sound player and
 * appends each invoked method's name to sounds, so tests assert the exact sequence of sounds
 * played. The ball pools are static, so a ball freed into a pool before newFrog is what that frog
 * draws.
 */
package com.synovik.game.zuma.lib.frog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector3;
import com.evnetia.marblekingdom.ShadowAndroidGraphics;
import com.my.ui.core.tool.AssetRegistry;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.ball.BallPool;
import com.synovik.game.zuma.lib.ball.BallTweenAccessor;
import com.synovik.game.zuma.lib.engine.EffectTest;
import com.synovik.game.zuma.lib.engine.GameEvent;
import com.synovik.game.zuma.lib.level.Level;
import com.synovik.game.zuma.lib.sound.SoundPlayer;

/**
 * The shooter on an empty board, built by Level from src/test/resources/data/level90/leve1.json
 * (frog at 240, 200), with the small effect registry of the engine's tests. With no chain on the
 * board every new ball has colour 0.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class FrogControllerTest {
	/**
	 * One 60 Hz frame; run advances the frog in steps of this size.
	 */
	private static final float DT = 1.0F / 60.0F;

	private AssetRegistry registry;
	/**
	 * JUnit 4 makes a new test instance for each test method, so this list starts empty in every
	 * test.
	 */
	private final List<String> sounds = new ArrayList<String>();

	@Before
	public void setUp() {
		registry = EffectTest.startEffects();
		// In the game the chain registers it; the swap tweens need it.
		Tween.registerAccessor(Ball.class, new BallTweenAccessor());
	}

	private FrogController newFrog() {
		// The frog comes from the level, so its position is the level's. The setters then give it
		// the effect registry from setUp, the first frog level, a fresh board and the recording
		// sound player.
		FrogController frog = new Level(1).getFrog();
		frog.setAssets(registry);
		frog.setFrogLevel(FrogLevels.getInstance().getFrog(0));
		frog.setBoard(new GameEvent());
		// Returning null is only valid for void or reference return types; a proxied method with a
		// primitive return would throw NullPointerException.
		frog.setSoundPlayer((SoundPlayer) Proxy.newProxyInstance(SoundPlayer.class.getClassLoader(),
				new Class[] {SoundPlayer.class}, new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						sounds.add(method.getName());
						return null;
					}
				}));
		return frog;
	}

	private static void run(FrogController frog, float seconds) {
		// Accumulates float time, so 0.2 s gives about 12 updates and 3 s about 180; rounding may
		// add one more step.
		for (float t = 0; t < seconds; t += DT) {
			frog.update(DT);
		}
	}

	@Test
	public void swapExchangesTheTwoQueuedBallsOnlyWhenTheirColoursDiffer() {
		FrogController same = newFrog();
		// Both queued balls are colour 0, so the swap does nothing and plays no sound.
		same.swapBalls();
		assertTrue(sounds.isEmpty());

		// A colour-1 ball freed into pool 0 is the first one the next frog takes: queue [1, 0].
		BallPool.pools[0].free(BallPool.takeBall(1));
		FrogController frog = newFrog();
		frog.swapBalls();
		// Exactly one sound, the swap.
		assertEquals(Arrays.asList("playSwap"), sounds);
		// The frog shows its other sprite until the swap tweens end.
		assertNotSame(frog.frogSprite, frog.currentSprite);
		// About 12 frames is long enough for the swap tweens to finish.
		run(frog, 0.2F);
		assertSame(frog.frogSprite, frog.currentSprite);
		// After the swap, the queue [1, 0] becomes [0, 1], so the ball shot has colour 0.
		frog.shootAt(new Vector3(240, 700, 0));
		assertEquals(0, frog.getCurrentBall().getColorIndex());
	}

	@Test
	public void shotFliesToTheTouchAndBlocksTheNextUntilItLeavesTheField() {
		FrogController frog = newFrog();
		frog.shootAt(new Vector3(240, 700, 0));
		Ball ball = frog.getCurrentBall();
		assertNotNull(ball);
		assertEquals(Arrays.asList("playLand"), sounds);
		// A shot straight up from x 240 keeps its x within 1 px while it rises above the frog's y
		// of 200.
		run(frog, 0.1F);
		assertEquals(240, ball.getPosX(), 1);
		assertTrue(ball.getPosY() > 200);

		// A second shot while the first is in flight is ignored: same ball, and the sound list
		// stays at one.
		frog.shootAt(new Vector3(100, 700, 0));
		assertSame(ball, frog.getCurrentBall());
		assertEquals(1, sounds.size());

		// About 180 frames carry the ball off the field, which clears the current ball and frees
		// the shooter.
		run(frog, 3);
		assertNull(frog.getCurrentBall());
		frog.shootAt(new Vector3(100, 700, 0));
		assertNotNull(frog.getCurrentBall());
	}

	@Test
	public void magicDyeLastsFiveShots() {
		FrogController frog = newFrog();
		frog.enterFlashState();
		for (int shot = 0; shot < 5; shot++) {
			frog.shootAt(new Vector3(240, 700, 0));
			assertTrue(frog.getCurrentBall().isDye());
			// Waiting 3 s after each shot lets it leave the field, so the next shot is not
			// blocked.
			run(frog, 3);
		}
		frog.shootAt(new Vector3(240, 700, 0));
		assertFalse(frog.getCurrentBall().isDye());
	}

	@Test
	public void dyeBeamFacingLeftHitsBallsOnBothSidesOfItsLine() {
		FrogController frog = newFrog();
		frog.enterDyeState();
		// The beam points from (240, 200) straight left along y 200; balls at x 100 one pixel
		// above and below the line both count as aimed at.
		frog.aimAt(new Vector3(0, 200, 0));
		frog.shootAt(new Vector3(0, 200, 0));
		Ball ball = BallPool.takeBall(0);
		ball.setPosX(100);
		ball.setPosY(201);
		assertTrue(frog.isAimedAt(ball));
		ball.setPosY(199);
		assertTrue(frog.isAimedAt(ball));
	}

	@Test
	public void shootingWaitsForTheIntroTourAndWorksAgainAfterARestart() {
		FrogController frog = newFrog();
		// Vertical travel from y 200 to 400: the intro makes three passes of 2 x 0.5 s.
		frog.setYLimit(400);
		frog.start();
		frog.shootAt(new Vector3(240, 700, 0));
		assertNull(frog.getCurrentBall());
		// 3.1 s covers the 3 s intro with a small margin.
		run(frog, 3.1F);
		frog.shootAt(new Vector3(240, 700, 0));
		assertNotNull(frog.getCurrentBall());

		// A reset followed by start replays the intro, and shooting unlocks again once it ends.
		frog.reset();
		frog.start();
		run(frog, 3.1F);
		frog.shootAt(new Vector3(240, 700, 0));
		assertNotNull(frog.getCurrentBall());
	}
}
