/*
 * Draws the current animation frame so that the actor's point sits at the frame's top centre. With
 * alignMode 0 the frame is positioned at x minus half its width and y minus its full height.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;

public final class AlignedSprite extends AnimationActor
{
  public AlignedSprite(Animation animation)
  {
    super(animation);
  }

  private int alignMode = 0;

  @Override
  public final void draw(com.badlogic.gdx.graphics.g2d.Batch batch)
  {
    // A negative stateTime means nothing is drawn this frame.
    if (this.stateTime < 0.0F)
      return;
    Sprite frame = (Sprite)this.animation.getKeyFrame(this.stateTime, isActive());
    if (this.alignMode == 0) {
      // Example: a 40 by 30 frame on an actor at (100, 200) is placed at (80, 170), so its top
      // edge is at y 200.
      frame.setPosition(getX() - frame.getWidth() / 2.0F, getY() - frame.getHeight());
    }
    frame.draw(batch);
  }
}
