/*
 * Turns engine trigger events into pooled animations, score popups and sounds. The constructor
 * builds one libGDX Pool per effect kind, pre-warms four of them, and binds pools as listeners of
 * numbered TweenPool slots; every later getPool(N).add(...) must use the slot whose listener
 * matches the pool the object came from. Each effect method obtains an object, positions it and
 * adds it to its slot. Chained TweenNode callbacks (HitEffectListener, BallHitListener,
 * BombExplodeListener) carry a position and the GameEvent from one animation stage to the next,
 * and score popups also add their value to ScoreCounter.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.AnimationActor;
import com.my.ui.core.tool.AlignedSprite;
import com.my.ui.core.tool.AssetRegistry;
import com.my.ui.core.tool.Callback;
import com.my.ui.core.tool.Particle;
import com.my.ui.core.tool.ScaledSprite;
import com.my.ui.core.tool.ScoreLabel;
import com.my.ui.core.tool.SpinningSprite;
import com.my.ui.core.tool.TaggedActor;
import com.my.ui.core.tool.TweenNode;
import com.my.ui.core.tool.TweenPool;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.engine.EngineConstants;
import com.synovik.game.zuma.lib.engine.GameEvent;
import com.synovik.game.zuma.lib.engine.Rail;
import com.synovik.game.zuma.lib.engine.Effect;
import com.synovik.game.zuma.lib.trigger.TriggerListener;
import com.synovik.game.zuma.main.lib.BirdZumaGame;
import com.synovik.game.zuma.main.score.ScoreCounter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Random;

/**
 * Mediates between the engine and the UI   
 *
 */
public final class BallTriggerEffects implements TriggerListener {
	/**
	 * Only used to randomise the flame start delays in handleEvent.
	 */
	Random random=new Random();
	/**
	 * Read by every pool's newObject to build animations, sprites and fonts, so it must be set
	 * before the first obtain.
	 */
	AssetRegistry resourceLoader;

	// particle pools
	private Pool<Particle> ballSparkPool;
	private Pool<Particle> firePool;
	private Pool<Particle> sLightPool;
	private Pool<Particle> smokePool;
	private Pool<Particle> scorePool;
	private Pool<Particle> flyPool;
	private Pool<Particle> lightLinePool;
	private Pool<Particle> bigBombPool;
	private Pool<Particle> lightBombPool;
	private Pool<Particle> lightBlastPool;
	private Pool<Particle> quanBombPool;
	private Pool<Particle> tailPool;
	private Pool<Particle> smallBombPool;
	private Pool<Particle> fireAnimPool;
	private Pool<Particle> magicNodePool;
	private Pool<Particle> soundEffectPool;
	private Pool<Particle> stageScorePool;
	private Pool<Particle> fireDownPool;

	public BallTriggerEffects(AssetRegistry resourceLoader) {
		// TweenPool is static and shared, so its slots are cleared before this instance binds its
		// own pools to them below.
		TweenPool.clearAll();

		// initialise particle pools
		ballSparkPool = new BlastAnimationPool(this);
		 bigBombPool = new BigBombAnimationPool(this);
		scorePool = new ScoreLabelPool(this);
		 stageScorePool = new StageScoreLabelPool(this);
		soundEffectPool = new SoundEffectGroupPool(this);
		 fireDownPool = new FireDownAnimationPool(this);
		 lightBlastPool = new LightBlastPool(this);
		 magicNodePool = new MagicNodePool(this);
		fireAnimPool = new FireAnimPool(this);
		lightLinePool = new LightLineAnimationPool(this);
		 lightBombPool = new LightBombAnimationPool(this);
		smallBombPool = new SmallBombAnimationPool(this);
		quanBombPool = new QuanBombAnimationPool(this);
		 smokePool = new SmokeAnimationPool(this);
		 sLightPool = new SLightAnimationPool(this);
		firePool = new FireAnimationPool(this);
		tailPool = new TailAnimationPool(this);
		 flyPool = new FlyAnimationPool(this);

		// Assigned after the pools exist but before the first obtain at the pre-warm loops.
		this.resourceLoader = resourceLoader;

		// たま壊す時のエフェクト
		 Array<Particle> batch = new Array<Particle>();

		// Pre-warm: obtaining 20 from an empty pool makes newObject build 20 sparks, and freeAll
		// returns them, so early matches reuse them instead of loading animations mid-game.
		for (int i = 0; i < 20; i++) {
			batch.add(this.ballSparkPool.obtain());
		}
		this.ballSparkPool.freeAll(batch);
		batch.clear();

		// Same pre-warm with 3 big bombs, then 5 score labels and 5 sound-effect groups below.
		for (int i = 0; i < 3; i++) {
			batch.add(this.bigBombPool.obtain());
		}
		this.bigBombPool.freeAll(batch);
		batch.clear();

		for (int i = 0; i < 5; i++) {
			batch.add(this.scorePool.obtain());
		}
		this.scorePool.freeAll(batch);
		batch.clear();

		for (int i = 0; i < 5; i++) {
			batch.add(this.soundEffectPool.obtain());
		}
		this.soundEffectPool.freeAll(batch);
		batch.clear();
		
		

		
		
		// Slot map used by the add calls in this class: 0 falling flames, 1 magic nodes, 4 match
		// sparks, 5 smoke, 6 big bomb, 7 tails, 10 score and prop labels, 11 sound-effect groups,
		// 12 bomb sparks, 13 small bombs, 15 light blasts, 16 star sprites.
		TweenPool.getPool(0).setListener(this.fireDownPool);
		TweenPool.getPool(1).setListener(this.magicNodePool);
		TweenPool.getPool(2).setListener(this.lightBlastPool);
		TweenPool.getPool(3).setListener(this.fireAnimPool);
		TweenPool.getPool(4).setListener(this.ballSparkPool);
		TweenPool.getPool(5).setListener(this.smokePool);
		TweenPool.getPool(6).setListener(this.bigBombPool);
		TweenPool.getPool(7).setListener(this.tailPool);
		// Slot 8 gets no pool listener; the magic actors added to it are built with new in the
		// spawnMagic methods, not obtained from a pool.
		TweenPool.getPool(8).setListener(null);
		TweenPool.getPool(9).setListener(this.flyPool);
		TweenPool.getPool(10).setListener(this.scorePool);
		TweenPool.getPool(11).setListener(this.soundEffectPool);
		TweenPool.getPool(12).setListener(this.lightLinePool);
		TweenPool.getPool(13).setListener(this.smallBombPool);
		TweenPool.getPool(14).setListener(this.quanBombPool);
		TweenPool.getPool(15).setListener(this.lightBombPool);
		TweenPool.getPool(16).setListener(this.sLightPool);
	}

	// 破壊するボールのエフェクト群
	@Override
	public void onBallsMatched(LinkedList<Ball> balls, int index, Callback callback) {
		// Popup values step by 10 per ball on top of index*10; a zero or negative index adds
		// nothing. Example: index 2 with three balls gives popups of 30, 40 and 50.
		int baseIndex = 0;
		if (index > 0)
			baseIndex = index * 10;

		for (int i = 0; i < balls.size(); i++) {
			Ball ball = balls.get(i);

			Particle spark = this.ballSparkPool.obtain();
			spark.setPosition(ball.getScreenX(), ball.getScreenY());
			spark.index = index;
			// Only the first spark carries the caller's callback, because callback is set to null
			// after the first pass.
			spark.callback = callback;
			TweenPool.getPool(4).add(spark);
			spark.setColor(ball.getColor());

			showScorePopup((i + 1) * 10 + baseIndex, ball.getScreenX(), ball.getScreenY());
			callback = null;
		}
	}

	// コンボのカウント
	@Override
	public void onCountChanged(int count) {
		// A positive count resets the combo through ScoreCounter; zero or a negative count resets
		// the chain instead.
		if (count > 0) {
			ScoreCounter.resetCombo();
		} else {
			ScoreCounter.resetChain();
		}
	}

	/* -------------------------------------------------------------------------------
	 * エフェクト個別
	 * -------------------------------------------------------------------------------*/

	private void showScorePopup(int score, float x, float y) {
		// Score popup: the value is added to ScoreCounter here, and the label starts fully
		// transparent.
		ScoreLabel label = (ScoreLabel) this.scorePool.obtain();
		label.setPosition(x, y);
		label.setValue(score, false);

		ScoreCounter.addScore(score);
		label.startAnimation();
		label.setAlpha(0);

		// Two parallel phases of 0.6 each run in sequence, 1.2 in total; tween types 2 and 3 are
		// ScoreLabel's own tween ids.
		aurelienribon.tweenengine.Timeline timeline = aurelienribon.tweenengine.Timeline.createSequence();
		timeline.beginParallel();
		timeline.push(aurelienribon.tweenengine.Tween.to(label, 3, 0.6f).target(1f));
		timeline.push(aurelienribon.tweenengine.Tween.to(label, 2, 0.6f).target(0.6f));
		timeline.end();
		timeline.beginParallel();
		timeline.push(aurelienribon.tweenengine.Tween.to(label, 2, 0.6f).target(0.3f));
		timeline.push(aurelienribon.tweenengine.Tween.to(label, 3, 0.6f).target(0f));
		timeline.end();
		timeline.setUserData(label);

		// Labels go to slot 10, the slot bound to scorePool.
		TweenPool.getPool(10).add(label).playTimeline(timeline);

	}

	@Override
	public void spawnAt(int score, float x, float y) {
		// showScorePopup adds the score.
		this.showScorePopup(score, x, y);
	}

	/**
	 * libGDX Pool.clear drops only the free objects, including the pre-warmed ones; objects
	 * currently obtained are not tracked by the pool.
	 */
	public void clearSparks() {
		this.ballSparkPool.clear();
		this.bigBombPool.clear();
		this.scorePool.clear();
		this.stageScorePool.clear();
		this.soundEffectPool.clear();
	}

	@Override
	public void triggerAt(int type, float x, float y) {
		// One pooled group per trigger; play picks the visuals by type at the given point, and
		// slot 11 is bound to soundEffectPool.
		SoundEffectGroup effect = (SoundEffectGroup) this.soundEffectPool.obtain();
		effect.play(type, x, y);
		TweenPool.getPool(11).add(effect);
	}

	@Override
	public void showPropLabel(int type, Ball ball) {
		// Prop label sits 20 below the ball and takes the ball's colour.
		ScoreLabel label = (ScoreLabel) this.scorePool.obtain();
		label.setPosition(ball.getScreenX(), ball.getScreenY() - 20);
		label.setColor(ball.getColor());

		// Only SCORE_ADD, SLOW and BACK choose an icon animation; any other type gets no play call
		// but is still added and moved.
		if (type == EngineConstants.SCORE_ADD) {
			label.playScoreAdd();
		} else if (type == EngineConstants.SLOW) {
			label.playSlow();
		} else if (type == EngineConstants.BACK) {
			label.playBack();
		}

		// The label moves to a point 100 above the ball, with 3.5 as the moveTo time argument.
		TweenPool.getPool(10).add(label).moveTo(label, ball.getScreenX(), ball.getScreenY() + 100f, 3.5f);
	}

	// 爆弾に当たった時のエフェクト
	@Override
	public void handleEvent(GameEvent event) {
		// Falling-flame effect for each unfinished track, ending in ball blasts on the rail.
		ArrayList<Effect> tracks = event.getTracks();

		for (int k = 0; k < tracks.size(); k++) {
			Effect track = tracks.get(k);

			// stop at the first finished track
			if (track.isFinished())
				break;

			int distance = track.getSegment().getLength();

			Rail rail = track.getRail();
			// Samples walk back from the segment length in steps of 28 while the distance stays
			// positive. Example: length 100 samples 100, 72, 44 and 16 (4 flames); length 300
			// stops at 8 flames (300 down to 104).
			int i = 0;

			// at most 8 flames, one every 28 units back along the rail
			for (; distance > 0 && i < 8; distance -= 28, i++) {
				float[] t = rail.getSample(distance);

				// A new, unpooled BallHitListener per flame holds the event and the exact sample
				// point, where the final blast happens.
				TweenNode hitNode = new BallHitListener(this, event);
				hitNode.setOffsetX(t[0]);
				hitNode.setOffsetY(t[1]);

				// アニメーションする炎の場所・移動先
				float fromX = t[0] + 480;
				float fromY = t[1] + 800;
				float toX = t[0];
				float toY = t[1];
				// Delay lies in [0, 2) and is halved when used, so flames start between 0 and 1
				// apart.
				float delay = 2 * random.nextFloat();

				AnimationActor hit = (AnimationActor) this.fireDownPool.obtain();
				hit.setPosition(fromX, fromY);
				// Chain: when the flame's callback fires, HitEffectListener shows a light bomb at
				// the sample point, and that bomb carries hitNode, which blasts the event there.
				hit.callback = new HitEffectListener(this).setOffsetX(toX).setOffsetY(toY).setCallback(hitNode);

				// The flame is aimed 16 past the sample point on each axis, while the bomb and
				// blast use the unshifted point.
				TweenPool.getPool(0).add(hit).delayedMoveTo(hit, toX + 16f, toY + 16f, delay / 2f);
			}
		}
	}
	
	public void showLightBomb(float x, float y, Callback callback)
	{
		// Scale is set on every obtain rather than relying on whatever state the pooled sprite
		// kept.
		ScaledSprite lightBomb=(ScaledSprite)this.smallBombPool.obtain();
		lightBomb.setScale(1.0f);
		lightBomb.setPosition(x, y);
		// In the flame chain this callback is the BallHitListener that blasts the balls.
		lightBomb.callback=callback;
		
		TweenPool.getPool(13).add(lightBomb);
	}

	public void showLightBlast(float x, float y)
	{
		// Called from BombExplodeListener at each bomb burst point; it has no callback.
		ScaledSprite lightBlast=(ScaledSprite)this.lightBombPool.obtain();
		lightBlast.setScale(1.0f);
		lightBlast.setPosition(x, y);
		
		TweenPool.getPool(15).add(lightBlast);
	}

	/**
	 * 破ってるときに出る火花
	 */
	@Override
	public void spawnMagicFire(float x, float y) {
		// The six spawnMagic methods differ only in animation name: each builds an unpooled
		// TaggedActor, sets both a radius-24 circle and a point position, attaches a started magic
		// node as its target, and adds it to slot 8.
		TaggedActor fire = new TaggedActor(this.resourceLoader.createAnimation("MagicFire"), "MagicFire");
		fire.setPosition(new com.badlogic.gdx.math.Circle(x, y, 24f));
		fire.setPosition(x, y);
		fire.setActive(true);

		fire.setTarget(createMagicNode(x, y));
		fire.start();

		TweenPool.getPool(8).add(fire);
	}
	
	@Override
	public void spawnMagicDownFire(float x, float y) {
		
		// Same steps as spawnMagicFire with the "MagicDownFire" animation.
		TaggedActor fire = new TaggedActor(this.resourceLoader.createAnimation("MagicDownFire"), "MagicDownFire");
		fire.setPosition(new com.badlogic.gdx.math.Circle(x, y, 24f));
		fire.setPosition(x, y);
		fire.setActive(true);

		fire.setTarget(createMagicNode(x, y));
		fire.start();

		TweenPool.getPool(8).add(fire);
	}

	@Override
	public void spawnMagicBack(float x, float y) {
		// Same steps with the "MagicBack" animation.
		TaggedActor fire = new TaggedActor(this.resourceLoader.createAnimation("MagicBack"), "MagicBack");
		fire.setPosition(new com.badlogic.gdx.math.Circle(x, y, 24f));
		fire.setPosition(x, y);
		fire.setActive(true);

		fire.setTarget(createMagicNode(x, y));
		fire.start();

		TweenPool.getPool(8).add(fire);
	}
	
	@Override
	public void spawnMagicLight(float x, float y) {
		
		// Same steps with the "MagicLight" animation.
		TaggedActor fire = new TaggedActor(this.resourceLoader.createAnimation("MagicLight"), "MagicLight");
		fire.setPosition(new com.badlogic.gdx.math.Circle(x, y, 24f));
		fire.setPosition(x, y);
		fire.setActive(true);

		fire.setTarget(createMagicNode(x, y));
		fire.start();

		TweenPool.getPool(8).add(fire);
	}
	@Override
	public void spawnMagicDye(float x, float y) {
		
		// Same steps with the "MagicDye" animation.
		TaggedActor fire = new TaggedActor(this.resourceLoader.createAnimation("MagicDye"), "MagicDye");
		fire.setPosition(new com.badlogic.gdx.math.Circle(x, y, 24f));
		fire.setPosition(x, y);
		fire.setActive(true);

		fire.setTarget(createMagicNode(x, y));
		fire.start();

		TweenPool.getPool(8).add(fire);
	}
	@Override
	public void spawnMagicStop(float x, float y) {
		
		// Same steps with the "MagicStop" animation.
		TaggedActor fire = new TaggedActor(this.resourceLoader.createAnimation("MagicStop"), "MagicStop");
		fire.setPosition(new com.badlogic.gdx.math.Circle(x, y, 24f));
		fire.setPosition(x, y);
		fire.setActive(true);

		fire.setTarget(createMagicNode(x, y));
		fire.start();

		TweenPool.getPool(8).add(fire);
	}
	@Override
	public void spawnMagicSlow(float x, float y) {
		
		// Same steps with the "MagicSlow" animation.
		TaggedActor fire = new TaggedActor(this.resourceLoader.createAnimation("MagicSlow"), "MagicSlow");
		fire.setPosition(new com.badlogic.gdx.math.Circle(x, y, 24f));
		fire.setPosition(x, y);
		fire.setActive(true);

		fire.setTarget(createMagicNode(x, y));
		fire.start();

		TweenPool.getPool(8).add(fire);
	}
	
	private Particle createMagicNode(float x, float y) {
		// The node is started and placed in slot 1 before it is returned, so the caller only has
		// to set it as the actor's target.
		Particle node = this.magicNodePool.obtain();
		node.setPosition(x, y);
		node.setActive(true);
		node.start();
		TweenPool.getPool(1).add(node);

		return node;
	}

	@Override
	public void spawnParticle(float x, float y, com.badlogic.gdx.graphics.Color color) {
		// Smoke tinted to the given colour, with sound 25, in slot 5.
		AnimationActor smoke = (AnimationActor) this.smokePool.obtain();
		smoke.setPosition(x, y);
		smoke.setColor(color);
		BirdZumaGame.SOUND_POOL.play(25);
		TweenPool.getPool(5).add(smoke);
	}

	@Override
	public void showBigBomb(float x, float y) {
		// Big bomb, one of three pre-warmed sprites, shown at scale 1 in slot 6.
		ScaledSprite bomb = (ScaledSprite) this.bigBombPool.obtain();
		bomb.setPosition(x, y);
		bomb.setScale(1f);

		TweenPool.getPool(6).add(bomb);
	}

	// 魔法っぽい尻尾みたいなもの
	public void showMagicRing() {
		// Nine tails at 40 degree steps cover a full 360 degrees; 0.017453292 converts degrees to
		// radians. Each moves from (240, 400) to a point 420 away. Example: i = 2 is 80 degrees,
		// giving a target of about (312.9, 813.6).
		for (int i = 0; i < 9; i++) {
			SpinningSprite tail = (SpinningSprite) this.tailPool.obtain();
			float angle = i * 40f * 0.017453292f;
			float toX = com.badlogic.gdx.math.MathUtils.cos(angle) * 420f + 240f;
			float toY = com.badlogic.gdx.math.MathUtils.sin(angle) * 420f + 400f;
			float dx = com.badlogic.gdx.math.MathUtils.cos(angle);
			float dy = com.badlogic.gdx.math.MathUtils.sin(angle);

			tail.setPosition(240f, 400f);
			// Spin speed grows with the index, from -45 for the first tail to 275 for the ninth.
			tail.rotationSpeed = i * 40f - 45f;

			TweenPool.getPool(7).add(tail)
			.moveTo(tail, toX, toY, 0.5f);
		}
	}

	// 爆弾ドカーンなるとき
	public void showBombSparks(GameEvent event) {
		// Integer division spreads about 8 sparks over the tracks: 1 track gives 8, 3 tracks give
		// 2 each (6 in total), and more than 8 tracks give none. The event must have at least one
		// track.
		int numSparks = 8 / event.getTracks().size();

		for (int k = 0; k < event.getTracks().size(); k++) {
			Effect track = event.getTracks().get(k);
			Rail rail = track.getRail();

			for (int i = 0; i < numSparks; i++) {
				float[] t = rail.randomSample();
				AlignedSprite spark = (AlignedSprite) this.lightLinePool.obtain();

				int fromX = (int) t[0];
				// The spark starts 445 above the truncated sample point, and its callback
				// subtracts 445 and 5 again. Example: sample (120.7, 300.2) puts the spark at
				// (120, 745) and the burst at (115, 300).
				int fromY = (int) t[1] + 445;
				spark.setPosition(fromX, fromY);
				spark.setScale(1f);
				// Sparks on the same track are staggered 0.4 apart: 0, 0.4, 0.8 and so on.
				spark.setDelay(i * 0.4f);
				spark.callback = new BombExplodeListener(this, event).setOffsetX(fromX - 5).setOffsetY(fromY - 445);
				TweenPool.getPool(12).add(spark);
			}
		}
	}

	@Override
	public void showSprite(float x, float y, float delay, Callback callback) {
		// Star animation with a caller-given delay and callback, added to slot 16.
		AnimationActor star = (AnimationActor) this.sLightPool.obtain();
		star.setPosition(x, y);
		star.setDelay(delay);
		star.callback = callback;

		TweenPool.getPool(16).add(star);
	}

}
