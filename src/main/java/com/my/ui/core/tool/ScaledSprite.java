/*
 * Draws the current animation frame scaled about its centre. setScale stores the factor in
 * frameScale without calling the parent, and draw applies it to the frame before placing the frame
 * through ActorUtils.centerAt.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;

public final class ScaledSprite extends AnimationActor
{
	private float frameScale;

	public ScaledSprite(Animation animation)
	{
		super(animation);
		this.frameScale = 1.0F;
	}

	@Override
	public final void setScale(float scale)
	{
		// Only the frame scale changes; the actor's own scale is left untouched.
		this.frameScale = scale;
	}

	@Override
	public final void draw(com.badlogic.gdx.graphics.g2d.Batch batch)
	{
		if (this.stateTime < 0.0F) {
			return;
		}
		Sprite frame = (Sprite)this.animation.getKeyFrame(this.stateTime, isActive());

        // The origin is set to the centre on every draw, so the scale pivots around the middle of
        // whichever frame is current.
        frame.setOrigin(frame.getWidth() / 2.0F,frame.getHeight() / 2.0F);

        frame.setScale(this.frameScale);
        ActorUtils.centerAt(frame, getX(),getY());
        frame.draw(batch);
	}
}
