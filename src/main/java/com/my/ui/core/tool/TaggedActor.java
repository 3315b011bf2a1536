package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;

public final class TaggedActor extends AnimationActor
{
  public TaggedActor(Animation animation, String name)
  {
    super(animation);
    this.name = name;
  }

  private String name;
  private Particle target;
 public final String getName(){return name;}
 public final Particle getTarget(){return target;}
 public final void setTarget(Particle p){this.target = p;}

 /**
  * A stopped actor reports done at once and skips the base check for this delta. Otherwise the
  * base class decides.
  */
 @Override
 public final boolean checkDone(float delta)
 {
     if (isStopped())
         return true;
     
     return super.checkDone(delta);
 }
 
private com.badlogic.gdx.math.c position;

public final com.badlogic.gdx.math.c getPosition() {
    return position;
}

public final void setPosition(com.badlogic.gdx.math.c position) {
    this.position = position;
}
}
