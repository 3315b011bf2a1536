/*
 * Runs particle animations in 21 static pools, each with its own TweenManager and list of live
 * particles. moveTo and delayedMoveTo tween a particle's position, and when the tween or timeline
 * ends, CompletionHandler or TimelineEndHandler calls onEnd and markDead. The static update
 * advances every manager, then removes dead particles, fires their callbacks and frees them to the
 * listener pool. The static draw renders the lists in pool order, and a particle is drawn and
 * collected only once add has put it in a list.
 */
package com.my.ui.core.tool;

import java.util.Iterator;
import java.util.LinkedList;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

public final class TweenPool {

	/**
	 * Bounds the loops in update, draw and clearAll, and must not exceed the 21 entries of pools.
	 */
	public static int poolCount = 21;
	/** 队列列表 */
	private static TweenPool[] pools = new TweenPool[] { new TweenPool(), new TweenPool(), new TweenPool(),
			new TweenPool(), new TweenPool(), new TweenPool(), new TweenPool(), new TweenPool(), new TweenPool(),
			new TweenPool(), new TweenPool(), new TweenPool(), new TweenPool(), new TweenPool(), new TweenPool(),
			new TweenPool(), new TweenPool(), new TweenPool(), new TweenPool(), new TweenPool(), new TweenPool() };

	private LinkedList<Particle> queue;
	private TweenManager manager;
	private com.badlogic.gdx.utils.Pool<Particle> listener;

	private TweenPool() {
		queue = new LinkedList<>();
		manager = new TweenManager();
		// Tween.registerAccessor is global, so each of the 21 constructions replaces the same
		// Particle registration.
		Tween.registerAccessor(Particle.class, new NodeTweenAccessor());
	}

	public void setListener(com.badlogic.gdx.utils.Pool<Particle> listener) {
		this.listener = listener;
	}

	/** 获取id对应的实例 */
	public static TweenPool getPool(int id) {
		TweenPool pool;
		if (pools[id] != null) {
			pool = pools[id];
		} else {
			pools[id] = new TweenPool();
			pool = pools[id];
		}
		return pool;
	}

	/** 返回默认的特效池 */
	public static TweenPool getDefaultPool() {
		return getPool(0);
	}

	/** 将粒子添加到进行中的列表中 */
	public TweenPool add(Particle p) {
		queue.add(p);
		return this;
	}

	public void clear() {
		queue.clear();
		// Particles dropped here get no callback and are not freed to listener.
		manager.killAll();
	}

	public LinkedList<Particle> getQueue() {
		return queue;
	}

	public static void update(float delta) {
		TweenPool pool;
		Particle p;
		for (int i = 0; i < poolCount; i++) {
			pool = pools[i];
			// 更新生成器
			pool.manager.update(delta);
			if (!pool.queue.isEmpty()) {// 如果还有粒子就更新

				for (Iterator<Particle> itr = pool.queue.iterator(); itr.hasNext();) {
					p = itr.next();
					if (p.checkDone(delta)) {
						itr.remove();
						// The callback fires before free, because Pool.free resets a Poolable and
						// Particle.reset nulls callback.
						if (p.callback != null) {
							p.callback.onTriggered(p.index);
						}
						if (pool.listener != null) {
							pool.listener.free(p);
						}
					}
				}
			}
		}
	}

	public static void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch sb) {
		TweenPool pool;
		for (int i = 0; i < poolCount; i++) {
			pool = pools[i];
			for (int j = 0; j < pool.queue.size(); j++) {
				pool.queue.get(j).draw(sb);
			}
		}
	}

	/**
	 * 将对象移动到指定坐标
	 * 
	 * @param time 动画时长
	 */
	public void moveTo(Particle itm, float x, float y, float time) {
		itm.setActive(true);
		Tween tween = Tween.to(itm, 1, time).target(x, y).ease(aurelienribon.tweenengine.equations.Cubic.IN);
		manager.add(tween);
		tween.setCallback(new CompletionHandler(this));
	}

	/**
	 * 延时后移动到指定位置
	 * 
	 * @param delay 延时
	 */
	public void delayedMoveTo(Particle itm, float x, float y, float delay) {
		// delay comes before a fixed 0.6 s move. The particle is attached to the timeline for
		// TimelineEndHandler.
		itm.setActive(true);
		Timeline timeline = Timeline.createSequence();
		timeline.pushPause(delay);
		// 粒子作为附加数据，供结束回调取回
		timeline.push(Tween.to(itm, 1, 0.6f).target(x, y).ease(aurelienribon.tweenengine.equations.Cubic.IN))
				.setUserData(itm);
		this.playTimeline(timeline);
	}

	/** 附加到生成器上，遇到结束条件就停止 */
	public void playTimeline(Timeline timeline) {
		// TimelineEndHandler casts the timeline's getUserData() to Particle, so every timeline played here
		// must carry one.
		this.manager.add(timeline);
		timeline.start().setCallback(new TimelineEndHandler(this));
	}

	/** 同时清空所有的粒子队列 */
	public static void clearAll() {
		for (int i = 0; i < poolCount; i++) {
			TweenPool pool = pools[i];
			pool.clear();
		}
	}

	public static boolean isQueueEmpty() {
		// Only the list of pool 10 is checked.
		return pools[10].queue.isEmpty();
	}

}
