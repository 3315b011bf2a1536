/*
 * Pools balls of one colour index, building each new Ball from the registry frames named "ab" plus
 * the index plus one, so type 0 reads "ab1". takeBall reads from the static per-colour array,
 * which must be filled first.
 */
package com.synovik.game.zuma.lib.ball;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.AssetRegistry;

public final class BallPool extends Pool {
    private AssetRegistry atlas;
    private int type = 0;

    @Override
    protected final Object newObject() {
        return new Ball(this.atlas.getFrames("ab" + (this.type + 1)), this.type);
    }

    /**
     * One pool per colour; EngineHelper.setEffects fills them.
     */
    public static final BallPool[] pools = new BallPool[6];

    public static Ball takeBall(int type) {
        // A null slot or a type outside 0..5 makes this throw.
        return (Ball) pools[type].obtain();
    }

    public BallPool(int type, AssetRegistry atlas) {
        this.atlas = atlas;
        this.type = type;
    }
}
