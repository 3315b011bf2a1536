/*
 * Animated actor that carries a name, a Particle target and a Circle. Once hide() is called,
 * checkDone returns true without running the parent check.
 */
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

 /** Marks the actor as hit: it is stopped and leaves its pool on the next check. */
 public final void hide(){this.hidden = true;}
 public final boolean isStopped(){return hidden;}

 @Override
 public final boolean checkDone(float delta)
 {
     // Once hidden, the actor reports done right away.
     if (isStopped())
         return true;
     
     return super.checkDone(delta);
 }
 
private com.badlogic.gdx.math.Circle position;

public final com.badlogic.gdx.math.Circle getPosition() {
    return position;
}

/**
 * Overload taking a Circle: it only stores the circle and does not move the actor.
 */
public final void setPosition(com.badlogic.gdx.math.Circle position) {
    this.position = position;
}
}
