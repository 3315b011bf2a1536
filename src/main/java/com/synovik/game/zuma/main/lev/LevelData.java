package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.am;
import com.badlogic.gdx.utils.bw;
import com.synovik.game.zuma.lib.engine.EngineConfig;
import com.synovik.game.zuma.lib.engine.FrequencyEntry;

import java.util.ArrayList;

/**
 * Per-level settings read from one level element: grid columns, size, ball count, star thresholds
 * and the weighted ball entries.
 */
public final class LevelData {

    // scores needed for one, two and three stars
    private int threshold1, threshold2, threshold3;
    private int size, count, columns, stage;
    private ArrayList<FrequencyEntry> entries = new ArrayList<FrequencyEntry>();

    public final void setStage(int st) {
        stage = st;
    }

    public final int getThreshold1() {
        return threshold1;
    }

    public final int getThreshold2() {
        return threshold2;
    }

    public final int getThreshold3() {
        return threshold3;
    }

    public final int getCount() {
        return count;
    }

    /**
     * Clears entries first, so a repeated load replaces the list rather than appending to it. Any
     * missing or non-numeric attribute makes the parse calls throw.
     */
    public final void load(am<String, String> element,
                           Array<bw> entriesList) {
        entries.clear();
        columns = Integer.parseInt(element.a("in")) + 3;
        size = Integer.parseInt(element.a("ps")) + 10;
        count = Integer.parseInt(element.a("nu"));
        // Worked example: ps=20 gives size 30, so the thresholds are 1200, 1500 and 1650.
        threshold1 = size * 40;
        threshold2 = size * 50;
        threshold3 = size * 55;
        for (int i = 0; i < entriesList.b; i++) {
            bw themvel = entriesList
                    .a(i);
            FrequencyEntry entry = new FrequencyEntry(
                    themvel.a("name"), Float.valueOf(themvel
                            .a("freq")), Integer
                    .valueOf(themvel.a("step")));
            // The stored factor is the reciprocal of bf, so bf=4 gives 0.25. Float division by
            // bf=0 yields Infinity instead of throwing.
            entry.setFactor(1f / Float.valueOf(themvel.a("bf")));
            entries.add(entry);
        }
    }

    public final EngineConfig createSettings() {
        EngineConfig settings = new EngineConfig();
        settings.setColumns(columns);
        settings.setSize(size);
        return settings;
    }

    /**
     * Checks the highest threshold first. This relies on threshold3 >= threshold2 >= threshold1,
     * which holds while size is non-negative.
     */
    public final int starsFor(int point) {
        if (point >= this.threshold3) {
            return 3;
        } else if (point >= this.threshold2) {
            return 2;
        } else if (point >= this.threshold1) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public final ArrayList<FrequencyEntry> getEntries() {
        return entries;
    }
}
