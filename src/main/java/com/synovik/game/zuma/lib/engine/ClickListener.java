package com.synovik.game.zuma.lib.engine;

/**
 * Callbacks of the level screen: the chain reports a lost level with showLoseScreen, and the
 * pause, lose and result screens report their buttons.
 */
public interface ClickListener {
    void showLoseScreen();

    /**
     * Shows the result screen after a loss, when the continue offer is declined or runs out.
     */
    void proceed();

    void onResume();

    void onRestart();

    void onMenu();

    void onNextLevel();
}
