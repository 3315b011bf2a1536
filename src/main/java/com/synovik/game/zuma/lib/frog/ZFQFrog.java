/*
 * Runs the shooter of a ball-rolling game. It keeps the current ball at loadedBalls index 0, the
 * next ball at index 1, and at most one fired ball. Drag input moves or aims the frog, launchBall
 * fires toward a target, and update moves the fired ball and tests it against magic items on actor
 * layer 8. Magic states change where balls sit and how the frog draws. setEffectFactory must run
 * before setLevelData, and setStartPosition must run before hitTest; the engine, sound, prop and
 * render setters must all be called before update, launchBall or render.
 */
package com.synovik.game.zuma.lib.frog;

import aurelienribon.tweenengine.Timeline;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector3;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;

import common.core.ActorLayers;
import common.core.AngleMath;
import common.core.DrawBatch;
import common.core.EffectSprite;
import common.core.EngineGroup;
import common.core.FrogAccessor;
import common.core.LevelConfig;
import common.core.MagicItem;
import common.core.Motion;
import common.core.MotionCallback;
import common.core.MotionManager;
import common.core.MotionTask;
import common.core.MoveEase;
import common.core.PropEffects;
import common.core.RenderContext;
import common.core.SceneActor;
import common.core.ShotEase;
import common.core.SoundPlayer;
import common.core.SpriteFactory;
import common.core.SpritePlacer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Random;

public class ZFQFrog {

	/**
	 * Shooting modes; refreshTransforms, render, drawFrog and launchBall branch on these to pick
	 * ball radius, drawing path and reload rule.
	 */
	enum FrogState {
		normalState, longAimState, lightingState, fireState, arrowState, fireBombState, clearState
	}

	/**
	 * These radii are static, so setLevelData rewrites them for every instance: aimRadius is used
	 * in arrowState, bombRadius in fireBombState, normalRadius otherwise, and twice normalRadius
	 * becomes the hit circle.
	 */
	private static int aimRadius = 50; // 发射球 的轨道
	/**
	 * Negative, so the next-ball marker sits behind the frog centre, opposite the aim direction.
	 */
	private static int nextOffset = -38; // 下一个球的轨道
	private static int normalRadius = 28; // 初始化发射球放到青蛙头上
	private static int bombRadius = 32;
	private EffectSprite currentSprite, normalSprite, shotSprite, nextSprite;
	private float posX, posY; // 青蛙中心的位置
	private float anchorX, anchorY;
	/**
	 * Degrees, where 0 points toward negative y and 90 toward positive x, matching the angle - 90
	 * offset in placeAt.
	 */
	private float aimAngle = 0;
	/**
	 * Holds at most one ball, because launchBall only fires while this list is empty.
	 */
	private ArrayList<ZFQBall> firedBalls = new ArrayList<ZFQBall>(1);
	private ArrayList<ZFQBall> loadedBalls = new ArrayList<ZFQBall>(2);
	/**
	 * Added to the current ball's rotation in refreshTransforms and subtracted from frogTransform
	 * on launch; it is 90 except in arrowState and lightingState, where it is 0.
	 */
	private float angleBias = 90;
	/**
	 * Each transform array is {x, y, rotation}, filled by placeAt or placeAtAim.
	 */
	private float[] bodyTransform = new float[3];
	private float[] lightingTransform = new float[3];
	private float[] fireTransform = new float[3];
	private float[] tmpTransform = new float[3];
	private float[] frogTransform = new float[3];
	private ArrayList<EffectSprite> extraSprites = new ArrayList<EffectSprite>();
	private FrogState state = FrogState.normalState;
	private Animation idleAnimation;
	private Animation fireAnimation;
	private int arrowCount = 0;
	private float shakeTimer = 0;
	private Random random = new Random();
	/**
	 * Fixed spots the frog can jump between, each with radius 40; with more than one, drag taps
	 * select a slot.
	 */
	private ArrayList<Circle> slotCircles = new ArrayList<Circle>();
	private Circle hitCircle;
	/**
	 * When true, the frog slides along one axis between the min and max bounds below; an axis
	 * whose min equals max is fixed.
	 */
	private boolean boundsActive = false;
	private boolean inputLocked = false;
	private boolean finished = false;
	private float maxY = 0;
	private float minY = 0;
	private float maxX = 0;
	private float minX = 0;
	/**
	 * In fireState, true means the fire effect is still charging; the first launch clears it and
	 * isFiring becomes true.
	 */
	boolean fireCharging = true;
	float effectScale = 0;
	float animTime = 0;
	private Circle selectedCircle;
	private boolean canShoot = true;
	private MotionManager tweenManager;
	private DrawBatch spriteBatch;
	private RenderContext renderContext;
	private EngineGroup engineManager;
	private SpriteFactory effectFactory;
	private LevelConfig levelData;
	private SoundPlayer soundEffects;
	private PropEffects propSpawner;
	/**
	 * Reused by pickRandomBallId to avoid allocating a new list on every pick.
	 */
	ArrayList<Integer> candidateIds = new ArrayList<Integer>(2);
	float spin = 0;

	/**
	 * The two hidden colour-0 balls make sure loadedBalls.get(0) and get(1) always succeed before
	 * the first real reload.
	 */
	public ZFQFrog() {
		loadedBalls.add(ZFQRollEngine.obtainBall(0).disappear());
		loadedBalls.add(ZFQRollEngine.obtainBall(0).disappear());
		tweenManager = new MotionManager();
		Motion.registerAccessor(ZFQFrog.class, new FrogAccessor());
		spriteBatch = new DrawBatch(100);
	}

	/**
	 * Offsets from the target along the given angle. Example: target (100,200), angle 90, distance
	 * 28 gives cos 0 = 1 and sin 0 = 0, so out is (128, 200, 90).
	 */
	private void placeAt(float targetX, float targetY, float angle, float distance,
			float[] out) {
		out[1] = targetY + AngleMath.sinDeg(angle - 90) * distance;
		out[0] = targetX + AngleMath.cosDeg(angle - 90) * distance;
		out[2] = angle;
	}

	private void placeAtAim(float targetX, float targetY, float distance, float[] out) {
		out[1] = targetY + AngleMath.sinDeg(aimAngle - 90) * distance;
		out[0] = targetX + AngleMath.cosDeg(aimAngle - 90) * distance;
		out[2] = aimAngle;
	}

	/**
	 * Dispatches on the item's type string; unknown types do nothing. a and b are the item's
	 * position, used to show the prop there. MagicDye and MagicFire go through canUseMagic, so
	 * they are ignored during fireState.
	 */
	private void applyMagic(String type, ZFQBall ball, float a, float b) {
		if (type.equals("MagicDye")) {
			activateArrow();
		} else if (type.equals("MagicLight")) {
			this.engineManager.castLight();
		} else if (type.equals("MagicDownFire")) {
			propSpawner.dropFire(engineManager);
		} else if (type.equals("MagicFire")) {
			activateFireBomb();
		} else if (type.equals("MagicBack")) {
			engineManager
					.setState(ZFQRollEngine.EngineStateEx.BackState);
			propSpawner.showProp(
					ZFQBall.PROP_TYPE.BackProp, a, b);
			soundEffects.playBack();
		} else if (type.equals("MagicStop")) {
			engineManager
					.setState(ZFQRollEngine.EngineStateEx.PauseState);
			propSpawner.showProp(
					ZFQBall.PROP_TYPE.PauseProp, a, b);
			soundEffects.playPause();
		} else if (type.equals("MagicSlow")) {
			engineManager
					.setState(ZFQRollEngine.EngineStateEx.SlowState);
			propSpawner.showProp(
					ZFQBall.PROP_TYPE.SlowProp, a, b);
			soundEffects.playSlow();
		}
	}

	/**
	 * Returns false when there are no engines, which lets refillLoaded replace the ball.
	 */
	private boolean containsEngineBall(int colorIndex) {
		for (ZFQRollEngine engine : engineManager.getEngines()) {
			if (engine.hasColor(colorIndex)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Each non-empty engine offers the colour of one random ball, and one of those offers is
	 * chosen. If every engine is empty, it returns 0. Example: with two engines where one is
	 * empty, only one colour is a candidate.
	 */
	private int pickRandomBallId() {
		candidateIds.clear();
		for (ZFQRollEngine engine : engineManager.getEngines()) {
			int total = engine.getBallCount();
			int id = 0;
			if (total > 0) {
				id = engine.getBallColor(random.nextInt(engine
						.getBallCount()));
				candidateIds.add(id);
			}

		}
		int index = 0;
		if (candidateIds.size() > 0) {
			index = candidateIds.get(random.nextInt(candidateIds.size()));
		}
		return index;
	}

	/**
	 * Pins the axis the frog may not move on back to its anchor. In horizontal bounds posY is
	 * reset; in vertical bounds posX is reset. With no bounds, min and max stay equal, so posX
	 * returns to anchorX and posY to anchorY.
	 */
	private void syncSpritePosition() {
		if (!boundsActive) {
			posY = anchorY;
		}
		if (minX != maxX) {
			posY = anchorY;
		} else {
			posX = anchorX;
		}
		SpritePlacer.moveTo(currentSprite, posX, posY);
	}

	public float getSpin() {
		return spin;
	}

	/**
	 * Example: clamp(5, 0, 3) returns 3, and clamp(-1, 0, 3) returns 0.
	 */
	public float clamp(float valueToClamp, float minValue, float maxValue) {
		return valueToClamp < minValue ? minValue : valueToClamp > maxValue ? maxValue
				: valueToClamp;
	}

	public int getCapacity() {
		return levelData.getCapacity();
	}

	public ZFQBall getFiredBall() {
		if (firedBalls.isEmpty()) {
			return null;
		}
		return firedBalls.get(0);
	}

	/**
	 * With several slots, it tours every other slot and returns to slot 0, four times over, at 1/3
	 * s per leg; three slots give 12 legs in 4 s. With bounds, it sweeps three times between the
	 * two ends at 0.5 s per leg. Input stays locked until the timeline reports event 8.
	 */
	public void animateSlots() {
		if (slotCircles.size() > 1) {
			inputLocked = true;
			Timeline timeline = Timeline.a_10();

			selectedCircle = slotCircles.get(0);
			for (int j = 0; j < 4; j++) {
				for (int i = 1; i < slotCircles.size(); i++) {
					timeline.push(Motion
							.create(this, 6, 1f / 3)
							.ease(MoveEase.SLIDE)
							.target(slotCircles.get(i).x,
									slotCircles.get(i).y));
				}
				timeline.push(Motion.create(this, 6, 1f / 3)
						.ease(MoveEase.SLIDE).target(slotCircles.get(0).x, slotCircles.get(0).y));
			}
			timeline.a(tweenManager).a(new MotionCallback() {

				@Override
				public void onEvent(int i, MotionTask<?> source) {
					if (i == 8) {
						inputLocked = false;
					}
				}
			});
		} else {
			if (boundsActive) {
				inputLocked = true;
				Timeline timeline = Timeline.a_10();
				float startX = 0, endX = 0;
				float startY = 0, endY = 0;
				// Horizontal mode targets (minX, posY) and (maxX, posY); vertical mode targets
				// (posX, maxY) and (posX, minY), because the pushes below cross start and end
				// values.
				if (minX != maxX) {
					startX = minX;
					endX = maxX;
					startY = posY;
					endY = posY;
				}
				if (minY != maxY) {
					startY = minY;
					endY = maxY;
					startX = posX;
					endX = posX;
				}
				for (int i = 0; i < 3; i++) {
					timeline.push(Motion
							.create(this, 6, 0.5f)
							.ease(MoveEase.SLIDE)
							.target(startX, endY));
					timeline.push(Motion
							.create(this, 6, 0.5f)
							.ease(MoveEase.SLIDE)
							.target(endX, startY));

				}
				timeline.a(tweenManager).a(new MotionCallback() {

					@Override
					public void onEvent(int i, MotionTask<?> source) {
						if (i == 8) {
							inputLocked = false;
						}
					}
				});
			}
		}
	}

	/**
	 * The loop body runs once with index 0, so advanceSegment in shootBall is not reached from
	 * here. While fire is released, engines drop their marked balls instead of a ball flying.
	 */
	public void update(float deltaTime) {
		tweenManager.update(deltaTime);
		loadedBalls.get(0).tickFrame(deltaTime);
		if (isFiring()) {
			for (ZFQRollEngine engine : engineManager.getEngines()) {
				engine.removeMarkedBalls();
			}
		} else if (!firedBalls.isEmpty()) {
			for (int i = 0; i < 1; i++) {
				shootBall(i, deltaTime);
				for (ZFQRollEngine engine : engineManager.getEngines()) {
					if (engine.canShoot(deltaTime)) {
						return;
					}
				}
			}
		}

	}

	/**
	 * The anchor is what syncSpritePosition snaps back to. The hit radius uses normalRadius at the
	 * time of this call, so calling it after setLevelData includes the level's radius offset.
	 */
	public void setStartPosition(float startX, float startY) {
		posY = startY;
		posX = startX;
		anchorX = startX;
		anchorY = startY;
		hitCircle = new Circle(posX, posY, normalRadius * 2);
	}

	/**
	 * The caller must make sure firedBalls is not empty. The first magic item the ball overlaps
	 * marks itself and its linked item as hit, applies its effect, and frees the shooter through
	 * resetShooting.
	 */
	public void shootBall(int sub, float deltaTime) {
		ZFQBall returnBall = firedBalls.get(0);
		// 球的偏移位置
		returnBall.setSegmentOffset(8);
		returnBall.addTrackPosition(1);
		if (sub == 1) {
			returnBall.advanceSegment(1);
		}

		// 如果它被杀了就回到初始状态
		if (returnBall.isOutOfBounds()) {
			firedBalls.clear();
			return;
		}

		returnBall.placeAtStart(frogTransform, -90);

		// Move & spin - 移动的 附加旋转
		returnBall.move(deltaTime);
		LinkedList<SceneActor> magics = ActorLayers
				.getLayer(8).getActors();
		for (int i = 0; i < magics.size(); i++) {
			// Every actor on layer 8 is cast to MagicItem, so only magic items may live on that
			// layer.
			MagicItem effect = (MagicItem) magics.get(i);
			if (returnBall.overlapsCircle(effect.getBounds())) {
				effect.setHit(true);
				effect.getLinked().setHit(true);
				applyMagic(effect.getMagicType(), returnBall, effect.getX(),
						effect.getY());
				resetShooting();
				return;
			}
		}
	}

	/**
	 * In vertical bounds, aim points left (-90) or right (90) depending on which side of the frog
	 * the input falls, and posY is clamped. In horizontal bounds, posX is clamped and aim is not
	 * changed. Without bounds, a tap inside another slot starts a move there and returns before
	 * re-aiming.
	 */
	public void onDrag(Vector3 input) {
		if (boundsActive) {
			if (minY != maxY) {
				if (input.x < posX) {
					aimAngle = -90;
				} else {
					aimAngle = 90;
				}
				if (isWithinY(input.y)) {
					posY = input.y;
				} else {
					if (input.y > maxY) {
						posY = maxY;
					}
					if (input.y < minY) {
						posY = minY;
					}
				}
			}

			if (maxX != minX) {
				if (isWithinX(input.x)) {
					posX = input.x;
				} else {
					if (input.x > maxX) {
						posX = maxX;
					}
					if (input.x < minX) {
						posX = minX;
					}
				}
			}
		} else {
			if (slotCircles.size() > 1) {
				for (int i = 0; i < slotCircles.size(); i++) {
					if (selectedCircle != slotCircles.get(i)) {
						float x = slotCircles.get(i).x - input.x;
						float y = slotCircles.get(i).y - input.y;
						if (((float) Math.sqrt(x * x + y * y)) <= slotCircles
								.get(i).radius) {
							selectedCircle = slotCircles.get(i);
							inputLocked = true;
							Motion
									.create(this, 6, 1f / 3)
									.ease(MoveEase.SLIDE)
									.target(slotCircles.get(i).x,
											slotCircles.get(i).y)
									.setCallback(new MotionCallback() {

										@Override
										public void onEvent(int i, MotionTask<?> source) {
											if (i == 8) {
												inputLocked = false;
											}
										}
									}).start(tweenManager);
							return;
						}
					}
				}
			}
			// Example: input straight to the right of the frog gives atan2 of 0, so the aim
			// becomes 90.
			aimAngle = AngleMath.atan2(
					input.y - posY, input.x - posX)
					* 180 / 3.1415927f + 90;
		}
		refreshTransforms(false);
	}

	public void setRenderContext(RenderContext renderContext) {
		this.renderContext = renderContext;
	}

	/**
	 * Opens and closes the batch without drawing; render calls it while shakeTimer counts down.
	 */
	public void drawWithBatch(DrawBatch batch) {
		batch.begin();
		batch.end();
	}

	/**
	 * While charging, it loops the fire frame at 128x64, centred on the frog and turned to the
	 * aim. After release it plays the one-shot animation from animTime 0, which launchBall sets.
	 * When that ends, the state returns to arrowState if arrows remain, otherwise to normalState.
	 */
	public void drawFrog(DrawBatch batch, float delta) {
		animTime += delta;

		if (fireCharging) {
			currentSprite.draw(spriteBatch);

			EffectSprite idleSprite = (EffectSprite) fireAnimation
					.getKeyFrame(animTime, fireCharging);
			effectScale = 128f;
			idleSprite.setSize(effectScale, effectScale / 2);
			idleSprite.setOrigin(effectScale / 2, effectScale / 4);
			idleSprite.setPosition(posX - effectScale / 2, posY
					- effectScale / 4);
			idleSprite.setRotation(aimAngle - 90);
			idleSprite.draw(batch);
		} else {
			if (!idleAnimation.isAnimationFinished(animTime)) {
				EffectSprite idleSprite = (EffectSprite) idleAnimation
						.getKeyFrame(animTime, false);
				idleSprite.setOrigin(0, idleSprite.getHeight() / 2);
				idleSprite.setPosition(posX, posY - idleSprite.getHeight() / 2);
				idleSprite.setRotation(frogTransform[2] - 90);
				idleSprite.draw(batch);
			} else {
				state = FrogState.normalState;
				if (arrowCount > 0) {
					state = FrogState.arrowState;
				}
				refreshTransforms(false);
			}
			currentSprite.draw(spriteBatch);
		}
	}

	// Factory
	public void setEffectFactory(SpriteFactory effectFactory) {
		this.effectFactory = effectFactory;
	}

	public void setEngineManager(EngineGroup engineManager) {
		this.engineManager = engineManager;
	}

	/**
	 * The shot sprite name is the skin name followed by "1". This calls effectFactory, so
	 * setEffectFactory must come first.
	 */
	public void setLevelData(LevelConfig levelData) {
		shotSprite = effectFactory.create("Effect", levelData
				.getSkin() + "1");
		normalSprite = effectFactory.create("Effect", levelData
				.getSkin());
		nextSprite = effectFactory.create("Effect", "next");
		nextSprite.setOrigin(nextSprite.getWidth() / 2, nextSprite
				.getHeight() / 2);
		currentSprite = normalSprite;

		this.levelData = levelData;
		aimRadius = 50 + this.levelData.getRadiusOffset();
		bombRadius = 32 + this.levelData.getRadiusOffset();
		normalRadius = 28 + this.levelData.getRadiusOffset();
		SpritePlacer.moveTo(currentSprite, posX, posY);
		refreshTransforms(false);
	}

	public void setSoundEffects(SoundPlayer soundEffects) {
		this.soundEffects = soundEffects;
	}

	public void setPropSpawner(PropEffects propSpawner) {
		this.propSpawner = propSpawner;
	}

	/**
	 * Passing true skips syncSpritePosition, so a position moved by setSpin is not snapped back.
	 * Example: pos (100,200), aim 90, normal radius 28 puts ball 0 at (128,200) with rotation 180,
	 * ball 1 at (90,200) and the next marker at (62,200).
	 */
	public void refreshTransforms(boolean aimedBon) {
		angleBias = 0;
		if (!aimedBon) {
			syncSpritePosition();
		}

		if (state == FrogState.arrowState) {
			placeAtAim(posX, posY, aimRadius, bodyTransform);
		} else if (state == FrogState.fireBombState) {
			placeAtAim(posX, posY, bombRadius, bodyTransform);
			angleBias = 90;
		} else if (state == FrogState.lightingState) {
			placeAtAim(posX, posY, 8, lightingTransform);
		} else {
			placeAtAim(posX, posY, normalRadius, bodyTransform);
			angleBias = 90;
		}
		placeAtAim(posX, posY, 200, fireTransform);
		bodyTransform[2] += angleBias;
		loadedBalls.get(0).placeAt(bodyTransform);
		placeAtAim(posX, posY, -10, bodyTransform);
		loadedBalls.get(1).placeAt(bodyTransform);
		currentSprite.setRotation(aimAngle);
		placeAtAim(posX, posY, nextOffset, bodyTransform);
		SpritePlacer.moveTo(nextSprite, bodyTransform[0], bodyTransform[1]);
		nextSprite.setRotation(bodyTransform[2]);
	}

	/**
	 * spriteBatches is indexed by ball colour index, so it must cover every colour the engines can
	 * produce. In fireState only the next ball and the frog are drawn; otherwise the current ball
	 * and any fired ball are drawn as well.
	 */
	public void render(DrawBatch[] spriteBatches, float deltaTime) {
		spriteBatch.setProjection(renderContext.projection);
		if (shakeTimer > 0) {
			shakeTimer -= deltaTime;
			drawWithBatch(spriteBatch);
		}
		switch (state) {
		case fireState:
			spriteBatches[loadedBalls.get(1).getColorIndex()].begin();
			loadedBalls.get(1).drawWithDelta(
					spriteBatches[loadedBalls.get(1).getColorIndex()], 0);
			spriteBatches[loadedBalls.get(1).getColorIndex()].end();
			spriteBatch.begin();
			drawFrog(spriteBatch, deltaTime);
			spriteBatch.end();

			break;
		default:
			drawEffects();
			ZFQBall ball = loadedBalls.get(0);
			// Arrow and light balls draw through the frog's own batch; other balls use their
			// colour batch with the segment offset reset to 0.
			if (ball.isArrowBall() || ball.isLightBall()) {
				spriteBatch.begin();
				loadedBalls.get(0).drawWithDelta(spriteBatch, deltaTime);
				spriteBatch.end();
			} else {
				spriteBatches[ball.getColorIndex()].begin();
				loadedBalls.get(0).setSegmentOffset(0);
				loadedBalls.get(0)
						.drawProp(spriteBatches[ball.getColorIndex()],
								deltaTime, false);
				spriteBatches[ball.getColorIndex()].end();
			}

			if (!firedBalls.isEmpty()) {
				ball = firedBalls.get(0);
				spriteBatches[ball.getColorIndex()].begin();
				ball.drawProp(spriteBatches[ball.getColorIndex()], deltaTime,
						false);
				spriteBatches[ball.getColorIndex()].end();
			}
			break;
		}
	}

	public boolean isFiring() {
		return state == FrogState.fireState && !fireCharging;
	}

	public boolean isWithinY(float input) {
		return input >= minY && input <= maxY;
	}

	/**
	 * The circle is moved to the current position on every call, because drags and slot moves
	 * change posX and posY after it was created.
	 */
	public boolean hitTest(float x, float y) {
		hitCircle.y = getY();
		hitCircle.x = getX();
		return hitCircle.contains(x, y);
	}

	/**
	 * Compares the frog's rotation with the angle to the ball. The allowed error shrinks with
	 * distance as 15 - sqrt(d^2 / 9000). Example: at 300 px, sqrt(10) is about 3.16, so the slop
	 * is about 11.84 degrees. Beyond roughly 1423 px the slop falls below 0 and this returns
	 * false.
	 */
	public boolean isAimedAt(ZFQBall ball) {
		float dx = ball.getPosX() - posX;
		float dy = ball.getPosY() - posY;
		float distSq = dx * dx + dy * dy;
		float angleToBall = AngleMath.atan2(dy, dx)
				* 180 / 3.1415927f + 90;
		float frogToBallAngle = frogTransform[2] - angleToBall;
		// Both angles lie in -90..270, so the difference is taken the short way round.
		if (frogToBallAngle > 180) {
			frogToBallAngle -= 360;
		} else if (frogToBallAngle < -180) {
			frogToBallAngle += 360;
		}
		float slop = 15 - (float) Math.sqrt(distSq / (750f * 3 * 4));
		return frogToBallAngle <= slop && frogToBallAngle >= -slop;
	}

	public float getX() {
		return posX;
	}

	public void drawEffects() {
		spriteBatch.setProjection(renderContext.projection);
		spriteBatch.begin();
		for (int i = 0; i < extraSprites.size(); i++) {
			extraSprites.get(i).draw(spriteBatch);
		}
		currentSprite.draw(spriteBatch);
		nextSprite.draw(spriteBatch);
		spriteBatch.end();
	}

	/**
	 * Moves the frog by input along the aim from its current position, so repeated calls add up.
	 * It then refreshes with true to keep the move.
	 */
	public void setSpin(float input) {
		spin = input;
		placeAt(posX, posY, aimAngle, spin, tmpTransform);
		posX = tmpTransform[0];
		posY = tmpTransform[1];
		SpritePlacer.moveTo(currentSprite, tmpTransform[0],
				tmpTransform[1]);
		refreshTransforms(true);
	}

	/**
	 * Adding a second slot turns off slide bounds. Every call resets the selection to the first
	 * slot.
	 */
	public void addSlot(float x, float y) {
		slotCircles.add(new Circle(x, y, 40));
		if (slotCircles.size() > 1) {
			boundsActive = false;
		}
		selectedCircle = slotCircles.get(0);
	}

	/**
	 * Fires only when input is unlocked, the engines are ready, no ball is in flight and shooting
	 * is allowed. Clamping writes back into the caller's target vector. In fireState the first tap
	 * only releases the charged fire, and no ball leaves.
	 */
	public void launchBall(Vector3 target) {
		if (!inputLocked && engineManager.isReady() && firedBalls.isEmpty()
				&& canShoot) {
			if (boundsActive) {
				if (minX != maxX) {
					target.x = clamp(target.x, minX,
							maxX);
				}
				if (minY != maxY) {
					target.y = clamp(target.y, minY,
							maxY);
				}
			}
			if (state == FrogState.fireState) {
				if (fireCharging) {
					if (fireCharging) {
						placeAtAim(posX, posY, 200, fireTransform);
						frogTransform[2] = fireTransform[2];
					}
					animTime = 0;
					fireCharging = false;
					soundEffects.playFire();
				}
			} else {
				// Arrow mode drops to normal with its last arrow, fire-bomb mode on each shot.
				// arrowCount keeps the remaining arrows, which drawFrog uses to return to
				// arrowState after the fire animation.
				if (state == FrogState.arrowState) {
					arrowCount--;
					if (arrowCount <= 0) {
						state = FrogState.normalState;
					}
				}
				if (state == FrogState.fireBombState) {
					state = FrogState.normalState;
				}
				ZFQBall returnBall = loadedBalls.get(0).resetTrackPosition();
				returnBall.launch(target.x, target.y,
						levelData.getShotSpeed());
				returnBall.saveLastPosition();
				// The launch point is offset along the ball's angle by its getScore() value, then
				// rotated back by angleBias.
				placeAt(returnBall.getLaunchX(),
						returnBall.getLaunchY(), returnBall.getAngle(),
						returnBall.getScore(), frogTransform);
				// 发射状态
				frogTransform[2] -= angleBias;
				returnBall.placeAtStart(frogTransform, 0);
				firedBalls.add(returnBall);
				// Spin starts at -3 and a 0.18 s tween runs toward 0; event 8 of that tween
				// restores the normal sprite.
				spin = -3;
				currentSprite = shotSprite;
				Motion.create(this, 5, 0.18f)
						.ease(ShotEase.QUICK)
						.targetValue(0)
						.setCallback(new MotionCallback() {

							@Override
							public void onEvent(int i, MotionTask<?> source) {
								if (i == 8) {
									currentSprite = normalSprite;
									refreshTransforms(false);
								}
							}
						}).start(tweenManager);

				if (returnBall.isBombProp()) {
					soundEffects.playBomb();
				} else if (state == FrogState.arrowState) {
					soundEffects.playShoot();
				} else if (state == FrogState.fireState) {
					soundEffects.playFire();
				} else {
					soundEffects.playShoot();
				}

				// The state is checked after the arrow decrement, so the last arrow shot already
				// counts as normal and the next ball shifts forward.
				if (state == FrogState.arrowState) {
					loadedBalls.set(0,
							ZFQRollEngine.obtainBall(0)
									.disappear());
					loadedBalls.get(0).setProp(
							ZFQBall.PROP_TYPE.ArrowBall,
							false, -1);
				} else {
					loadedBalls.set(0, loadedBalls.get(1));
					loadedBalls.set(
							1,
							ZFQRollEngine.obtainBall(
									pickRandomBallId()).disappear());
					nextSprite.setColor(loadedBalls.get(1).getColor());
				}
				refreshTransforms(false);
			}
		}
	}

	/**
	 * Every activate method checks this, so magic cannot start while fire is charging or burning.
	 */
	public boolean canUseMagic() {
		return state != FrogState.fireState;
	}

	public boolean isWithinX(float input) {
		return input >= minX && input <= maxX;
	}

	/**
	 * Uses a fixed 100 px radius rather than the slot radius of 40. Example: a point 90 px from
	 * any slot counts as inside.
	 */
	public boolean isInSlot(float x, float y) {
		boolean withinSlot = false;
		for (int i = 0; i < slotCircles.size(); i++) {
			Circle slotCircle = slotCircles.get(i);
			float dx, dy;
			dx = x - (slotCircle.x);
			dy = y - (slotCircle.y);
			if (dx * dx + dy * dy <= (100 * 100)) {
				withinSlot = true;
				break;
			}
		}
		return withinSlot;
	}

	public float getY() {
		return posY;
	}

	/**
	 * The distance becomes maxY as an absolute coordinate, not an offset. Example: posY 200 and
	 * distance 500 allow y from 200 to 500. Values of 100 or less turn bounds off.
	 */
	public void limitVertical(float distance) {
		if (distance > 100) {
			boundsActive = true;
			maxY = distance;
			aimAngle = 90;
			minY = posY;
			maxX = 0;
			minX = 0;
		} else {
			boundsActive = false;
		}
	}

	public void lockShooting() {
		canShoot = false;
		firedBalls.clear();
	}

	public float getBallSpeed() {
		return levelData.getBallSpeed();
	}

	/**
	 * The horizontal version of limitVertical: any positive distance sets maxX, and the current
	 * posX becomes minX.
	 */
	public void limitHorizontal(float distance) {
		if (distance > 0) {
			boundsActive = true;
			maxX = distance;
			aimAngle = 180;
			minX = posX;
			minY = 0;
			maxY = 0;
		} else {
			boundsActive = false;
		}
	}

	public void resetShooting() {
		firedBalls.clear();
		canShoot = true;
	}

	/**
	 * Only in normalState does this replace a loaded ball whose colour no engine still holds. The
	 * new ball gets a colour from pickRandomBallId and starts hidden at the frog centre.
	 */
	public void refillLoaded() {
		if (state == FrogState.normalState) {
			if (!containsEngineBall(loadedBalls.get(0).getColorIndex())) {
				ZFQBall loadedBall = ZFQRollEngine.obtainBall(
						pickRandomBallId());
				loadedBall.setPosX(posX);
				loadedBall.setPosY(posY);
				loadedBall.disappear();
				loadedBalls.set(0, loadedBall);
			}
			if (!containsEngineBall(loadedBalls.get(1).getColorIndex())) {
				ZFQBall loadedBall = ZFQRollEngine.obtainBall(
						pickRandomBallId());
				loadedBall.setPosX(posX);
				loadedBall.setPosY(posY);
				loadedBall.disappear();
				loadedBalls.set(1, loadedBall);
			}

			refreshTransforms(false);
		}
	}

	public void activateClear() {
		if (canUseMagic()) {
			state = FrogState.clearState;
			loadedBalls.get(0).setProp(ZFQBall.PROP_TYPE.LightBall,
					true, -1);
			refreshTransforms(false);
		}
	}

	public void activateFire() {
		if (canUseMagic()) {
			state = FrogState.fireState;
			refreshTransforms(false);
			fireCharging = true;
		}
	}

	/**
	 * The next ball takes the current ball's colour, and the current ball becomes an arrow.
	 * launchBall counts down the five arrows.
	 */
	public void activateArrow() {
		if (canUseMagic()) {
			soundEffects.playMagic();
			state = FrogState.arrowState;
			loadedBalls.set(
					1,
					ZFQRollEngine.obtainBall(
							loadedBalls.get(0).getColorIndex()).disappear());
			loadedBalls.get(0).setProp(ZFQBall.PROP_TYPE.ArrowBall,
					true, -1);
			arrowCount = 5;
			refreshTransforms(false);
		}
	}

	public void activateFireBomb() {
		if (canUseMagic()) {
			soundEffects.playMagic();
			state = FrogState.fireBombState;
			loadedBalls.get(0).setProp(ZFQBall.PROP_TYPE.FireBall,
					true, -1);
			refreshTransforms(false);
		}
	}

	/**
	 * render decrements the timer by deltaTime each frame until it is no longer positive.
	 */
	public void startShake() {
		shakeTimer = 10;
		refreshTransforms(false);
	}

	public void suspendShooting() {
		lockShooting();
		canShoot = false;
	}

	/**
	 * Nulling the batch keeps a second call from disposing it again.
	 */
	public void release() {
		tweenManager.killAll();
		if (spriteBatch != null) {
			spriteBatch.dispose();
			spriteBatch = null;
		}
	}

	/**
	 * Swaps only when the colours differ and the current ball carries no prop. The two balls tween
	 * to each other's positions in 0.08 s and 0.10 s. The callback restores the sprite on any
	 * event, not just event 8.
	 */
	public void swapLoadedBalls() {
		ZFQBall loadedBall1 = loadedBalls.get(1);
		ZFQBall loadedBall0 = loadedBalls.get(0);
		if (loadedBall0.getColorIndex() != loadedBall1.getColorIndex()
				&& loadedBall0.getPropType() == ZFQBall.PROP_TYPE.NoProp) {
			soundEffects.playSwap();
			loadedBalls.set(0, loadedBall1.disappear());
			loadedBalls.set(1, loadedBall0.disappear());
			nextSprite.setColor(loadedBalls.get(1).getColor());
			currentSprite = shotSprite;
			Motion
					.create(loadedBall0, 34, 0.08f)
					.ease(ShotEase.QUICK)
					.target(loadedBall1.getX(),
							loadedBall1.getY()).start(tweenManager);
			Motion
					.create(loadedBall1, 34, 0.10f)
					.ease(ShotEase.QUICK)
					.target(loadedBall0.getX(), loadedBall0.getY())
					.setCallback(new MotionCallback() {

						@Override
						public void onEvent(int i, MotionTask<?> source) {
							currentSprite = normalSprite;
							refreshTransforms(false);
						}
					}).start(tweenManager);

		}
	}

	public void markFinished() {
		finished = true;
	}

}
