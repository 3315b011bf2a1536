package com.synovik.game.zuma.lib.engine;

/**
 * The chain's parameters for one level, built by LevelData.createSettings: columns is the number of
 * ball colours (level "in" + 3) and size the level "ps" + 10.
 */
public final class EngineConfig {
    private int columns;
    private int size;

    public final void setColumns(int columns) {
        this.columns = columns;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final int getColumns() {
        return columns;
    }

    public final int getSize() {
        return size;
    }
}
