/*
 * A single-method callback interface; implementers put their action in onTrigger.
 */
package com.synovik.game.zuma.main.lev;

public interface Trigger {
    void onTrigger();
}
