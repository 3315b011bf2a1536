/*
 * Callbacks a screen uses to reach the game: named events, back, reloading a stage and returning
 * to mode selection.
 */
package com.synovik.game.zuma.main.screen;

public interface ScreenListener {
    void ScreenClickEvent(String name);

    void back();

    void reloadStage(String stageName, int level, int levelCount);

    void returnMode();
}
