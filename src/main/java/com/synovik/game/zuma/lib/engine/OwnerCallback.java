/*
 * Passes a trigger value to its Effect as the new stage, then makes the effect refresh.
 */
package com.synovik.game.zuma.lib.engine;

import com.my.ui.core.tool.Callback;

final class OwnerCallback
    implements Callback
{

    OwnerCallback(Effect effect)
    {
        owner = effect;
    }

    @Override
    public final void onTriggered(int value)
    {
        owner.setStage(value);
        owner.refresh();
    }

    final Effect owner;
}
