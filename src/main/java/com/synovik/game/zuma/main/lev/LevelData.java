/*
 * Holds one level's settings read from parsed XML: ball colour count, a size value, a count, three
 * star thresholds derived from the size, and a list of speed profiles. load fills everything and
 * must run first; before it, every threshold is 0 and starsFor returns 3 for any non-negative
 * score. load clears the profile list first, so a reused instance does not pile up entries.
 * createSettings copies colours and size into a new EngineConfig, and starsFor maps a score to 0
 * to 3 stars.
 */
package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.synovik.game.zuma.lib.engine.EngineConfig;
import com.synovik.game.zuma.lib.engine.SpeedProfile;

import java.util.ArrayList;

public final class LevelData {

    // scores needed for one, two and three stars
    private int threshold1, threshold2, threshold3;
    private int size, count, columns, levelNumber;
    private ArrayList<SpeedProfile> entries = new ArrayList<SpeedProfile>();

    public final void setLevelNumber(int number) {
        levelNumber = number;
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
     * The number of ball colours ("in" + 3).
     */
    public final int getDefaultVariant() {
        return columns;
    }

    public final void load(ObjectMap<String, String> element,
                           Array<XmlReader.Element> entriesList) {
        entries.clear();
        // Attributes are stored with offsets: in 2 gives 5 colours and ps 30 gives size 40.
        // parseInt throws NumberFormatException if an attribute is missing, because ObjectMap.get
        // then returns null, or if the text is not a number.
        columns = Integer.parseInt(element.get("in")) + 3;
        size = Integer.parseInt(element.get("ps")) + 10;
        count = Integer.parseInt(element.get("nu"));
        // Thresholds scale with size: size 40 gives 1600, 2000 and 2200 points.
        threshold1 = size * 40;
        threshold2 = size * 50;
        threshold3 = size * 55;
        for (int i = 0; i < entriesList.size; i++) {
            XmlReader.Element speed = entriesList
                    .get(i);
            SpeedProfile entry = new SpeedProfile(
                    speed.getAttribute("name"), Float.valueOf(speed
                            .getAttribute("freq")), Integer
                    .valueOf(speed.getAttribute("step")));
            // The profile value is the reciprocal of bf, so bf 4 gives 0.25. A bf of 0 gives
            // Infinity rather than an exception, since this is float division.
            entry.setValue(1f / Float.valueOf(speed.getAttribute("bf")));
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
     * Checked from the highest threshold down, so a score that passes several thresholds gets the
     * most stars: with size 40, 2100 points give 2 stars and 1599 give 0.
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
     * Returns the list held by this object, so a caller that changes it changes these profiles.
     */
    public final ArrayList<SpeedProfile> getRailParam() {
        return entries;
    }
}
