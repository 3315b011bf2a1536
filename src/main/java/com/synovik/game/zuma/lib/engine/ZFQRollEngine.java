/*
 * Drives a chain of colored balls along a level path. The ordered list `balls` runs from the rear,
 * at the lowest path position, to the front; its last ball decides losing and progress. update is
 * the per-frame entry point: it ticks bonus effects and tweens, spawns new rear balls from a
 * precomputed color table, advances pending pushes and BallLink rejoins, then runs the step for
 * the current EngineStateEx. Shots are resolved against the chain and either inserted next to the
 * hit ball or used to remove balls, and matched or hit balls are removed through removeBalls.
 * Balls come from static per-color pools, so initPools must run before any engine is constructed.
 */
package com.synovik.game.zuma.lib.engine;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.frog.ZFQFrog;

import game.core.BallAccessor;
import game.core.BallAssets;
import game.core.BallFlashCallback;
import game.core.BallPool;
import game.core.BallQueue;
import game.core.BonusListener;
import game.core.BonusTracker;
import game.core.Easing;
import game.core.EffectItem;
import game.core.EffectLayer;
import game.core.EngineListener;
import game.core.EngineStateMachine;
import game.core.GameEvents;
import game.core.GameSettings;
import game.core.HitEffect;
import game.core.InsertTweenCallback;
import game.core.LevelPath;
import game.core.RemovalCallback;
import game.core.RenderBatch;
import game.core.RollSpeed;
import game.core.SpriteHelper;
import game.core.SpriteRegion;
import game.core.TweenBase;
import game.core.TweenListener;
import game.core.TweenScheduler;
import game.core.Tweener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public class ZFQRollEngine implements BonusListener {

	/**
	 * Shared by all instances and used only by resetColors to fill the color table.
	 */
	private static final Random random = new Random();
	/**
	 * Ordered rear to front: spawnIncoming adds at index 0 one diameter behind the old rear, and
	 * the lose and progress checks read getLast.
	 */
	private LinkedList<ZFQBall> balls = new LinkedList<ZFQBall>();
	/**
	 * Rear balls of chain parts being pushed back after a far link closes; each stays here until
	 * isPushDone.
	 */
	private LinkedList<ZFQBall> pendingBalls = new LinkedList<ZFQBall>();
	/**
	 * Gaps waiting to close; inactive entries are pruned at the end of each updateLinks call.
	 */
	private LinkedList<BallLink> links = new LinkedList<BallLink>();
	/**
	 * One pool per color index 0..5, shared by every engine; a color outside that range throws on
	 * lookup.
	 */
	private static BallPool[] ballPools = new BallPool[6];
	/**
	 * Picks screen spots for bonus pickups in the spawn* callbacks.
	 */
	private Random spawnRandom = new Random();
	private TweenScheduler animations;
	private SpriteRegion[] ringSprites = new SpriteRegion[12];
	/**
	 * Scratch x, y, rotation triple handed to setInsertTarget and rewritten on every insert.
	 */
	private float[] tmpPos = new float[3];
	/**
	 * Carries leftover time between roll steps; update sets it to -0.3 while a pushed part reaches
	 * the rear, delaying the next roll by 0.3 s beyond the interval.
	 */
	private float rollTimer = 0f;
	/**
	 * Set to 0.2 by startSlowdown; while positive, updateRoll lengthens the interval by
	 * slowdownTimer / 0.2, so up to one extra second that fades to zero.
	 */
	private float slowdownTimer = 0f;
	private int poolIndex = 0;
	/**
	 * Color sequence of 100 entries consumed cyclically by nextRandomColor and refilled by
	 * resetColors.
	 */
	private int[] randomColors = new int[100];
	/**
	 * Path offsets of the 12 ring sprites, recorded by scrollBackground and read by drawBalls to
	 * pick the covered or uncovered layer.
	 */
	private int[] sceneOffsets = new int[12];
	private Vector2 tempVecA = new Vector2();
	private Vector2 tempVecB = new Vector2();
	private Vector2 tempVecC = new Vector2();
	private Vector2 tempVecD = new Vector2();
	private ZFQFrog frog;
	private EffectLayer effects;
	private GameEvents eventTracker;
	private float shiftTimer = 0f;
	private float pushTimer = 0f;
	private float lastTimer = 0f;
	private int endPosition = 0;
	private LevelPath levelConfig;
	private int scrollStep = 40;
	private float scrollTimer = 0f;
	private int scrollPos = 0;
	private float growTimer = 0f;
	/**
	 * Cycles 1..5 in advanceGrow, giving score popups of 10 to 50.
	 */
	private int colorIndex = 1;
	private EngineListener listener;
	private EngineStateMachine stateMachine;
	/**
	 * Counts update calls, not seconds, before the OverState push-out starts; restart sets it back
	 * to 60.
	 */
	private int overDelayFrames = 60;
	/**
	 * Front ball position during play; in SuccessState advanceGrow advances it on its own until it
	 * passes the path end.
	 */
	private int progress = 0;
	private BallQueue ballQueue;
	private BonusTracker ballEffects;

	// Pending join of two chain parts that are pulled back together.
	class BallLink {
		/**
		 * first has the lower chain index and second the higher one, as linkBalls records them
		 * from adjacent pairs.
		 */
		ZFQBall first;
		ZFQBall second;
		/**
		 * Combo step carried to tryRemoveChain when the gap closes; recordLink keeps it when it
		 * reuses a link.
		 */
		int step = 0;
		/**
		 * Fixed at construction: true when the pair was more than three diameters apart, which
		 * later makes the rear part get a pending push.
		 */
		private boolean far = false;
		boolean active = true;

		public BallLink(ZFQBall first, ZFQBall second, int step) {
			this.first = first;
			this.second = second;
			this.step = step;
			if (Math.abs(this.first.getPosition() - this.second.getPosition()) > 3.0F * ZFQBall.ballDiameter) {
				this.far = true;
			}

		}

		public boolean isFar() {
			return this.far;
		}

		/**
		 * True once second is the rear ball or is connected to the ball before it, which is the
		 * gap-closed condition; a ball not found in the chain gives index -1 and also counts as
		 * true.
		 */
		public boolean isChainStart() {
			int index = balls.indexOf(second);
			if (index <= 0) {
				return true;
			}

			index--;
			ZFQBall previous = balls.get(index);
			return previous.isConnected(this.second);
		}
	}

	/**
	 * Slices 12 sprites of 27x27 from a horizontal strip, then overwrites slots 6..11 with copies
	 * of slots 5..0 in reverse order (slot 6 copies 5, slot 11 copies 0). Registering BallAccessor
	 * lets Tweener animate balls, and initBalls draws from the static pools, so initPools must
	 * have run first.
	 */
	public ZFQRollEngine(LevelPath levelConfig, ZFQFrog frog, GameEvents eventTracker, EffectLayer effects, EngineStateMachine stateMachine, BallQueue queueSource, SpriteRegion ringSprite) {
		this.frog = frog;
		this.levelConfig = levelConfig;
		this.effects = effects;
		this.eventTracker = eventTracker;
		this.ballEffects = new BonusTracker();
		this.ballEffects.setListener(this);
		this.stateMachine = stateMachine;
		this.ballQueue = new BallQueue(queueSource);

		for (int i = 0; i < 12; i++) {
			this.ringSprites[i] = new SpriteRegion(ringSprite, i * 27, 0, 27, 27);
			this.ringSprites[i].setSize(27.0F, 27.0F);
		}

		for (int i = 6; i < 12; i++) {
			this.ringSprites[i] = new SpriteRegion(this.ringSprites[12 - i - 1]);
			this.ringSprites[i].setSize(27.0F, 27.0F);
		}

		this.animations = new TweenScheduler();
		Tweener.registerAccessor(ZFQBall.class, new BallAccessor());
		this.initBalls();
	}

	/**
	 * Moves ball toward its predecessor by at most the current gap and returns the distance used.
	 * A missing ball moves 0, and the rear ball moves by the full distance. With gap 5 and
	 * distance 12, the ball moves by -5 and 5 is returned; a gap of 0 or less returns 0 without
	 * moving.
	 */
	private int limitPushDistance(ZFQBall ball, int distance, LinkedList<ZFQBall> list) {
		int index = list.indexOf(ball);
		if (index < 0) {
			distance = 0;
		} else if (index == 0) {
			ball.moveBy(distance);
		} else {
			index--;
			ZFQBall previous = list.get(index);
			int gap = ball.gapTo(previous);
			if (gap <= 0) {
				distance = 0;
			} else if (gap >= Math.abs(distance)) {
				ball.moveBy(distance);
			} else {
				ball.moveBy(gap * -1);
				distance = gap;
			}
		}

		return distance;
	}

	/**
	 * The color is used directly as the pool index and must lie in 0..5.
	 */
	public static ZFQBall obtainBall(int color) {
		ZFQBall ball = (ZFQBall)ballPools[color].obtain();
		return ball;
	}

	// Puts a shot ball into the chain and starts its flight to the slot next to the hit ball.
	private ZFQBall insertBall(int index, ZFQBall ball, int position, ZFQBall target, boolean before, float[] point) {
		ball.setEngine(this);
		double dx = ball.getX() - point[0];
		double angle = Math.atan2(ball.getY() - point[1], dx);
		// Shifts the landing slot: 12 units back in BackState, or forward by twice the frog power
		// in NormalState.
		if (stateMachine.getState() == EngineStateEx.BackState) {
			position -= 12;
		} else if (stateMachine.getState() == EngineStateEx.NormalState) {
			position += frog.getPower() * 2;
		}

		ball.setPosition(position);
		balls.add(index, ball);
		// The ball is put on the path before reading x, y and rotation, so the tween flies the
		// shot from where it was to its slot.
		frog.lockShooting();
		this.updateBallPosition(ball);
		float x = ball.getX();
		float y = ball.getY();
		float rotation = ball.getRotation();
		ball.stopFlying();
		double targetRotation = target.getRotation();
		double baseRotation = rotation;
		double endRotation = !before ? baseRotation + 45.0 : baseRotation + 45.0;
		((Tweener) ((Tweener) Tweener.to(ball, 4, this.frog.getInsertDuration() * 1.0F).target(x, y, rotation).ease(Easing.PRESET).setCallback(new InsertTweenCallback())).setUserData(this)).start(this.animations);
		this.eventTracker.onBallHit();
		// The insert target lies 38 units from the slot point, in the direction of the shot's
		// position before it was placed on the path.
		float endX = (float) (point[0] + 38.0 * Math.cos(angle));
		double pointY = point[1];
		float endY = (float) (Math.sin(angle) * 38.0 + pointY);
		this.tmpPos[0] = endX;
		this.tmpPos[1] = endY;
		this.tmpPos[2] = (float) endRotation;
		ball.setInsertTarget(this.tmpPos);
		return ball;
	}

	/**
	 * Moves ball by distance, then walks forward so each later ball sits exactly one diameter
	 * after the one before. The walk stops and returns the current ball when that ball already
	 * sits one diameter on, or when its gap exceeds a diameter by more than the last move, which
	 * means it is a detached part. It returns null at the list end, at an inserting ball, or when
	 * ball is null or absent. With a 30-unit spacing, a gap of 26 pushes the next ball by 4, and a
	 * gap of 40 after a move of 12 pulls it back by 10.
	 */
	private ZFQBall propagateMove(ZFQBall ball, int distance, LinkedList<ZFQBall> list) {
		if (ball == null) {
			return null;
		} else {
			int index = list.indexOf(ball);
			int diameter = (int)ZFQBall.ballDiameter;
			if (index < 0) {
				return null;
			} else {
				boolean isFirst = true;
				ZFQBall previous = ball;

				for (; index < list.size(); ++index) {
					ZFQBall current = list.get(index);
					if (current.isInserting()) {
						return null;
					}

					if (isFirst) {
						current.moveBy(distance);
						this.updateBallPosition(current);
						isFirst = false;
					} else {
						int gap = current.getPosition() - previous.getPosition();
						if (gap == diameter) {
							return current;
						}

						if (gap < diameter) {
							distance = diameter - gap;
							current.moveBy(distance);
							this.updateBallPosition(current);
						} else if (gap > diameter) {
							if (Math.abs(diameter - gap) > Math.abs(distance)) {
								return current;
							}

							distance = diameter - gap;
							current.moveBy(distance);
							this.updateBallPosition(current);
						} else {
							current = previous;
						}
					}

					previous = current;
				}

				return null;
			}
		}
	}

	/**
	 * Returns ball followed by its matching forward neighbors and then its backward neighbors, so
	 * the list is not in chain order. A wildcard starts with color -1 and takes the color of the
	 * next ball it meets. Each direction stops at the first ball that differs in color, is not
	 * touching, or is not matchable.
	 */
	private LinkedList<ZFQBall> findMatchingChain(ZFQBall ball) {
		LinkedList<ZFQBall> chain = new LinkedList<ZFQBall>();
		chain.add(ball);
		boolean wildcard = ball.isWildcard();
		int color = wildcard ? -1 : ball.getColor();
		boolean found = false;
		ZFQBall previous = null;

		boolean matches;
		for (int i = 0; i < this.balls.size(); ++i) {
			ZFQBall current = this.balls.get(i);
			if (current.equals(ball)) {
				found = true;
			} else if (found) {
				if (previous.isWildcard()) {
					color = current.getColor();
				}

				matches = current.getColor() == color || current.isWildcard();
				if (!matches || !current.isTouching(previous) || !current.isMatchable()) {
					break;
				}

				chain.add(current);
			}

			previous = current;
		}

		// Reset for the backward pass; the pass sets previous to ball before it reaches any
		// neighbor.
		color = ball.isWildcard() ? -1 : ball.getColor();
		found = false;

		for (int i = this.balls.size() - 1; i >= 0; --i) {
			ZFQBall current = this.balls.get(i);
			if (current == ball) {
				found = true;
			} else if (found) {
				if (previous.isWildcard()) {
					color = current.getColor();
				}

				matches = current.getColor() == color || current.isWildcard();
				if (!matches || !current.isTouching(previous) || !current.isMatchable()) {
					break;
				}

				chain.add(current);
			}

			previous = current;
		}

		return chain;
	}

	/**
	 * mode selects the speed table: 0 for normal, 1 for slow. The speed is looked up at the last
	 * position of the connected run starting at the rear ball.
	 */
	private void updateRoll(float delta, int mode) {
		if (!this.balls.isEmpty()) {
			this.rollTimer += delta;
			ZFQBall first = this.balls.get(0);
			int tailPosition = this.getNextBall(first).getPosition();
			RollSpeed speed = this.levelConfig.getRollSpeed(tailPosition, mode);
			float interval = speed.getInterval();
			int step = speed.getStep();
			if (this.slowdownTimer > 0.0F) {
				this.slowdownTimer -= delta;
				interval += this.slowdownTimer / 0.2F;
			}

			// Subtracting the interval keeps the leftover time, so frame-rate jitter does not lose
			// steps.
			if (this.rollTimer >= interval) {
				this.rollTimer -= interval;
				this.propagateMove(first, step, this.balls);
				// Passing the lose limit either pauses and notifies the listener, which must be
				// set, or ends the game and stops every tween.
				if (this.balls.getLast().getPosition() > this.levelConfig.getLoseLimit()) {
					if (GameSettings.current.canContinue()) {
						this.stateMachine.setState(EngineStateEx.PauseState);
						this.listener.onReachedEnd();
					} else {
						this.stateMachine.setState(EngineStateEx.OverState);
						this.frog.onGameOver();
						this.animations.stopAll();
					}
				}
			}

		}
	}

	/**
	 * Includes ball itself, since it has its own color.
	 */
	private void collectSameColor(ZFQBall ball, LinkedList<ZFQBall> list) {
		for (int i = 0; i < this.balls.size(); ++i) {
			ZFQBall current = this.balls.get(i);
			if (current.getColor() == ball.getColor() && current.isMatchable()) {
				list.add(current);
			}
		}

	}

	/**
	 * Rebuilds each of the 6 color pools and warms it with 20 balls by obtaining and freeing them
	 * one at a time.
	 */
	public static void initPools(BallAssets assets) {
		for (int i = 0; i < ballPools.length; i++) {
			if (ballPools[i] != null) {
				ballPools[i].clear();
			}
			ballPools[i] = new BallPool(i, assets);
			for (int j = 0; j < 20; j++) {
				ballPools[i].free((ZFQBall) ballPools[i].obtain());
			}
		}
	}

	/**
	 * Props are applied before the balls leave the chain, and the bonus tracker sees the list
	 * before it is emptied. The removal effect's callback rescans every gap at the combo step it
	 * reports and notifies the frog. The balls then go back to their color pools, and the caller's
	 * list is empty on return.
	 */
	private void removeBalls(LinkedList<ZFQBall> list, boolean fromShot, int step) {
		this.applyProps(list);

		ballEffects.trackRemoved(list);

		for (int i = 0; i < list.size(); ++i) {
			ZFQBall ball = list.get(i);
			this.balls.remove(ball);
		}

		for (int i = 0; i < list.size(); ++i) {
			ZFQBall ball = list.get(i);
			if (ball.isSpecial()) {
				this.eventTracker.onSpecialHit();
				this.stateMachine.onBallDestroyed(ball);
			}
		}

		if (!list.isEmpty()) {
			this.effects.showRemoval(list, step, fromShot, new RemovalCallback() {
				@Override
				public void onDone(int comboStep) {
					ZFQRollEngine.this.linkBalls(null, null, comboStep);
					ZFQRollEngine.this.onBallsRemoved();
				}
			});
		}

		for (int i = 0; i < list.size(); ++i) {
			ZFQBall ball = list.get(i);
			ballPools[ball.getColor()].free(ball);
		}

		list.clear();
	}

	/**
	 * Shares pushTimer between InitState roll-in and OverState push-out. Each tick of
	 * getInterval(2) moves every ball 24 units forward and returns true; an empty list returns
	 * false, so callers may call getFirst only after a true result.
	 */
	private boolean tickPush(float delta, LinkedList<ZFQBall> list) {
		if (!list.isEmpty() && (this.pushTimer += delta) >= this.levelConfig.getInterval(2)) {
			this.pushTimer -= this.levelConfig.getInterval(2);

			for (int i = 0; i < list.size(); ++i) {
				ZFQBall ball = list.get(i);
				ball.moveBy(24);
				this.updateBallPosition(ball);
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the distance unchanged so updateLinks can pass it on to pushBackChain.
	 */
	private int setBallPos(ZFQBall ball, int distance, LinkedList<ZFQBall> list) {
		ball.moveBy(distance);
		return distance;
	}

	/**
	 * Dispatches on the shot kind and acts on the first chain ball the shot hits. Probe and
	 * collect shots report to the state machine without removing the ball. The area branch removes
	 * every ball in range and then falls through to the final null. A normal shot is inserted
	 * before or after the hit ball, and a color shot clears that ball's color.
	 */
	private ZFQBall resolveShot(ZFQBall shot) {
		if (shot == null) {
			return null;
		}

		int index;
		ZFQBall target;
		if (shot.isProbeShot()) {
			int size = this.balls.size();

			for (index = 0; index < size; ++index) {
				target = this.balls.get(index);
				if (shot.hits(target)) {
					this.effects.showProbeHit(target.getCenterX(), target.getCenterY(), target.getKind());
					this.resetShot();
					this.stateMachine.onBallStruck(target);
					return shot;
				}
			}
		} else if (shot.isCollectShot()) {
			int size = this.balls.size();

			for (index = 0; index < size; ++index) {
				target = this.balls.get(index);
				if (shot.hits(target)) {
					this.effects.showCollect(target.getCenterX(), target.getCenterY());
					this.stateMachine.onBallDestroyed(target);
					this.resetShot();
					this.eventTracker.onSpecialHit();
					return shot;
				}
			}
		} else if (!shot.isColorBlast() && !shot.isColorSweep()) {
			if (shot.isAreaShot()) {
				LinkedList<ZFQBall> inRange = new LinkedList<ZFQBall>();

				for (index = 0; index < this.balls.size(); ++index) {
					target = this.balls.get(index);
					if (shot.isInRange(target)) {
						inRange.add(target);
					}
				}

				if (!inRange.isEmpty()) {
					this.eventTracker.onSpecialHit();
				}

				this.removeBalls(inRange, true, 0);
			} else {
				for (index = 0; index < this.balls.size(); ++index) {
					target = this.balls.get(index);
					if (shot.hits(target)) {
						// The target's neighbor slots lie one diameter before and after it; a slot
						// off the path keeps distance 9999999, so the other side wins.
						int beforePosition = target.getPosition() - (int)ZFQBall.ballDiameter;
						int afterPosition = target.getPosition() + (int)ZFQBall.ballDiameter;
						float beforeDistance = 9999999.0F;
						float afterDistance = 9999999.0F;
						if (beforePosition >= 0) {
							beforeDistance = shot.distanceToPoint(this.levelConfig.getPoint(beforePosition));
						}

						if (afterPosition < this.levelConfig.getPoints().size()) {
							afterDistance = shot.distanceToPoint(this.levelConfig.getPoint(afterPosition));
						}

						boolean inserted = false;
						float[] point;
						// Ties pick the before slot, which takes the target's own index and
						// position. A blocked slot leaves inserted false, and the scan moves on to
						// later hit balls.
						if (afterDistance < beforeDistance) {
							if (this.isPositionFree(afterPosition)) {
								point = this.levelConfig.getPoint(afterPosition);
								shot = this.insertBall(index + 1, shot, afterPosition, target, false, point);
								inserted = true;
							}
						} else if (this.isPositionFree(target.getPosition())) {
							point = this.levelConfig.getPoint(target.getPosition());
							shot = this.insertBall(index, shot, target.getPosition(), target, true, point);
							inserted = true;
						}

						if (inserted) {
							return shot;
						}
					}
				}
			}
		} else {
			// Color blast and sweep both remove every matchable ball of the hit ball's color, the
			// hit ball included.
			LinkedList<ZFQBall> sameColor = new LinkedList<ZFQBall>();

			for (index = 0; index < this.balls.size(); ++index) {
				target = this.balls.get(index);
				if (shot.hits(target)) {
					this.collectSameColor(target, sameColor);
					if (!sameColor.isEmpty()) {
						this.eventTracker.onColorClear();
						this.removeBalls(sameColor, true, 0);
					}

					this.resetShot();
					return shot;
				}
			}
		}

		return null;
	}

	/**
	 * The distance is made positive. The forward pass closes the gap of each later ball in turn
	 * and stops at an inserting ball, at a gap of 0 or less, or where the gap exceeds the last
	 * move by 8 or more. The backward pass moves earlier balls by a negative gap and stops at the
	 * first gap of 0 or more. It returns the rear ball only when that cascade moves index 0, and
	 * updateLinks treats that as the head moving.
	 */
	private ZFQBall pushBackChain(ZFQBall ball, int distance, LinkedList<ZFQBall> list) {
		if (ball == null) {
			return null;
		} else if (distance == 0) {
			return null;
		} else {
			if (distance < 0) {
				distance *= -1;
			}

			int index = list.indexOf(ball);
			if (index < 0) {
				return null;
			} else {
				ZFQBall previous = null;

				for (int i = index; i < list.size(); ++i) {
					ZFQBall current = list.get(i);
					if (current.isInserting()) {
						break;
					}

					if (previous == null) {
						this.updateBallPosition(current);
					} else {
						int gap = current.gapTo(previous);
						if (distance > 0 && gap - distance >= 8 || gap <= 0) {
							break;
						}

						current.moveBy(gap * -1);
						this.updateBallPosition(current);
						distance = gap;
					}

					previous = current;
				}

				previous = null;

				for (int i = index; i >= 0; --i) {
					ZFQBall current = list.get(i);
					if (current.isInserting()) {
						return null;
					}

					if (previous == null) {
						this.updateBallPosition(current);
					} else {
						int gap = previous.gapTo(current);
						if (gap >= 0) {
							return null;
						}

						current.moveBy(gap);
						this.updateBallPosition(current);
						if (i == 0) {
							return current;
						}
					}

					previous = current;
				}

				return null;
			}
		}
	}

	/**
	 * In the back states, every getInterval(2) moves balls by getStep(2) from the rear forward; it
	 * stops at the first inserting ball, so balls past it do not move that tick.
	 */
	private void shiftBalls(float delta) {
		this.shiftTimer += delta;
		if (this.shiftTimer >= this.levelConfig.getInterval(2)) {
			this.shiftTimer -= this.levelConfig.getInterval(2);

			for (int i = 0; i < this.balls.size(); ++i) {
				ZFQBall ball = this.balls.get(i);
				if (ball.isInserting()) {
					return;
				}

				ball.moveBy(this.levelConfig.getStep(2));
				this.updateBallPosition(ball);
			}

		}
	}

	/**
	 * A link sharing either ball is reused and reactivated with the new pair, keeping its old step
	 * and far flag; otherwise a new link is added with step.
	 */
	private void recordLink(ZFQBall first, ZFQBall second, int step) {
		for (int i = 0; i < this.links.size(); ++i) {
			BallLink link = this.links.get(i);
			if (link.second == second || link.first == first) {
				link.second = second;
				link.first = first;
				link.active = true;
				return;
			}
		}

		this.links.add(new BallLink(first, second, step));
	}

	/**
	 * State props switch the state machine in list order, so the last state prop in a removal
	 * wins; frog props only activate frog abilities.
	 */
	private void applyProps(LinkedList<ZFQBall> list) {
		for (int i = 0; i < list.size(); ++i) {
			ZFQBall ball = list.get(i);
			ZFQBall.PROP_TYPE propType = ball.getPropType();
			if (propType == ZFQBall.PROP_TYPE.BackProp) {
				this.stateMachine.setState(EngineStateEx.BackState);
				this.effects.showProp(EngineStateEx.BackState, ball);
				this.eventTracker.onBackProp();
			} else if (propType == ZFQBall.PROP_TYPE.PauseProp) {
				this.stateMachine.setState(EngineStateEx.PauseState);
				this.effects.showProp(EngineStateEx.PauseState, ball);
				this.eventTracker.onPauseProp();
			} else if (propType == ZFQBall.PROP_TYPE.SlowProp) {
				this.stateMachine.setState(EngineStateEx.SlowState);
				this.effects.showProp(EngineStateEx.SlowState, ball);
				this.eventTracker.onSlowProp();
			} else if (propType == ZFQBall.PROP_TYPE.ArrowProp) {
				this.frog.activateArrow();
			} else if (propType == ZFQBall.PROP_TYPE.ClearAllColorProp) {
				this.frog.activateColorClear();
			} else if (propType == ZFQBall.PROP_TYPE.AimProp) {
				this.frog.activateAim();
			} else if (propType == ZFQBall.PROP_TYPE.LightBombProp) {
				this.frog.activateLightBomb();
			}
		}

	}

	/**
	 * Walks backward while each earlier ball is connected and returns the earliest one; a ball not
	 * in the chain is returned as is.
	 */
	private ZFQBall findChainHead(ZFQBall ball) {
		int index = this.balls.indexOf(ball);
		ZFQBall head = ball;

		for (--index; index >= 0; --index) {
			ZFQBall previous = this.balls.get(index);
			if (!previous.isConnected(head)) {
				break;
			}

			head = previous;
		}

		return head;
	}

	/**
	 * Every 0.1 s progress advances two diameters along the path; once it passes the path length
	 * the state becomes GamePassState, otherwise a score popup appears at that point.
	 */
	private void advanceGrow(float delta) {
		this.growTimer += delta;
		if (this.growTimer > 0.1F) {
			this.growTimer -= 0.1F;
			this.progress = (int)(this.progress + ZFQBall.ballDiameter * 2.0F);
			if (this.progress > this.levelConfig.getPathLength()) {
				this.stateMachine.setState(EngineStateEx.GamePassState);
			} else {
				float[] point = this.levelConfig.getPoint(this.progress);
				if (this.colorIndex >= 6) {
					this.colorIndex = 1;
				}

				this.effects.showScore(this.colorIndex * 10, point[0], point[1]);
				this.eventTracker.onScore();
				++this.colorIndex;
			}
		}
	}

	/**
	 * Each getInterval(4) tick advances the lead ring by 40 and places ring i at scrollPos - 40*i.
	 * It returns true only after the lead ring is more than 100 units past the path end.
	 */
	private boolean scrollBackground(float delta) {
		boolean finished = true;
		this.scrollTimer += delta;
		if (this.scrollTimer > this.levelConfig.getInterval(4)) {
			this.scrollTimer -= this.levelConfig.getInterval(4);
			this.scrollPos += this.scrollStep;

			for (int i = 0; i < 12; ++i) {
				float[] point = this.levelConfig.getPoint(this.scrollPos - this.scrollStep * i);
				SpriteHelper.placeAt(this.ringSprites[i], point[0], point[1]);
				this.sceneOffsets[i] = this.scrollPos - this.scrollStep * i;
			}

			return this.scrollPos - 100 > this.levelConfig.getPathLength() ? finished : false;
		} else {
			return false;
		}
	}

	public void applyToBallsInRange(ZFQBall ball) {
		for (int i = 0; i < this.balls.size(); ++i) {
			if (this.balls.get(i).isInRange(ball)) {
				this.balls.get(i).markBy(ball);
			}
		}

	}

	/**
	 * FastState, GamePassState and OtherState fall to the default and roll like NormalState.
	 */
	private void updateState(float delta) {
		switch (this.stateMachine.getState()) {
			case PauseState:
			case TimeUpState:
				break;
			case BackState:
			case GameBackState:
				this.shiftBalls(delta);
				break;
			// After overDelayFrames calls, the whole chain is pushed forward each tick until the
			// rear ball passes the path end.
			case OverState:
				this.frog.lockShooting();
				if (this.overDelayFrames > 0) {
					--this.overDelayFrames;
				} else if (this.tickPush(delta, this.balls) && this.balls.getFirst().getPosition() > this.levelConfig.getPathLength()) {
					this.stateMachine.setState(EngineStateEx.GameOverState);
				}
				break;
			case TitleState:
				if (this.scrollBackground(delta)) {
					this.stateMachine.setState(EngineStateEx.InitState);
					this.colorIndex = 1;
				}
				break;
			case InitState:
				if (this.tickPush(delta, this.balls) && this.balls.getFirst().getPosition() >= 0) {
					this.stateMachine.setState(EngineStateEx.NormalState);
				}
				break;
			case NormalState:
				this.updateRoll(delta, 0);
				break;
			case SlowState:
				this.updateRoll(delta, 1);
				break;
			case SuccessState:
				this.advanceGrow(delta);
				break;
			// Calls the listener on every update while this state lasts.
			case GameOverState:
				this.listener.onGameOver();
				break;
			default:
				this.updateRoll(delta, 0);
		}

	}

	/**
	 * Strictly below 1444 by more than the 0.01001 tolerance; isAfterLimit mirrors this above
	 * 1444.
	 */
	private boolean isBeforeLimit(float distance) {
		return (double)distance + 0.01001D < 1444.0D;
	}

	private void updateBallPosition(ZFQBall ball) {
		ball.setPoint(this.levelConfig.getPoint(ball.getPosition()));
	}

	private boolean isAfterLimit(float distance) {
		return (double)distance - 0.01001D > 1444.0D;
	}

	public static void clearPools() {
		for (int i = 0; i < ballPools.length; i++) {
			ballPools[i].clear();
		}
	}

	/**
	 * Places n balls at i*D - n*D, so for n = 3 they sit at -3D, -2D and -D, off the path start.
	 * InitState then pushes them on.
	 */
	private void initBalls() {
		this.resetColors();

		for (int i = 0; i < this.ballQueue.getInitialCount(); ++i) {
			ZFQBall ball = (ZFQBall)ballPools[this.nextRandomColor()].obtain();
			ball.setPosition((int)((float)i * ZFQBall.ballDiameter - (float)this.ballQueue.getInitialCount() * ZFQBall.ballDiameter));
			this.balls.add(ball);
			this.updateBallPosition(ball);
		}

		this.ballQueue.setSpawnedCount(this.ballQueue.getInitialCount());
	}

	/**
	 * Spawns only when the state machine allows it. An exhausted queue with an empty chain moves
	 * to SuccessState. A rear ball beyond one diameter gets a new ball at index 0 without a set
	 * position. A rear ball between 0 and D gets a new ball exactly one diameter behind it. A
	 * negative rear position spawns nothing.
	 */
	private void spawnIncoming() {
		if (this.stateMachine.canSpawn()) {
			if (this.ballQueue.isExhausted()) {
				if (this.balls.isEmpty()) {
					this.stateMachine.setState(EngineStateEx.SuccessState);
				}
			} else if (!this.balls.isEmpty()) {
				ZFQBall first = this.balls.getFirst();
				if (first.getPosition() > ZFQBall.ballDiameter) {
					this.balls.addFirst((ZFQBall)ballPools[this.nextRandomColor()].obtain());
					this.updateBallPosition(this.balls.getFirst());
					this.ballQueue.incrementSpawned();
				} else if (first.getPosition() >= 0) {
					ZFQBall ball = (ZFQBall)ballPools[this.nextRandomColor()].obtain();
					ball.setPosition((int)((float)first.getPosition() - ZFQBall.ballDiameter));
					this.balls.addFirst(ball);
					this.updateBallPosition(this.balls.getFirst());
					this.ballQueue.incrementSpawned();
				}
			} else {
				this.balls.addFirst((ZFQBall)ballPools[this.nextRandomColor()].obtain());
				this.updateBallPosition(this.balls.getFirst());
				this.ballQueue.incrementSpawned();
			}

		}
	}

	/**
	 * After 100 draws the same sequence repeats until resetColors refills it.
	 */
	public int nextRandomColor() {
		if (this.poolIndex >= 100) {
			this.poolIndex = 0;
		}

		return this.randomColors[this.poolIndex++];
	}

	/**
	 * Out-of-range indices return 0, which is also a valid color index.
	 */
	public int getColorAt(int index) {
		return index >= 0 && index < this.getBallCount() ? this.balls.get(index).getColor() : 0;
	}

	public ZFQBall getLastBall() {
		return !this.balls.isEmpty() ? this.balls.getLast() : null;
	}

	/**
	 * Returns the last ball of the connected run that starts at ball.
	 */
	public ZFQBall getNextBall(ZFQBall ball) {
		int index = this.balls.indexOf(ball) + 1;

		while (index < this.balls.size()) {
			ZFQBall next = this.balls.get(index);
			if (!next.isConnected(ball)) {
				break;
			}

			++index;
			ball = next;
		}

		return ball;
	}

	public BallQueue getBallQueue() {
		return this.ballQueue;
	}

	public LevelPath getLevelConfig() {
		return this.levelConfig;
	}

	public void resetColors() {
		for (int i = 0; i < 100; ++i) {
			int color = random.nextInt(ZFQBall.defaultLevel);
			this.randomColors[i] = color;
		}

		this.poolIndex = 0;
	}

	/**
	 * While pushed parts reach the rear ball, the state step is skipped for that frame, so the
	 * chain does not roll against the push.
	 */
	public void update(float delta) {
		if (this.stateMachine.isPlaying()) {
			this.ballEffects.update(delta);
			this.animations.update(delta);
			this.spawnIncoming();
			boolean headMoved = this.updateLinks(delta);
			if (headMoved) {
				this.rollTimer = -0.3F;
			}

			if (!this.balls.isEmpty() && !headMoved) {
				this.updateState(delta);
				this.progress = this.balls.getLast().getPosition();
			}
		} else {
			this.updateState(delta);
		}

	}

	/**
	 * The hit balls are taken out here and again in removeBalls; the second removal finds nothing.
	 */
	public void removeBallsInCircle(float x, float y, float radius) {
		Circle circle = new Circle(x, y, radius);
		LinkedList<ZFQBall> hit = new LinkedList<ZFQBall>();

		for (int i = 0; i < this.balls.size(); ++i) {
			if (this.balls.get(i).overlaps(circle)) {
				hit.add(this.balls.get(i));
			}
		}

		for (int i = 0; i < hit.size(); ++i) {
			this.balls.remove(hit.get(i));
		}

		this.removeBalls(hit, false, 0);
	}

	/**
	 * Flashes balls from the front backward with delays of 0, 0.08 and 0.16 s for count 3.
	 */
	public void flashLastBalls(int count) {
		int index = this.balls.size() - 1;

		for (int flashed = 0; index >= 0 && flashed < count; --index) {
			ZFQBall ball = this.balls.get(index);
			ball.setEngine(this);
			this.effects.showFlash(ball.getCenterX(), ball.getCenterY(), (float)flashed * 0.08F, new BallFlashCallback(ball));
			++flashed;
		}

	}

	@Override
	public void spawnCoin(int sourceX, int sourceY) {
		// x falls in 15..454 and y in 200..649; spots the frog covers are skipped, and no event
		// fires for them.
		int x = this.spawnRandom.nextInt(440) + 15;
		int y = this.spawnRandom.nextInt(450) + 200;
		if (!this.frog.covers(x, y)) {
			this.effects.showCoin(x, y);
			this.eventTracker.onBonusSpawn();
		}

	}

	/**
	 * If ball touches its predecessor, spacing is rebuilt from that predecessor. A touching next
	 * ball is set to position + ballRadius, and propagateMove then moves it a further ballRadius
	 * and pushes the balls after it.
	 */
	public void fixBallSpacing(ZFQBall ball) {
		this.updateBallPosition(ball);
		int index = this.balls.indexOf(ball);
		if (index > 0) {
			ZFQBall previous = this.balls.get(index - 1);
			if (ball.isTouching(previous)) {
				--index;
				ball = this.balls.get(index);
			}
		}

		++index;
		if (index < this.balls.size()) {
			int position = ball.getPosition();
			int nextPosition = (int) ZFQBall.ballRadius + position;
			ZFQBall next = this.balls.get(index);
			if (next.isTouching(ball)) {
				next.setPosition(nextPosition);
				this.propagateMove(next, nextPosition - position, this.balls);
			}
		}

	}

	/**
	 * A non-null pair is recorded as a link when same-colored and not touching. With nulls, every
	 * adjacent pair that meets and matches by color or wildcard is linked. So is a pair whose two
	 * balls are both rejoin-marked, and their marks are cleared. Links carry step + 1, so each
	 * rejoin raises the combo.
	 */
	public void linkBalls(ZFQBall left, ZFQBall right, int step) {
		int nextStep = step + 1;
		if (left != null && right != null) {
			if (left.getColor() == right.getColor() && right != null && left != null) {
				if (left.isTouching(right)) {
					this.findMatchingChain(right);
				} else {
					this.recordLink(left, right, nextStep);
				}
			}
		} else {
			ZFQBall previous = null;

			for (int i = 0; i < this.balls.size(); ++i) {
				ZFQBall current = this.balls.get(i);
				if (previous != null) {
					if (current.meets(previous) && (current.getColor() == previous.getColor() || current.isWildcard() || previous.isWildcard())) {
						this.recordLink(previous, current, nextStep);
					} else if (current.isRejoinMarked() && previous.isRejoinMarked()) {
						this.recordLink(previous, current, nextStep);
						current.setRejoinMarked(false);
						previous.setRejoinMarked(false);
					}
				}

				previous = current;
			}

		}
	}

	/**
	 * Opens space after ball by shifting the next ball one unit at a time while the distance stays
	 * below the limit. The loop stops when the balls disconnect or, unless unlimited, after more
	 * than the frog power in units. The balls after it are then moved by the same count.
	 */
	public void spreadBalls(ZFQBall ball, boolean unlimited) {
		int index = this.balls.indexOf(ball) + 1;
		if (index >= 0 && index < this.balls.size()) {
			ZFQBall next = this.balls.get(index);
			float distance = ball.distanceTo(next);
			int moved = 0;

			boolean pullBack;
			for (pullBack = false; this.isBeforeLimit(distance); distance = ball.distanceTo(next)) {
				next.shift(1);
				this.updateBallPosition(next);
				distance = ball.distanceTo(next);
				if (!next.isConnected(ball)) {
					break;
				}

				++moved;
				if (!unlimited && moved > this.frog.getPower() * 1) {
					break;
				}
			}

			if (unlimited) {
				--moved;
			}

			while (pullBack && this.isAfterLimit(distance)) {
				next.shift(-1);
				--moved;
				this.updateBallPosition(next);
				distance = ball.distanceTo(next);
				if (!next.isConnected(ball)) {
					break;
				}
			}

			if (moved != 0) {
				this.propagateMove(next, moved, this.balls);
			}
		}
	}

	public void draw(RenderBatch batch) {
		for (int i = 0; i < this.balls.size(); ++i) {
			ZFQBall ball = this.balls.get(i);
			ball.draw(batch);
		}

	}

	/**
	 * Layer 1 draws parts the level marks as covered, and layer 2 draws the rest. Outside
	 * TitleState, only balls of the given color before the path end are drawn, and the front ball
	 * uses drawLast in layer 2.
	 */
	public void drawBalls(RenderBatch batch, int layer, int color, float alpha) {
		int offsetIndex = 0;
		if (this.stateMachine.getState() == EngineStateEx.TitleState) {
			for (int i = 0; i < this.ringSprites.length; ++i) {
				offsetIndex = i;
				if (layer == 1 && this.levelConfig.isCovered(this.sceneOffsets[offsetIndex])) {
					this.ringSprites[i].draw(batch);
				} else if (layer == 2 && !this.levelConfig.isCovered(this.sceneOffsets[offsetIndex])) {
					this.ringSprites[i].draw(batch);
				}

				++offsetIndex;
			}
		} else {
			for (int i = 0; i < this.balls.size(); ++i) {
				ZFQBall ball = this.balls.get(i);
				if (!ball.isBeyond(this.levelConfig.getPathLength()) && ball.getColor() == color) {
					if (layer == 1 && this.levelConfig.isCovered(ball.getPosition())) {
						ball.drawTinted(batch, alpha);
					} else if (layer == 2 && !this.levelConfig.isCovered(ball.getPosition())) {
						if (i == this.balls.size() - 1) {
							ball.drawLast(batch, alpha, false);
						} else {
							ball.drawTinted(batch, alpha);
						}
					}
				}
			}
		}

	}

	public void setListener(EngineListener listener) {
		this.listener = listener;
	}

	/**
	 * Every item must be a HitEffect, or the cast throws; a ball hit by several areas is collected
	 * once.
	 */
	public void removeBallsMatching(LinkedList<EffectItem> items) {
		LinkedList<ZFQBall> hit = new LinkedList<ZFQBall>();

		for (int i = 0; i < items.size(); ++i) {
			for (int j = 0; j < this.balls.size(); ++j) {
				if (this.balls.get(j).isHitBy(((HitEffect) items.get(i)).getArea()) && !hit.contains(this.balls.get(j))) {
					hit.add(this.balls.get(j));
				}
			}
		}

		this.removeBalls(hit, false, 0);
	}

	public boolean isLevelPassed() {
		return this.progress > this.levelConfig.getPathLength();
	}

	/**
	 * Runs in three phases: pending pushes, then link pushes, then pruning of inactive links. It
	 * returns true when the rear ball is pending or a push cascade reached it.
	 */
	public boolean updateLinks(float delta) {
		boolean headMoved = false;

		int i;
		ZFQBall pending;
		for (i = 0; i < this.pendingBalls.size(); ++i) {
			pending = this.pendingBalls.get(i);
			if (this.balls.size() > 0 && pending.equals(this.balls.getFirst())) {
				headMoved = true;
			}
		}

		for (i = 0; i < this.pendingBalls.size(); ++i) {
			pending = this.pendingBalls.get(i);
			int pushDistance = pending.getPushDistance();
			if (pending.updatePush(delta, pushDistance, this.levelConfig.getStep(5))) {
				int moved = this.setBallPos(pending, pushDistance, this.balls);
				ZFQBall head = this.pushBackChain(pending, moved, this.balls);
				if (head != null && this.balls.size() > 0 && head.equals(this.balls.getFirst())) {
					headMoved = true;
				}
			}

			// Only one finished pending ball is removed per call; the break avoids skipping the
			// element that shifts into its index.
			if (pending.isPushDone()) {
				this.pendingBalls.remove(pending);
				this.startSlowdown();
				break;
			}
		}

		for (i = 0; i < this.links.size(); ++i) {
			BallLink link = this.links.get(i);
			if (link.second.updatePush(delta, this.levelConfig.getInterval(5), this.levelConfig.getStep(5))) {
				int step = this.levelConfig.getStep(5);
				int moved = this.limitPushDistance(link.second, step, this.balls);
				this.pushBackChain(link.second, moved, this.balls);
				// The gap has closed: the link is deactivated and a match at second is tried with
				// the link's combo step. A surviving head of a far link becomes pending and starts
				// its own push.
				if (link.isChainStart()) {
					link.active = false;
					ZFQBall head = this.findChainHead(link.second);
					if (this.tryRemoveChain(link.second, link.step, false)) {
						this.eventTracker.onCombo();
						if (this.balls.indexOf(head) == -1) {
							head = null;
						}
					} else {
						this.eventTracker.onBallHit();
					}

					if (head != null && link.isFar()) {
						this.pendingBalls.add(head);
						head.startPush(this.levelConfig.getInterval(5), this.levelConfig.getStep(5));
					}
				}
			}
		}

		if (!this.links.isEmpty()) {
			Iterator<BallLink> iterator = this.links.iterator();

			while (iterator.hasNext()) {
				BallLink link = iterator.next();
				if (!link.active) {
					iterator.remove();
				}
			}
		}

		return headMoved;
	}

	// A position inside one of the blocked ranges cannot take an inserted ball.
	public boolean isPositionFree(int position) {
		boolean free = false;
		ArrayList ranges = this.levelConfig.getBlockedRanges();

		for (int i = 0; i < ranges.size(); ++i) {
			// Ranges are inclusive; for {100, 140}, both 100 and 140 are blocked and 141 is free.
			if (position >= ((int[]) ranges.get(i))[0] && position <= ((int[]) ranges.get(i))[1]) {
				return free;
			}
		}

		free = true;
		return free;
	}

	/**
	 * Three or more matching balls are scored and removed. Otherwise the combo ends, and with
	 * relink every gap is rescanned at step 0 after 0.18 s.
	 */
	public boolean tryRemoveChain(ZFQBall ball, int step, boolean relink) {
		LinkedList<ZFQBall> chain = this.findMatchingChain(ball);
		if (chain.size() > 2) {
			this.eventTracker.onScore();
			this.removeBalls(chain, false, step);
			return true;
		} else {
			this.effects.endCombo(step);
			if (relink) {
				Tweener relinkTween = (Tweener) ((Tweener) ((Tweener) Tweener.mark().delay(0.18F)).setCallbackTriggers(8)).setCallback(new TweenListener() {
					@Override
					public void onEvent(int type, TweenBase<?> source) {
						ZFQRollEngine.this.linkBalls(null, null, 0);
					}
				});
				relinkTween.start(this.animations);
			}

			return false;
		}
	}

	public int getBallCount() {
		return this.balls.size();
	}

	protected void onBallsRemoved() {
		this.frog.onChainRemoved();
	}

	@Override
	public void spawnGem(int sourceX, int sourceY) {
		int x = this.spawnRandom.nextInt(440) + 15;
		int y = this.spawnRandom.nextInt(450) + 200;
		if (!this.frog.covers(x, y)) {
			this.effects.showGem(x, y);
			this.eventTracker.onBonusSpawn();
		}

	}

	public void removeOverlapping(ZFQBall ball) {
		LinkedList<ZFQBall> inRange = new LinkedList<ZFQBall>();

		for (int i = 0; i < this.balls.size(); ++i) {
			if (this.balls.get(i).isInRange(ball)) {
				inRange.add(this.balls.get(i));
			}
		}

		for (int i = 0; i < inRange.size(); ++i) {
			this.balls.remove(inRange.get(i));
		}

		this.removeBalls(inRange, false, 0);
	}

	public boolean isCleared() {
		return this.ballQueue.isExhausted() && this.getBallCount() == 0;
	}

	/**
	 * Returns false for a missing shot and for any shot resolveShot answers with null, the area
	 * shot included.
	 */
	public boolean canShoot(float delta) {
		ZFQBall shot = this.frog.getShot();
		return shot != null && this.resolveShot(shot) != null;
	}

	public boolean hasColor(int color) {
		boolean found = false;

		for (int i = 0; i < this.balls.size(); ++i) {
			if (this.balls.get(i).getColor() == color) {
				found = true;
				break;
			}
		}

		return found;
	}

	public void startSlowdown() {
		this.slowdownTimer = 0.2F;
	}

	@Override
	public void spawnStar(int sourceX, int sourceY) {
		int x = this.spawnRandom.nextInt(440) + 15;
		int y = this.spawnRandom.nextInt(450) + 200;
		if (!this.frog.covers(x, y)) {
			this.effects.showStar(x, y);
			this.eventTracker.onBonusSpawn();
		}

	}

	/**
	 * True once the rear ball, and so the whole chain, has passed the path end.
	 */
	public boolean isOverLimit() {
		return !this.balls.isEmpty() ? this.balls.getFirst().getPosition() > this.levelConfig.getPathLength() : false;
	}

	/**
	 * Collects every ball the frog currently targets and removes them as a shot removal.
	 */
	public void removeMarkedBalls() {
		LinkedList<ZFQBall> marked = new LinkedList<ZFQBall>();

		for (int i = 0; i < this.balls.size(); ++i) {
			ZFQBall ball = this.balls.get(i);
			if (this.frog.isTargeted(ball)) {
				marked.add(ball);
			}
		}

		this.removeBalls(marked, true, 0);
	}

	@Override
	public void spawnHeart(int sourceX, int sourceY) {
		int x = this.spawnRandom.nextInt(440) + 15;
		int y = this.spawnRandom.nextInt(450) + 200;
		if (!this.frog.covers(x, y)) {
			this.effects.showHeart(x, y);
			this.eventTracker.onBonusSpawn();
		}

	}

	public void popBall(ZFQBall ball) {
		LinkedList<ZFQBall> single = new LinkedList<ZFQBall>();
		single.add(ball);
		this.removeBalls(single, false, 0);
		this.eventTracker.onPop();
	}

	public void resetShot() {
		this.frog.resetShot();
	}

	@Override
	public void spawnClock(int sourceX, int sourceY) {
		int x = this.spawnRandom.nextInt(440) + 15;
		int y = this.spawnRandom.nextInt(450) + 200;
		if (!this.frog.covers(x, y)) {
			this.effects.showClock(x, y);
			this.eventTracker.onBonusSpawn();
		}

	}

	/**
	 * Balls go back to their pools first; pending balls and links are also in or refer to the
	 * chain, so they are dropped with it.
	 */
	public void reset() {
		this.clearBalls();
		this.balls.clear();
		this.pendingBalls.clear();
		this.links.clear();
		this.animations.stopAll();
	}

	@Override
	public void spawnFlower(int sourceX, int sourceY) {
		int x = this.spawnRandom.nextInt(440) + 15;
		int y = this.spawnRandom.nextInt(450) + 200;
		if (!this.frog.covers(x, y)) {
			this.effects.showFlower(x, y);
			this.eventTracker.onBonusSpawn();
		}

	}

	public void restartLevel() {
		this.reset();
		this.levelConfig.reset();
		this.frog.reset();
	}

	@Override
	public void spawnBubble(int sourceX, int sourceY) {
		int x = this.spawnRandom.nextInt(440) + 15;
		int y = this.spawnRandom.nextInt(450) + 200;
		if (!this.frog.covers(x, y)) {
			this.effects.showBubble(x, y);
		}

	}

	public void clearBalls() {
		for (int i = 0; i < this.balls.size(); ++i) {
			ZFQBall ball = this.balls.get(i);
			ballPools[ball.getColor()].free(ball);
		}

		this.balls.clear();
	}

	/**
	 * An empty chain counts as having reached the path end.
	 */
	public void saveEndPosition() {
		if (!this.balls.isEmpty()) {
			this.endPosition = this.balls.getLast().getPosition();
		} else {
			this.endPosition = this.levelConfig.getPathLength();
		}

		this.lastTimer = 0.0F;
	}

	/**
	 * The spawned count is zeroed before initBalls, which sets it back to the initial count.
	 */
	public void restart() {
		this.clearBalls();
		this.ballQueue.setSpawnedCount(0);
		this.initBalls();
		this.frog.resetShot();
		this.scrollPos = 0;
		this.lastTimer = 0.0F;
		this.overDelayFrames = 60;
		this.pendingBalls.clear();
		this.links.clear();
	}

	/**
	 * The state handling in updateState reads FastState, GamePassState and OtherState like
	 * NormalState, and PauseState and TimeUpState freeze the chain.
	 */
	public static enum EngineStateEx {
		FastState,
		PauseState,
		BackState,
		OverState,
		TimeUpState,
		TitleState,
		InitState,
		NormalState,
		SlowState,
		GameBackState,
		SuccessState,
		GameOverState,
		GamePassState,
		OtherState
	}
}
