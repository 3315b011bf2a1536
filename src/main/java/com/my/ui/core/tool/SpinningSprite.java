/*
 * Animated actor with public motion fields (speed, rotationSpeed, position, offset) and a circular
 * bounds. draw sets the frame's rotation to rotationSpeed as an absolute angle, so the angle stays
 * fixed instead of growing from frame to frame. setPosition mirrors the actor's coordinates into
 * position, and checkDone refreshes bounds before the parent check.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;

public final class SpinningSprite extends AnimationActor
{
  public float speed = 350.0F;
  public com.badlogic.gdx.math.Circle bounds = new com.badlogic.gdx.math.Circle();
  public float rotationSpeed = 10.0F;
  public com.badlogic.gdx.math.Vector2 position = new com.badlogic.gdx.math.Vector2();
  public com.badlogic.gdx.math.Vector2 offset = new com.badlogic.gdx.math.Vector2();

  public SpinningSprite(Animation animation)
  {
    super(animation);
  }

  @Override
  public final void setPosition(float x, float y)
  {
    super.setPosition(x, y);
    this.position.set(x, y);
    // offset is reset to (12, 12) on every setPosition call, replacing any value set earlier.
    this.offset.set(12.0F, 12.0F);
  }

  @Override
  public final void draw(com.badlogic.gdx.graphics.g2d.Batch batch)
  {
    Sprite frame = (Sprite)this.animation.getKeyFrame(this.stateTime, isActive());
    frame.setRotation(this.rotationSpeed);
    ActorUtils.centerAt(frame, getX(), getY());
    frame.draw(batch);
  }

  @Override
  public final boolean checkDone(float delta)
  {
	// bounds is refreshed from the current position before the base check runs.
	this.bounds.x = getX();
	this.bounds.y = getY();
	// The radius is set to 20 on every check, so a radius changed from outside does not persist.
	this.bounds.radius = 20;
	return super.checkDone(delta);	
  }
}
