/*
 * Lets the tween engine animate a FrogController: getValues returns how many floats a tween type
 * uses and fills them, and setValues writes the tweened floats back. Types 3 and 4 report 2 and 3
 * values but neither read nor write anything, so tweening them changes nothing on the frog.
 */
package com.synovik.game.zuma.lib.frog;

import aurelienribon.tweenengine.TweenAccessor;

public class FrogTweenAccessor  implements TweenAccessor {
	 @Override
	 public final int getValues(Object target, int tweenType, float[] values) {
	        FrogController frog = (FrogController)target;
	        switch(tweenType) {
	        case 3:
	            return 2;
	        case 4:
	            return 3;
	        case 5:
	            // Type 5 tweens one value, the recoil, which is written back through applyRecoil.
	            values[0] = frog.recoil;
	            return 1;
	        case 6:
	            values[0] = frog.getShooterX();
	            values[1] = frog.getShooterY();
	            return 2;
	        default:
	            assert false;

	            return -1;
	        }
	    }

	    @Override
	    public final void setValues(Object target, int tweenType, float[] values) {
	        FrogController frog = (FrogController)target;
	        switch(tweenType) {
	        case 3:
	        case 4:
	            return;
	        case 5:
	            frog.applyRecoil(values[0]);
	            return;
	        case 6:
	            // Type 6 moves the shooter, then re-aims from the new position.
	            frog.setPosition(values[0], values[1]);
	            frog.refreshAim(false);
	            return;
	        default:
	            assert false;
	        }
	    }
}
