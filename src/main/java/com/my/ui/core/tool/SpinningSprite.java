package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;

public final class SpinningSprite extends AnimationActor
{
  public float speed = 350.0F;
  public com.badlogic.gdx.math.c velocity = new com.badlogic.gdx.math.c();
  public float rotationSpeed = 10.0F;
  public com.badlogic.gdx.math.as scale2 = new com.badlogic.gdx.math.as();
  public com.badlogic.gdx.math.as offset = new com.badlogic.gdx.math.as();

  public SpinningSprite(Animation animation)
  {
    super(animation);
  }

  @Override
  public final void setPosition(float x, float y)
  {
    super.setPosition(x, y);
    this.scale2.a(x, y);
    this.offset.a(12.0F, 12.0F);
  }

  @Override
  public final void draw(com.badlogic.gdx.graphics.g2d.d batch)
  {
    Sprite r = (Sprite)this.animation.a(this.stateTime, isLooping());
    // Sprite.setRotation sets an absolute angle, so the frame is drawn at a fixed rotationSpeed
    // tilt every frame. The angle does not accumulate.
    r.setRotation(this.rotationSpeed);
    // The frame is centred on the actor position.
    ActorUtils.centerAt(r, getX(), getY());
    r.draw(batch);
  }

  @Override
  public final boolean checkDone(float delta)
  {
	// velocity is refreshed from the current position before the base check runs.
	this.velocity.a = getX();
	this.velocity.b = getY();
	this.velocity.c = 20;
	return super.checkDone(delta);	
  }
}
