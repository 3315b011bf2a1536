package com.synovik.game.zuma.main.screen2;

import com.my.ui.core.tool.TaskCallback;

final class StopLoadingCallback implements TaskCallback {
    final LoadingScreen owner;

    StopLoadingCallback(LoadingScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onTrigger() {
        // Runs when the bar completes; clearing barRunning stops any further bar updates.
        this.owner.game.proceed();
        this.owner.barRunning = false;
    }
}
