package com.synovik.game.zuma.main.screen2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.evnetia.marblekingdom.Device;
import com.evnetia.marblekingdom.ShadowAndroidGraphics;
import com.evnetia.marblekingdom.ZFQAppActivityBlast2;
import com.evnetia.star.SDK;
import com.my.ui.core.tool.GameSettings;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.ball.BallPool;
import com.synovik.game.zuma.lib.engine.Effect;
import com.synovik.game.zuma.lib.engine.EffectState;
import com.synovik.game.zuma.lib.frog.FrogLevels;
import com.synovik.game.zuma.lib.map.GameMap;
import com.synovik.game.zuma.main.lev.LevelData;
import com.synovik.game.zuma.main.lev.LevelScreen;
import com.synovik.game.zuma.main.score.ScoreCounter;

import java.util.ArrayList;
import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Play inside a level on the stand-in phone: the activity boots, the taps go through the
 * menu, the world map and the level list into the first level of the first world.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class GameScreenTest {
	private Device d;

	@Test
	public void aLevelStartsFromTheLevelList() throws Exception {
		GameScreen game = startLevel();
		assertEquals(GameState.PLAYING, game.state);
		// The first track's effect is the ball chain that the tests watch.
		Effect chain = game.board.getTracks().get(0);
		// the intro star runs the rail, then the balls roll in
		for (int i = 0; i < 600 && chain.count() < 3; i++) d.frame();
		assertEquals(EffectState.RUNNING, game.board.getState());
		assertTrue(chain.count() >= 3);
	}

	@Test
	public void aShotRemovesThreeOfAColour() throws Exception {
		GameScreen game = startLevel();
		Effect chain = game.board.getTracks().get(0);
		// This is the chain's own live list, so freeTarget sees the balls move as frames run.
		LinkedList<Ball> balls = Device.field(chain, "balls");
		Ball target = null;
		// Each frame, the search for a reachable same-colour pair is retried, for up to 3000
		// frames.
		for (int i = 0; i < 3000 && target == null; i++) {
			d.frame();
			target = freeTarget(game, balls);
		}
		// the frog's next ball takes the colour of the target and its neighbour
		ArrayList<Ball> next = Device.field(game.frog, "nextBalls");
		next.set(0, BallPool.takeBall(target.getColorIndex()));
		// a score prop pays its 100 once
		int score = ScoreCounter.getScore();
		game.trigger.spawnAt(100, 240, 400);
		assertEquals(score + 100, ScoreCounter.getScore());
		score = ScoreCounter.getScore();
		// The tap aims at the target's centre, converted to the top-down y that tap expects.
		d.tap(target.getPosX(), 800 - target.getPosY());
		for (int i = 0; i < 300 && ScoreCounter.getScore() == score; i++) d.frame();
		assertTrue(ScoreCounter.getScore() > score);
	}

	@Test
	public void theFireSkillSpendsGoldCoolsDownAndBurnsBalls() throws Exception {
		GameScreen game = startLevel();
		// 5000 gold is enough for the 1000-gold fire skill, whatever the store held before.
		GameSettings.getInstance().addGold(5000);
		Effect chain = game.board.getTracks().get(0);
		// Waits until the chain has at least 10 balls to burn and the skill is enabled.
		for (int i = 0; i < 3000 && (chain.count() < 10 || game.fireSkill.isDisabled()); i++) d.frame();
		int gold = GameSettings.getInstance().getAvailableGold();
		int score = ScoreCounter.getScore();
		Rectangle r = game.fireSkill.getRect();
		d.tap(r.x + r.width / 2, 800 - (r.y + r.height / 2));
		// The cost is exactly 1000, and the button stays disabled while it cools down.
		assertEquals(gold - 1000, GameSettings.getInstance().getAvailableGold());
		assertTrue(game.fireSkill.isDisabled());
		for (int i = 0; i < 300 && ScoreCounter.getScore() == score; i++) d.frame();
		assertTrue(ScoreCounter.getScore() > score);
	}

	@Test
	public void aLossIsContinuedByAVideo() throws Exception {
		GameScreen game = startLevel();
		// Up to 30000 frames for the untouched chain to reach the end of the rail.
		for (int i = 0; i < 30000 && game.state != GameState.LOST; i++) d.frame();
		assertEquals(GameState.LOST, game.state);
		d.frames(90);
		// The current count is saved so that only SDK calls made after the tap are checked.
		int calls = SDK.calls.size();
		LoadingScreen lose = Device.field(game, "loseScreen");
		tap(lose.backScreen.findSprite("free"));
		d.frames(5);
		assertTrue(SDK.calls.subList(calls, SDK.calls.size()).contains("SDK.playVideo"));
		assertEquals(GameState.PLAYING, game.state);
		d.frame();
		// One frame after the continue, the board runs in reverse.
		assertEquals(EffectState.REVERSE, game.board.getState());
	}

	@Test
	public void aWinSavesStarsAndGoldAndMovesToTheNextLevel() throws Exception {
		GameScreen game = startLevel();
		d.frames(300);
		ScoreCounter.addScore(5000);
		// an earlier best of 100 is beaten: the record badge shows
		GameSettings.getInstance().setArrayValue("stage1", 0, 100);
		int gold = GameSettings.getInstance().getAvailableGold();
		// the chains report the board cleared
		game.board.setState(EffectState.CLEARED);
		d.frames(2);
		assertEquals(GameState.RESULT, game.state);
		// The stars must match what the level data gives for a score of 5000.
		int stars = ((LevelData) Device.field(game, "level")).starsFor(5000);
		assertTrue(stars > 0);
		assertEquals(stars, GameSettings.getInstance().getIntArray("stage1star")[0]);
		assertEquals(5000, GameSettings.getInstance().getIntArray("stage1")[0]);
		float rate = FrogLevels.getInstance().getCurrentLevel().getGoldRate();
		// The gold gained is the frog's rate times the score, truncated; for example, a rate of
		// 0.1 pays 500.
		assertEquals(gold + (int) (rate * 5000), GameSettings.getInstance().getAvailableGold());
		ZFQGamePassScreen pass = Device.field(game, "passScreen");
		assertTrue(((Actor) Device.field(pass, "record")).isVisible());
		assertTrue(pass.star1.isChecked());
		d.frames(600);
		d.tap((Actor) Device.field(pass, "next"));
		assertEquals(GameState.PLAYING, game.state);
		// next moves to level 2 within the same GameScreen.
		assertEquals(2, (int) (Integer) Device.field(game, "currentLevel"));
		// the new map takes the map's place in the input chain
		Array<InputProcessor> input = ((InputMultiplexer) Device.field(game, "inputMultiplexer")).getProcessors();
		// After the map is replaced, the chain holds two processors, and the second is the new
		// map's stage manager.
		assertEquals(2, input.size);
		assertSame(((GameMap) Device.field(game, "map")).getStageManager(), input.get(1));

		// a first score of 10 on level 2: no record and no stars are left from level 1
		d.frames(300);
		ScoreCounter.addScore(10);
		game.board.setState(EffectState.CLEARED);
		d.frames(2);
		assertFalse(((Actor) Device.field(pass, "record")).isVisible());
		assertFalse(pass.star1.isChecked());
	}

	@Test
	public void pauseThenRestart() throws Exception {
		GameScreen game = startLevel();
		d.frames(300);
		// A non-zero score shows that restarting resets it to 0.
		ScoreCounter.addScore(100);
		tap(game.pauseButton);
		assertEquals(GameState.PAUSED, game.state);
		d.frames(90);
		tap(game.pauseScreen.currentStage.findSprite("restart"));
		assertEquals(GameState.PLAYING, game.state);
		assertEquals(EffectState.STARTING, game.board.getState());
		assertEquals(0, ScoreCounter.getScore());
		// After the restart, the first chain is empty again.
		assertEquals(0, game.board.getTracks().get(0).count());
	}

	/** Boots the activity to the menu, then taps play, the first world and its first level. */
	private GameScreen startLevel() throws Exception {
		// Each screen change waits with a capped framesUntil, then 60 more frames before the next
		// tap.
		d = Device.start(ZFQAppActivityBlast2.class);
		d.framesUntil(MenuScreen.class, 2000);
		d.frames(60);
		d.tap((Actor) Device.field(d.screen(), "playButton"));
		d.framesUntil(LevelSelectScreen.class, 300);
		d.frames(60);
		LevelSelectScreen map = (LevelSelectScreen) d.screen();
		// The map's point centres are y up, so the tap flips them.
		d.tap(map.points.get(0).x, 800 - map.points.get(0).y);
		d.framesUntil(LevelScreen.class, 300);
		d.frames(60);
		ArrayList<Actor> buttons = Device.field(d.screen(), "levelButtons");
		d.tap(buttons.get(0));
		d.framesUntil(GameScreen.class, 3000);
		return (GameScreen) d.screen();
	}

	/**
	 * A ball on screen with a neighbour of its colour, that a shot from the frog reaches without
	 * touching another ball first.
	 */
	private static Ball freeTarget(GameScreen game, LinkedList<Ball> balls) {
		// Shots leave from this point, so reach and blocking are measured from it.
		float fx = game.frog.getShooterX();
		float fy = game.frog.getShooterY();
		for (int i = 0; i < balls.size() - 1; i++) {
			Ball b = balls.get(i);
			// Only balls at least 100 steps along, matching the next ball in the list and inside x
			// 40..440 and y 300..700, are candidates.
			if (b.getStep() < 100 || b.getColorIndex() != balls.get(i + 1).getColorIndex()
					|| b.getPosY() < 300 || b.getPosY() > 700 || b.getPosX() < 40 || b.getPosX() > 440) {
				continue;
			}
			// Subtracting 40 makes only balls clearly nearer than the target count as blockers;
			// the target itself never passes the distance test.
			float reach = Vector2.dst(fx, fy, b.getPosX(), b.getPosY()) - 40;
			boolean clear = true;
			for (Ball other : balls) {
				// A ball on the rail (step at or above 0) that is nearer than reach and within 42
				// px of the shot's line blocks it; this includes the neighbour when it sits in
				// front.
				if (other.getStep() >= 0 && Vector2.dst(fx, fy, other.getPosX(), other.getPosY()) < reach
						&& Intersector.distanceSegmentPoint(fx, fy, b.getPosX(), b.getPosY(), other.getPosX(), other.getPosY()) < 42) {
					clear = false;
				}
			}
			if (clear) {
				return b;
			}
		}
		// When nothing qualifies, the caller keeps running frames and tries again.
		return null;
	}


	private void tap(UiSprite sprite) {
		// Taps the centre of the sprite's bounding box, with y flipped to top-down.
		Rectangle r = sprite.getBoundingRectangle();
		d.tap(r.x + r.width / 2, 800 - (r.y + r.height / 2));
	}

}
