package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;

public final class ScaledSprite extends AnimationActor
{
	private float scale3;

	public ScaledSprite(Animation animation)
	{
		super(animation);
		this.scale3 = 1.0F;
	}

	/**
	 * The scale is stored here and applied only to the drawn frame; it is not passed to the base
	 * class.
	 */
	@Override
	public final void setScale(float scale)
	{
		this.scale3 = scale;
	}

	@Override
	public final void draw(com.badlogic.gdx.graphics.g2d.Batch batch)
	{
		if (this.stateTime < 0.0F) {
			return;
		}
		Sprite r = (Sprite)this.animation.getKeyFrame(this.stateTime, isActive());

        r.setOrigin(r.getWidth() / 2.0F,r.getHeight() / 2.0F);

        r.setScale(this.scale3);
        float x = getX();
        float y = getY();
        ActorUtils.centerAt(r, x,y);
        r.draw(batch);
	}
}
