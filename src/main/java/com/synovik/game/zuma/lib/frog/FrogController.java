/*
 * Drives the player's shooter: it keeps two queued balls and at most one in flight, turns pointer
 * input into an aim angle or a new position, and fires. The shooter stays fixed, slides along one
 * axis (setXLimit, setYLimit) or jumps between circles (addCircle). setAssets must precede
 * setFrogLevel, and setPosition must precede the limits, which take the current position as one
 * end of the range. Each frame, update advances tweens and the flying ball, whose hits on named
 * tagged actors switch the state that refreshAim and shootAt use to place and refill the queue.
 */
package com.synovik.game.zuma.lib.frog;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.ActorUtils;
import com.my.ui.core.tool.AssetRegistry;
import com.my.ui.core.tool.Particle;
import com.my.ui.core.tool.TaggedActor;
import com.my.ui.core.tool.TweenPool;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.ball.BallState;
import com.synovik.game.zuma.lib.ball.BallPool;
import com.synovik.game.zuma.lib.engine.EffectState;
import com.synovik.game.zuma.lib.engine.Effect;
import com.synovik.game.zuma.lib.engine.GameEvent;
import com.synovik.game.zuma.lib.sound.SoundPlayer;
import com.synovik.game.zuma.lib.trigger.TriggerListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public class FrogController {
	/**
	 * These distances are static, so setFrogLevel on any instance changes them for every instance.
	 */
	private static int magicDistance = 50;
	/**
	 * Negative nextDistance puts the next-ball sprite behind the shooter, opposite its heading;
	 * setFrogLevel replaces the other three with the level offset plus bases of 28, 32 and 50.
	 */
	private static int nextDistance = -38;
	private static int ballDistance = 28;
	private static int fireBallDistance = 32;
	/**
	 * Holds the single ball in flight; empty means none, and shootAt refuses to fire while it is
	 * not empty.
	 */
	private ArrayList<Ball> loadedBalls = new ArrayList<Ball>(1);
	/**
	 * Slot 0 is the ball fired by shootAt, slot 1 the one that moves into slot 0 afterwards; both
	 * slots must always be filled.
	 */
	private ArrayList<Ball> nextBalls = new ArrayList<Ball>(2);
	Sprite frogSprite;
	Sprite currentSprite;
	private GameEvent ballEngine;
	/**
	 * Added to slot 0's rotation in refreshAim (90 or 0 depending on state) and subtracted again
	 * from the flight angle in shootAt.
	 */
	private float rotationOffset = 90.0F;
	/**
	 * Scratch output of computePosition, reused in turn for slot 0, slot 1 and the next sprite
	 * within one refreshAim call.
	 */
	private float[] tailPos = new float[3];
	private float[] shortPos = new float[3];
	private float[] farPos = new float[3];
	/**
	 * Receives the shifted shooter position in applyRecoil.
	 */
	private float[] tweenPos = new float[3];
	/**
	 * Position and angle of the ball in flight, set in shootAt and reused by update to place it;
	 * index 2 is also the angle isAimedAt compares against.
	 */
	private float[] aimPos = new float[3];
	private ArrayList<Sprite> extraSprites = new ArrayList<Sprite>();
	/**
	 * Must be at least 1, since draw indexes FrogStateMap.ordinals with state minus one.
	 */
	private int state = FrogState.IDLE;
	/**
	 * Magic shots left; enterFlashState sets it to 5 and each shootAt in MAGIC_DYE takes one.
	 */
	private int magicCount = 0;
	/**
	 * Seconds left of the boost started by startBoost, counted down in draw.
	 */
	private float dyeTimer = 0.0F;
	private Random random = new Random();
	/**
	 * Rest position from setPosition; refreshAim snaps the axis without an open range back to it.
	 */
	private float baseY;
	private float baseX;
	/**
	 * Live shooter position, moved by aimAt in slide mode and by applyRecoil.
	 */
	private float shooterY;
	private float shooterX;
	private TriggerListener triggerHandler;
	private com.badlogic.gdx.math.Circle currentCircle;
	private ArrayList<com.badlogic.gdx.math.Circle> circles = new ArrayList<com.badlogic.gdx.math.Circle>();
	/**
	 * Slide mode; the active axis is the one whose min and max differ, and each limit setter
	 * zeroes the other axis so at most one is open.
	 */
	private boolean hasBounds = false;
	/**
	 * While true, shootAt refuses to fire; start and circle jumps in aimAt set it, and completion
	 * of the intro timeline clears it.
	 */
	boolean animating = false;
	private boolean locked = false;
	/**
	 * Slide range; equal min and max (both 0 by default) mean that axis is fixed.
	 */
	private float maxY = 0.0F;
	private float minY = 0.0F;
	private float maxX = 0.0F;
	private float minX = 0.0F;
	/**
	 * Used in DYE: true until shootAt starts the beam; draw's beam branch plays the fly animation
	 * while true and the end animation once false.
	 */
	boolean idle = true;
	float flashWidth = 0.0F;
	float stateTime = 0.0F;
	private boolean canShoot = true;
	/**
	 * Scratch list of candidate colors filled by pickRandomColor.
	 */
	ArrayList<Integer> colorIds = new ArrayList<Integer>(2);
	/**
	 * Set to -3 on each shot and tweened back to 0 by the type 5 tween in shootAt.
	 */
	float recoil = 0.0F;
	private SoundPlayer soundPlayer;
	private AssetRegistry resourceLoader;
	private FrogLevel level;
	private com.badlogic.gdx.graphics.Camera camera;
	private TweenManager tweenManager;
	private SpriteBatch batch;
	private com.badlogic.gdx.math.Circle hitCircle;
	private Sprite altSprite;
	private Animation flyAnimation;
	private Animation endAnimation;
	private float angle = 0.0F;
	private Sprite nextSprite;

	/**
	 * Filling both queue slots here means nextBalls.get(0) and get(1) never fail. The accessor
	 * registration is what lets Tween.to(this, ...) target this class.
	 */
	public FrogController() {
		this.nextBalls.add(BallPool.takeBall(0).startGrowing());
		this.nextBalls.add(BallPool.takeBall(0).startGrowing());
		this.tweenManager = new TweenManager();
		// Registration is per class, so each new controller registers the same accessor again.
		Tween.registerAccessor(FrogController.class, new FrogTweenAccessor());
		this.batch = new SpriteBatch(100);
	}

	public final void setTrigger(TriggerListener triggerHandler) {
		this.triggerHandler = triggerHandler;
	}

	public final void setCamera(com.badlogic.gdx.graphics.Camera camera) {
		this.camera = camera;
	}

	/**
	 * setAssets must come first, or the sprite lookups fail. The alternate sprite is the
	 * level name plus "1".
	 */
	public final void setFrogLevel(FrogLevel frogLevel) {
		this.altSprite = this.resourceLoader.getSprite("Effect",
				frogLevel.getName() + "1");
		this.frogSprite = this.resourceLoader.getSprite("Effect",
				frogLevel.getName());
		this.nextSprite = this.resourceLoader.getSprite("Effect", "next");
		this.nextSprite.setOrigin(this.nextSprite.getWidth() / 2.0F,
				this.nextSprite.getHeight() / 2.0F);
		this.currentSprite = this.frogSprite;

		this.level = frogLevel;
		// With the afrog level's offset of -4, this gives magic 46, fire 28 and ball 24.
		magicDistance = this.level.getOffset() + 50;
		fireBallDistance = this.level.getOffset() + 32;
		ballDistance = this.level.getOffset() + 28;
		// Centers on the current shooter position, so setPosition should already have run for the
		// sprite to land there.
		ActorUtils.centerAt(this.currentSprite, this.shooterX, this.shooterY);
		refreshAim(false);
	}

	public final void setAssets(AssetRegistry assetRegistry) {
		this.resourceLoader = assetRegistry;
		this.flyAnimation = assetRegistry.createAnimation("FlyAnimation");
		this.endAnimation = assetRegistry.createAnimation("EndAnimation");
	}

	public final void start() {
		// start also follows reset() on a restart, which left shooting locked.
		resetShooting();
		// With two or more circles the intro visits every circle from index 1 on, then returns to
		// circle 0, four times over; with 3 circles that is 12 tweens of a third of a second, 4
		// seconds in all. With neither circles nor bounds no intro runs.
		if (this.circles.size() > 1) {
			// Blocks shootAt until FrogAnimationCallback sees the timeline complete.
			this.animating = true;
			Timeline timeline = Timeline.createSequence();
			float targetX = 0.0F;
			float targetY = 0.0F;
			this.currentCircle = this.circles.get(0);

			for (int i = 0; i < 4; i++) {
				for (int j = 1; j < this.circles.size(); j++) {
					targetX = this.circles.get(j).x;
					targetY = this.circles.get(j).y;
					timeline.push(Tween.to(this, 6, 0.33333334F)
							.ease(aurelienribon.tweenengine.equations.Back.OUT).target(targetX, targetY));
				}

				targetX = this.circles.get(0).x;
				targetY = this.circles.get(0).y;
				timeline.push(Tween.to(this, 6, 0.33333334F)
						.ease(aurelienribon.tweenengine.equations.Back.OUT).target(targetX, targetY));
			}

			this.tweenManager.add(timeline);
			timeline.setCallback(new FrogAnimationCallback(this));

		} else if (this.hasBounds) {
			// Bounds mode swings between the two ends of the open axis three times, half a second
			// per leg, 3 seconds in all; a vertical slide goes to maxY first.
			this.animating = true;
			Timeline timeline = Timeline.createSequence();
			float firstY = 0.0F;
			float secondY = 0.0F;
			float firstX = 0.0F;
			float secondX = 0.0F;
			if (this.minX != this.maxX) {
				firstY = this.shooterY;
				secondY = this.shooterY;
				firstX = this.minX;
				secondX = this.maxX;
			}
			if (this.minY != this.maxY) {
				firstY = this.maxY;
				secondY = this.minY;
				firstX = this.shooterX;
				secondX = this.shooterX;
			}

			for (int i = 0; i < 3; i++) {
				timeline.push(Tween.to(this, 6, 0.5F)
						.ease(aurelienribon.tweenengine.equations.Back.OUT).target(firstX, firstY));
				timeline.push(Tween.to(this, 6, 0.5F)
						.ease(aurelienribon.tweenengine.equations.Back.OUT).target(secondX, secondY));
			}
			this.tweenManager.add(timeline);
			timeline.setCallback(new FrogRestartListener(this));
		}
	}

	public final void setSoundPlayer(SoundPlayer soundPlayer) {
		this.soundPlayer = soundPlayer;
	}

	public final void draw(SpriteBatch[] batches, float delta) {
		// The controller's own batch draws the frog sprites and dye or light balls; the batches
		// array, indexed by ball color, draws normal balls.
		this.batch.setProjectionMatrix(this.camera.combined);
		Sprite beamSprite;
		if (this.dyeTimer > 0.0F) {
			this.dyeTimer -= delta;
			this.batch.begin();
			this.batch.end();
		}
		// Case 1 draws the beam animation; the default draws the frog with its queued and flying
		// balls.
		switch (FrogStateMap.ordinals[(this.state - 1)]) {
		default:
			this.batch.setProjectionMatrix(this.camera.combined);
			this.batch.begin();
			for (int j = 0; j < this.extraSprites.size(); j++) {
				this.extraSprites.get(j).draw(this.batch);
			}

			this.currentSprite.draw(this.batch);
			this.nextSprite.draw(this.batch);
			this.batch.end();
			Ball currentBall = this.nextBalls.get(0);
			// Dye and small-light balls use the controller's batch; any other ball uses its
			// color's batch with frame offset 0.
			if ((currentBall.isDye()) || (currentBall.isSmallLight())) {
				this.batch.begin();
				this.nextBalls.get(0).draw(this.batch, delta);
				this.batch.end();
			} else {
				batches[currentBall.getColorIndex()].begin();
				this.nextBalls.get(0).setFrameOffset(0);
				this.nextBalls.get(0).drawState(batches[currentBall.getColorIndex()],
						delta);
				batches[currentBall.getColorIndex()].end();
			}
			// The ball in flight is drawn last, after the frog and the queue.
			if (!this.loadedBalls.isEmpty()) {
				Ball ball = this.loadedBalls.get(0);
				batches[ball.getColorIndex()].begin();
				ball.drawState(batches[ball.getColorIndex()], delta);
				batches[ball.getColorIndex()].end();
			}
			break;

		case 1:
			// In the beam branch only slot 1 is drawn, with no time step.
			batches[this.nextBalls.get(1).getColorIndex()].begin();
			this.nextBalls.get(1).draw(batches[this.nextBalls
					.get(1).getColorIndex()], 0.0F);
			batches[this.nextBalls.get(1).getColorIndex()].end();
			this.batch.begin();
			// shootAt zeroes stateTime when the beam starts, so the end animation plays from its
			// first frame.
			this.stateTime += delta;
			// While idle, the fly animation loops around the shooter center at a fixed 128 by 64
			// size, rotated to the aim angle.
			if (this.idle) {
				this.currentSprite.draw(this.batch);
				beamSprite = (Sprite) this.flyAnimation.getKeyFrame(this.stateTime,
						this.idle);
				this.flashWidth = 128.0F;
				beamSprite.setSize(128.0F, 64.0F);
				beamSprite.setOrigin(64.0F, 32.0F);
				beamSprite.setPosition(this.shooterX - 64.0F,
						this.shooterY - 32.0F);
				beamSprite.setRotation(this.angle - 90.0F);
				beamSprite.draw(this.batch);
			} else {
				// Once fired, the end animation is anchored at its left edge on the shooter and
				// rotated to the angle shootAt recorded in aimPos.
				if (!this.endAnimation.isAnimationFinished(this.stateTime)) {
					beamSprite = (Sprite) this.endAnimation.getKeyFrame(
							this.stateTime, false);
					beamSprite.setOrigin(
							0.0F,
							beamSprite.getHeight() / 2.0F);
					beamSprite.setPosition(this.shooterX,
							this.shooterY - beamSprite.getHeight() / 2.0F);
					beamSprite.setRotation(this.aimPos[2] - 90.0F);
					beamSprite.draw(this.batch);
				} else {
					// After the end animation the state falls back to IDLE, or to MAGIC_DYE while
					// magic shots remain, and the queue is laid out again.
					this.state = FrogState.IDLE;
					if (this.magicCount > 0) {
						this.state = FrogState.MAGIC_DYE;
					}
					refreshAim(false);
				}

				this.currentSprite.draw(this.batch);
			}
			this.batch.end();
			break;
		}
	}

	/**
	 * Returns the ball in flight, or null when none is flying.
	 */
	public final Ball getCurrentBall() {
		if (this.loadedBalls.isEmpty()) {
			return null;
		}
		return this.loadedBalls.get(0);
	}

	/**
	 * Disables shootAt until resetShooting runs, and drops any ball in flight so update stops
	 * moving it.
	 */
	public final void lockShooting() {
		this.canShoot = false;
		this.loadedBalls.clear();
	}

	/**
	 * Tests against the direction of the last shot, kept in aimPos[2], not the live aim angle.
	 */
	public final boolean isAimedAt(Ball ball) {
		float dx = ball.getPosX() - this.shooterX;
		float dy = ball.getPosY() - this.shooterY;
		// atan2 converted to degrees plus 90 follows the same angle convention as aimAt.
		float angleDiff = (180.0F * MathUtils.atan2(dy, dx) / MathUtils.PI) + 90.0F;
		float targetAngle = this.aimPos[2];
		float diffToTarget = targetAngle - angleDiff;
		// Both angles lie in -90..270, so the difference is taken the short way round.
		if (diffToTarget > 180.0F) {
			diffToTarget -= 360.0F;
		} else if (diffToTarget < -180.0F) {
			diffToTarget += 360.0F;
		}
		// The allowed deviation shrinks with the distance to the ball
		float acceptableAngle = 15.0F - (float) Math.sqrt((dx * dx + dy * dy) / 9000.0F);
		// At 300 units the root is sqrt(10), about 3.16, allowing about 11.8 degrees either way;
		// beyond about 1423 units the allowance is negative and the result is always false.
		return diffToTarget <= acceptableAngle
				&& diffToTarget >= -acceptableAngle;
	}

	/**
	 * Clears the ball in flight and re-enables shooting; update calls it after a tagged-actor hit,
	 * and start calls it before the intro.
	 */
	public final void resetShooting() {
		this.loadedBalls.clear();
		this.canShoot = true;
	}

	/**
	 * Called when the bounds-mode intro timeline completes; shooting is unblocked, as
	 * FrogAnimationCallback does for the circle tour.
	 */
	final void onTweenComplete() {
		this.animating = false;
	}

	/**
	 * A limit above 100 opens a vertical slide from the current shooterY up to the limit, faces
	 * angle 90 and zeroes the X range; a smaller value turns slide mode off even if setXLimit had
	 * enabled it.
	 */
	public final void setYLimit(float limit) {
		if (limit > 100.0F) {
			this.hasBounds = true;
			this.maxY = limit;
			this.angle = 90.0F;
			this.minY = this.shooterY;
			this.maxX = 0.0F;
			this.minX = 0.0F;
			return;
		}
		this.hasBounds = false;
	}

	/**
	 * A positive limit opens a horizontal slide from the current shooterX to the limit, faces
	 * angle 180 and zeroes the Y range; zero or less turns slide mode off.
	 */
	public final void setXLimit(float limit) {
		if (limit > 0.0F) {
			this.hasBounds = true;
			this.maxX = limit;
			this.angle = 180.0F;
			this.minX = this.shooterX;
			this.minY = 0.0F;
			this.maxY = 0.0F;
			return;
		}
		this.hasBounds = false;
	}

	/**
	 * Sets the live and rest positions together and rebuilds the touch circle used by
	 * isInsideShooter.
	 */
	public final void setPosition(float x, float y) {
		this.shooterX = x;
		this.shooterY = y;
		this.baseY = this.shooterY;
		this.baseX = this.shooterX;
		// The radius is taken from ballDistance at the time of this call (56 with the default
		// 28). A later setFrogLevel does not resize it.
		this.hitCircle = new com.badlogic.gdx.math.Circle(this.shooterX,
				this.shooterY, ballDistance * 2);
	}

	public final void setBoard(GameEvent ballEngine) {
		this.ballEngine = ballEngine;
	}

	/**
	 * True as soon as any track reports the color.
	 */
	private boolean hasBallOfColor(int colorIndex) {
		Iterator<Effect> iterator = this.ballEngine.getTracks()
				.iterator();
		while (true) {
			if (!iterator.hasNext()) {
				return false;
			}
			Effect chain = iterator.next();
			if (chain.hasColor(colorIndex)) {
				return true;
			}
		}
	}

	/*
	 * Picks a random color among the balls of the chains, or 0 if there is none.
	 */
	private int pickRandomColor() {
		// Each non-empty chain contributes one random color of its own, and one of those is then
		// chosen. Every non-empty chain is therefore equally likely, whatever its size.
		this.colorIds.clear();
		Iterator<Effect> iterator = this.ballEngine.getTracks()
				.iterator();
		int colorId = 0;
		while (true) {
			if (!iterator.hasNext()) {
				// colorId is still 0 here, since it is only assigned when a color is added.
				if (this.colorIds.size() <= 0)
					return colorId;
				break;
			} else {
				Effect chain = iterator.next();
				if (chain.count() <= 0)
					continue;
				// One random ball position of the chain supplies its color.
				colorId = chain.colorAt(this.random.nextInt(chain.count()));
				this.colorIds.add(Integer.valueOf(colorId));
			}
		}

		return this.colorIds.get(this.random.nextInt(this.colorIds
				.size())).intValue();
	}

	public final void prepareBalls() {
		// Queued balls are only replaced while idle. A slot is replaced only when no chain still
		// holds its color.
		if (this.state != FrogState.IDLE)
			return;

		Ball ball;
		if (!hasBallOfColor(this.nextBalls.get(0).getColorIndex())) {
			ball = BallPool
					.takeBall(pickRandomColor());

			// New balls start at the shooter center; refreshAim at the end moves them into their
			// slots.
			ball.setPosX(this.shooterX);
			ball.setPosY(this.shooterY);
			ball.startGrowing();
			this.nextBalls.set(0, ball);
		}

		if (!hasBallOfColor(this.nextBalls.get(1).getColorIndex())) {
			ball = BallPool
					.takeBall(pickRandomColor());
			ball.setPosX(this.shooterX);
			ball.setPosY(this.shooterY);
			ball.startGrowing();
			this.nextBalls.set(1, ball);
		}

		refreshAim(false);
	}

	/**
	 * Turns slot 0 into a light ball and enters LIGHT; ignored during DYE.
	 */
	public final void activateMagic() {
		if (!isNotDyeing())
			return;

		this.state = FrogState.LIGHT;
		this.nextBalls.get(0).changeState(BallState.LIGHT, true);
		refreshAim(false);
	}

	private boolean isNotDyeing() {
		return this.state != FrogState.DYE;
	}

	/**
	 * Arms the dye beam: idle is set so the next shootAt starts the beam instead of firing a ball.
	 */
	public final void enterDyeState() {
		if (!isNotDyeing())
			return;

		this.state = FrogState.DYE;
		refreshAim(false);
		this.idle = true;
	}

	public final void enterFlashState() {
		if (!isNotDyeing())
			return;

		this.soundPlayer.playFire();
		this.state = FrogState.MAGIC_DYE;
		// The queued ball is given the same color as the current one. The five magic shots are
		// counted down in shootAt.
		this.nextBalls.set(
				1,
				BallPool.takeBall(this.nextBalls.get(0)
						.getColorIndex()).startGrowing());
		this.nextBalls.get(0).changeState(BallState.DYE, true);
		this.magicCount = 5;
		refreshAim(false);
	}

	/**
	 * Starts a 10 second countdown that draw reduces by each frame delta.
	 */
	public final void startBoost() {
		this.dyeTimer = 10.0F;
		refreshAim(false);
	}

	/**
	 * Leaves shooting disabled until start or resetShooting runs.
	 */
	public final void reset() {
		lockShooting();
		this.canShoot = false;
	}

	/**
	 * The batch is nulled so a second dispose does nothing, but draw must not run afterwards.
	 */
	public final void dispose() {
		this.tweenManager.killAll();
		if (this.batch != null) {
			this.batch.dispose();
			this.batch = null;
		}
	}

	
	/**
	 * Shifts the live position by distance along the current angle, starting from where the
	 * shooter already is, so repeated calls add up; refreshAim(true) skips the snap back to rest.
	 * At angle 90 a distance of -3 moves it 3 units toward -x.
	 */
	public final void applyRecoil(float distance) {
		this.recoil = distance;
		computePositionAt(this.shooterX, this.shooterY, this.angle,
				distance, this.tweenPos);
		this.shooterX = this.tweenPos[0];
		this.shooterY = this.tweenPos[1];
		ActorUtils.centerAt(this.currentSprite, this.tweenPos[0],
				this.tweenPos[1]);
		refreshAim(true);
	}

	public final float getShooterX() {
		return this.shooterX;
	}

	public final float getShooterY() {
		return this.shooterY;
	}

	public final int getLevelCount() {
		return this.level.getCount();
	}

	/**
	 * Each circle gets radius 40 for aimAt's hit test; a second circle turns slide mode off, and
	 * the current circle is reset to the first.
	 */
	public final void addCircle(float x, float y) {
		this.circles.add(new com.badlogic.gdx.math.Circle(x, y, 40.0F));
		if (this.circles.size() > 1) {
			this.hasBounds = false;
		}
		this.currentCircle = this.circles.get(0);
	}

	/**
	 * Swapping is skipped when both balls share a color or slot 0 is not NORMAL.
	 */
	public final void swapBalls() {
		Ball nextBall = this.nextBalls.get(1);
		Ball currentBall = this.nextBalls.get(0);

		if ((currentBall.getColorIndex() == nextBall.getColorIndex())
				|| (currentBall.getState() != BallState.NORMAL)) {
			return;
		}
		this.soundPlayer.playSwap();
		this.nextBalls.set(0, nextBall.startGrowing());
		this.nextBalls.set(1, currentBall.startGrowing());

		// The next sprite takes slot 1's new color and the frame switches to the alternate sprite.
		this.nextSprite.setColor(this.nextBalls.get(1).getColor());
		this.currentSprite = this.altSprite;
		// Type 34 tweens move each ball to the other's screen position, the old slot 0 in 0.08 s
		// and the old slot 1 in 0.1 s; only the longer one carries the callback.
		this.tweenManager.add(Tween
				.to(currentBall, 34, 0.08F)
				.ease(aurelienribon.tweenengine.equations.Cubic.IN)
				.target(nextBall.getScreenX(),
						nextBall.getScreenY()));
		this.tweenManager.add(Tween
				.to(nextBall, 34, 0.1F)
				.ease(aurelienribon.tweenengine.equations.Cubic.IN)
				.target(currentBall.getScreenX(),
						currentBall.getScreenY())
				.setCallback(new FrogSnapListener(this)));
	}

	public final void setPaused() {
		this.locked = true;
	}

	/**
	 * The hit circle is moved to the live position first, since sliding and recoil move the
	 * shooter; its radius stays as set in setPosition.
	 */
	public final boolean isInsideShooter(float x, float y) {
		this.hitCircle.x = this.shooterX;
		this.hitCircle.y = this.shooterY;
		com.badlogic.gdx.math.Circle circle = this.hitCircle;
		float dx = circle.x - x;
		float dy = circle.y - y;
		return dx * dx + dy * dy <= circle.radius * circle.radius;
	}

	/*
	 * Whether the point lies within 100 units of the center of any target circle.
	 */
	public final boolean isInsideCircles(float x, float y) {
		for (int i = 0; i < this.circles.size(); i++) {
			com.badlogic.gdx.math.Circle circle = circles.get(i);
			// Squared distances are compared, 10000 being 100 squared, so no square root is
			// needed; the circles' own radius of 40 plays no part here.
			if ((x - circle.x) * (x - circle.x) + (y - circle.y)
					* (y - circle.y) <= 10000.0F) {
				return true;
			}
		}

		return false;
	}

	public final float getLevelProbability() {
		return this.level.getProbability();
	}

	private static float clamp(float value, float min, float max) {
		if (value < min)
			value = min;
		else if (value > max)
			value = max;
		return value;
	}

	/**
	 * In slide mode the point moves the shooter along its open axis; otherwise it either selects
	 * another circle or sets the angle.
	 */
	public final void aimAt(Vector3 point) {
		if (this.hasBounds) {
			// Vertical slide: the shooter faces -90 when the point is left of it and 90 otherwise,
			// and its y follows the point within minY to maxY.
			if (this.minY != this.maxY) {
				if (point.x < this.shooterX) {
					this.angle = -90.0F;
				} else {
					this.angle = 90.0F;
				}
				if ((point.y >= this.minY) && (point.y <= this.maxY)) {
					this.shooterY = point.y;
				} else {
					if (point.y > this.maxY) {
						this.shooterY = this.maxY;
					}
					if (point.y < this.minY) {
						this.shooterY = this.minY;
					}
				}
			}
			// Horizontal slide: x follows the point within minX to maxX, and the angle keeps the
			// 180 set by setXLimit.
			if (this.minX != this.maxX) {
				if ((point.x >= this.minX) && (point.x <= this.maxX)) {
					this.shooterX = point.x;
				} else {
					if (point.x > this.maxX) {
						this.shooterX = this.maxX;
					}
					if (point.x < this.minX) {
						this.shooterX = this.minX;
					}
				}
			}
		} else {

			// A point inside another circle starts a third-of-a-second tween to its center, sets
			// animating and returns without changing the angle.
			if (this.circles.size() > 1) {
				for (int i = 0; i < this.circles.size(); i++) {
					if (this.currentCircle != this.circles.get(i)) {
						float dx = this.circles
								.get(i).x - point.x;
						float dy = this.circles
								.get(i).y - point.y;
						if ((float) Math.sqrt(dx * dx + dy * dy) <= this.circles
								.get(i).radius) {
							this.currentCircle = this.circles
									.get(i);
							this.animating = true;
							this.tweenManager.add(Tween
									.to(
											this,
											6,
											0.33333334F)
									.ease(aurelienribon.tweenengine.equations.Back.OUT)
									.target(this.circles
											.get(i).x,
											this.circles
													.get(i).y)
									.setCallback(new FrogSnapListener(this)));
							return;
						}
					}
				}
			}
			// The angle is atan2 in degrees plus 90: a point straight right gives 90, straight
			// above 180, straight left 270 and straight below 0.
			this.angle = (180.0F * MathUtils.atan2(point.y - this.shooterY, point.x
					- this.shooterX) / MathUtils.PI);
			this.angle += 90.0F;
		}
		refreshAim(false);
	}

	

	/**
	 * Lays out slot 0 ahead of the shooter and slot 1 and the next sprite behind it, all along the
	 * current angle; with rotationSet false it first snaps the shooter back to rest.
	 */
	public final void refreshAim(boolean rotationSet) {
		this.rotationOffset = 0.0F;
		if (!rotationSet) {
			// The axis without an open range snaps back to its rest value; in slide mode the open
			// axis keeps the position aimAt set.
			if (!this.hasBounds) {
				this.shooterY = this.baseY;
			}
			if (this.minX != this.maxX) {
				this.shooterY = this.baseY;
			} else {
				this.shooterX = this.baseX;
			}
			ActorUtils.centerAt(this.currentSprite, this.shooterX, this.shooterY);
		}
		// The queued ball's distance from the shooter depends on the state. For FIRE and the
		// default case, 90 is added to its rotation, and shootAt subtracts rotationOffset again.
		if (this.state == FrogState.MAGIC_DYE) {
			computePosition(this.shooterX, this.shooterY, magicDistance, this.tailPos);
		} else if (this.state == FrogState.FIRE) {
			computePosition(this.shooterX, this.shooterY, fireBallDistance, this.tailPos);
			this.rotationOffset = 90.0F;
		} else if (this.state == FrogState.SHORT) {
			computePosition(this.shooterX, this.shooterY, 8.0F, this.shortPos);
		} else {
			computePosition(this.shooterX, this.shooterY, ballDistance, this.tailPos);
			this.rotationOffset = 90.0F;
		}
		computePosition(this.shooterX, this.shooterY, 200.0F, this.farPos);
		// Example: at angle 90 with ballDistance 28, slot 0 sits 28 units right of the shooter
		// with rotation 180.
		this.tailPos[2] += this.rotationOffset;
		this.nextBalls.get(0).setChainPosition(this.tailPos);

		// Slot 1 sits 10 units behind the center and the next sprite 38 behind, both rotated to
		// the plain angle.
		computePosition(this.shooterX, this.shooterY, -10.0F, this.tailPos);
		this.nextBalls.get(1).setChainPosition(this.tailPos);
		this.currentSprite.setRotation(this.angle);
		computePosition(this.shooterX, this.shooterY, nextDistance, this.tailPos);
		ActorUtils.centerAt(this.nextSprite, this.tailPos[0],
				this.tailPos[1]);
		this.nextSprite.setRotation(this.tailPos[2]);
	}

	/**
	 * Angle 90 points along +x and 180 along +y, because 90 is subtracted before sine and cosine;
	 * index 2 receives the angle unchanged.
	 */
	private void computePosition(float x, float y, float distance, float[] out) {
		out[1] = (y + distance * MathUtils
				.sinDeg(this.angle - 90.0F));
		out[0] = (x + distance * MathUtils
				.cosDeg(this.angle - 90.0F));
		out[2] = this.angle;
	}

	/**
	 * Same as computePosition but with an explicit angle, so it can follow a ball's own heading.
	 */
	private static void computePositionAt(float x, float y, float angle,
			float offset, float[] out) {
		out[1] = (y + offset * MathUtils.sinDeg(angle - 90.0F));
		out[0] = (x + offset * MathUtils.cosDeg(angle - 90.0F));
		out[2] = angle;
	}

	public final void shootAt(Vector3 point) {
		// Refuses while an intro or circle tween runs, the engine is busy, a ball is already in
		// flight or shooting is locked.
		if ((this.animating) || (!this.ballEngine.isIdle())
				|| (!this.loadedBalls.isEmpty()) || (!this.canShoot)) {
			return;
		}
		// A slide-mode target is clamped to the range of its open axis; this writes into the
		// caller's vector.
		if ((this.hasBounds) && (this.minX != this.maxX)) {
			point.x = clamp(point.x, this.minX, this.maxX);
		}
		if ((this.hasBounds) && (this.minY != this.maxY)) {
			point.y = clamp(point.y, this.minY, this.maxY);
		}

		// In DYE no ball is fired: the first shot starts the beam by recording the current angle
		// in aimPos, zeroing stateTime and clearing idle, and later shots do nothing until the
		// state changes.
		if (this.state == FrogState.DYE) {
			if (this.idle) {
				if (this.idle) {
					computePosition(this.shooterX, this.shooterY, 200.0F,
							this.farPos);
					this.aimPos[2] = this.farPos[2];
				}
				this.stateTime = 0.0F;
				this.idle = false;
				this.soundPlayer.playDyeStart();
			}
			return;
		}

		// The count drops before the ball is fired, so the fifth magic shot already finds IDLE and
		// refills the queue normally.
		if (this.state == FrogState.MAGIC_DYE) {
			this.magicCount -= 1;
			if (this.magicCount <= 0) {
				this.state = FrogState.IDLE;
			}
		}
		// FIRE lasts for one shot only.
		if (this.state == FrogState.FIRE) {
			this.state = FrogState.IDLE;
		}

		// The flight position starts from the ball's saved origin, offset along its own heading by
		// its pixel offset; removing rotationOffset undoes the 90 that refreshAim added to slot 0.
		Ball ball = this.nextBalls.get(0).resetStep();
		ball.launch(point.x, point.y, this.level.getShotSpeed());
		ball.saveOrigin();
		computePositionAt(ball.getPrevX(), ball.getPrevY(),
				ball.getAngle(), ball.getOffsetPixels(), this.aimPos);
		this.aimPos[2] -= this.rotationOffset;
		ball.placeAt(this.aimPos);
		this.loadedBalls.add(ball);
		// Recoil of -3 is tweened back to 0 over 0.18 s by tween type 5, and FrogResetListener
		// runs at the end.
		this.recoil = -3.0F;

		this.currentSprite = this.altSprite;
		this.tweenManager.add(Tween.to(this, 5, 0.18F)
				.ease(aurelienribon.tweenengine.equations.Cubic.IN).target(0.0F)
				.setCallback(new FrogResetListener(this)));
		if (ball.isBurst()) {
			this.soundPlayer.playSpecialLand();
		} else if ((this.state != FrogState.MAGIC_DYE)
				&& (this.state == FrogState.DYE)) {
			this.soundPlayer.playDyeStart();
		} else {
			this.soundPlayer.playLand();
		}

		// While magic shots remain, slot 0 is refilled with a fresh color-0 ball in DYE state and
		// slot 1 stays; otherwise slot 1 moves up and a random chain color fills slot 1.
		if (this.state == FrogState.MAGIC_DYE) {
			this.nextBalls
					.set(0, BallPool.takeBall(0).startGrowing());
			this.nextBalls.get(0).changeState(BallState.DYE, false);
		} else {
			this.nextBalls.set(0, this.nextBalls.get(1));
			this.nextBalls.set(
					1,
					BallPool.takeBall(pickRandomColor())
							.startGrowing());

			this.nextSprite.setColor(this.nextBalls.get(1).getColor());
		}
		refreshAim(false);
	}

	/**
	 * Runs the tweens and animates slot 0, then either holds every chain still while the beam runs
	 * or moves the ball in flight.
	 */
	public final void update(float delta) {
		this.tweenManager.update(delta);
		this.nextBalls.get(0).tick(delta);
		// While the dye beam runs, every chain is stopped on every frame.
		if ((this.state == FrogState.DYE) && (!this.idle)) {
			for (Effect chain : this.ballEngine.getTracks()) {
				chain.stop();
			}
		} else if (!this.loadedBalls.isEmpty()) {
			// Only index 0 is handled, matching the single ball shootAt allows in flight.
			for (int i = 0; i <= 0; i++) {
				Ball ball = this.loadedBalls.get(i);
				ball.setFrameOffset(8);
				ball.incrementStep();
				// While not out of bounds the ball is re-placed from aimPos and advanced, then
				// tested against the tagged actors of pool 8.
				if (!ball.isOutOfBounds()) {
					ball.placeAt(this.aimPos);
					ball.advance(delta);
					LinkedList<Particle> tagActorList = TweenPool.getPool(8).getQueue();
					for (int j = 0; j < tagActorList.size(); j++) {
						TaggedActor taggedActor = (TaggedActor) tagActorList.get(j);
						// On the first overlap the actor is hidden and its target marked dead, its
						// name selects the effect, and resetShooting consumes the flying ball;
						// break stops further checks this frame.
						if (ball.overlaps(taggedActor.getPosition())) {
							taggedActor.hide();
							taggedActor.getTarget().markDead();
							String name = taggedActor.getName();
							float x = taggedActor.getX();
							float y = taggedActor.getY();
							if (name.equals("MagicDye")) {
								enterFlashState();
							} else if (name.equals("MagicLight")) {
								this.ballEngine.flashAll();
							} else if (name.equals("MagicDownFire")) {
								this.triggerHandler.handleEvent(this.ballEngine);
							} else if (name.equals("MagicFire")) {
								// MagicFire is ignored during DYE; otherwise it turns slot 0 into
								// a fire ball for one shot.
								if ((isNotDyeing())) {
									this.soundPlayer.playFire();
									this.state = FrogState.FIRE;
									this.nextBalls.get(0)
											.changeState(BallState.FIRE, true);
									refreshAim(false);
								}
							} else if (name.equals("MagicBack")) {
								this.ballEngine.setState(EffectState.REVERSE);
								this.triggerHandler.triggerAt(BallState.BACK,
										x, y);
								this.soundPlayer.playBack();
							} else if (name.equals("MagicStop")) {
								this.ballEngine.setState(EffectState.FREEZE);
								this.triggerHandler.triggerAt(BallState.STOP, x,
										y);
								this.soundPlayer.playStop();
							} else if (name.equals("MagicSlow")) {
								this.ballEngine.setState(EffectState.SLOW);
								this.triggerHandler.triggerAt(BallState.SLOW, x,
										y);
								this.soundPlayer.playSlow();
							}
							resetShooting();
							break;
						}
					}
				} else {
					// A ball that leaves the bounds is dropped, which lets shootAt fire again.
					this.loadedBalls.clear();
				}

				for (Effect chain : this.ballEngine.getTracks()){
					if (chain.isActive()) {
						return;
					}
				}
			}
		}
	}
}
