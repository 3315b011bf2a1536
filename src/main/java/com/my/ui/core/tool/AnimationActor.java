/*
 * Plays a libGDX Animation as a particle, drawing the current key frame centred on the actor's
 * position while checkDone advances the state time each frame. While active it loops and ends
 * after timeout; once inactive it runs to its last frame and then fires the callback. setDelay
 * makes the state time negative so nothing is drawn until that delay has passed.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class AnimationActor extends Particle {
    protected float stateTime = 0;
    protected Animation animation;

    public AnimationActor(Animation animation) {
        super();
        this.animation = animation;
    }

    @Override
    public final void reset() {
        super.reset();
        this.stateTime = 0;
    }

    @Override
    public void draw(Batch batch) {
        // A negative state time means the animation is still delayed
        if (this.stateTime < 0) return;

        // The active flag is passed as the looping argument, so the frames cycle while active and
        // stop on the last frame afterwards.
        Sprite frame = (Sprite) this.animation.getKeyFrame(this.stateTime, isActive());
        if (this.tint != null) frame.setColor(this.tint);
        ActorUtils.centerAt(frame, this.getX(), this.getY());
        frame.draw(batch);
    }

    @Override
    public boolean checkDone(float delta) {
        this.stateTime += delta;
        boolean done = false;
        if (isActive()) {
            done = this.stateTime > timeout;
        } else {
            done = this.animation.isAnimationFinished(this.stateTime);
            if (done && callback != null) callback.onTriggered(index);
        }
        return done;
    }

    @Override
    public final void onEnd() {
        // A very large state time pins the frame to the last one, so the next inactive check
        // reports the animation finished.
        this.stateTime = 99999;
        setActive(false);
    }

    public final void setDelay(float delay) {
        // For example, a delay of 0.5 gives -0.5, so draw skips until checkDone has added 0.5
        // seconds; reset clears any delay.
        this.stateTime = -1f * delay;
    }
}
