package com.synovik.game.zuma.main.screen;

/**
 * Callbacks screens use to ask the game to switch screens or reload a stage.
 */
public interface ScreenListener {
    void ScreenClickEvent(String name);

    void back();

    /**
     * The implementation names the last two level and indexStage.
     */
    void reloadStage(String name, int index, int screen);

    void returnMode();
}
