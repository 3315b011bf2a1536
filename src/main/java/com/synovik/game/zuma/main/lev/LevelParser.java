package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import java.util.Iterator;

/**
 * Reads level entries from a file parsed with XmlReader.
 */
public final class LevelParser {

    /**
     * Returns the first entry whose id equals theId, loaded with the file's shared "speed" list.
     * Returns null when no id matches or a SerializationException occurs.
     */
    public static LevelData findLevel(com.badlogic.gdx.files.FileHandle level, String theId) {
        LevelData ld = null;
        XmlReader reader = new XmlReader();
        try {
            Element file = reader.parse(level);
            com.badlogic.gdx.utils.Array<Element> speed = file.getChildrenByName("speed");
            Iterator<Element> levels = file.getChildrenByName("level").iterator();
            ObjectMap<String, String> map;
            while (levels.hasNext()) {
                Element entry = levels.next();
                map = entry.getAttributes();
                String id = map.get("id");
                if (id.equals(theId)) {
                    ld = new LevelData();
                    ld.load(map, speed);
                    break;
                }
            }
        } catch (com.badlogic.gdx.utils.SerializationException e) {

        }
        return ld;
    }

    /**
     * Ids are 1-based: the level with id n goes to ps[n-1], and absent levels stay 0. With count
     * 3, ids "1" and "3" with ps "500" and "800" give {500, 0, 800}. Ids outside 1..count, or
     * non-numeric values, throw, because only SerializationException is caught.
     */
    public static int[] loadLevelScores(com.badlogic.gdx.files.FileHandle level, int count) {
        XmlReader reader = new XmlReader();
        int[] ps = new int[count];
        try {
            Element file = reader.parse(level);
            for (Element entry : file.getChildrenByName("level")) {
                ObjectMap<String, String> map = entry.getAttributes();
                String id = map.get("id");
                int n = Integer.valueOf(id).intValue();
                int p = Integer.valueOf(map.get("ps")).intValue();
                ps[n - 1] = p;
            }
        } catch (com.badlogic.gdx.utils.SerializationException e) {
        }
        return ps;
    }
}
