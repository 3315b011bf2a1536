package com.synovik.game.zuma.lib.engine;

import com.my.ui.core.tool.AssetRegistry;
import com.synovik.game.zuma.lib.ball.BallPool;

/**
 * Builds the per-colour ball pools from the "effect" registry, and empties them when a game ends.
 */
public final class EngineHelper {
    public static void setEffects(AssetRegistry effects) {
        for (int i = 0; i < BallPool.pools.length; i++) {
            BallPool.pools[i] = new BallPool(i, effects);
        }
    }

    public static void reset() {
        for (int i = 0; i < BallPool.pools.length; i++) {
            BallPool.pools[i].clear();
        }
    }

    private EngineHelper() {
    }
}
