package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.utils.am;
import com.badlogic.gdx.utils.bv;
import com.badlogic.gdx.utils.bw;

import java.io.IOException;
import java.util.Iterator;

/**
 * Reads level entries from a file parsed with bv.
 */
public final class LevelParser {

    /**
     * Returns the first entry whose id equals theId, loaded with the file's shared "speed" list.
     * Returns null when no id matches or an IOException occurs.
     */
    public static LevelData findLevel(com.badlogic.gdx.files.a level, String theId) {
        LevelData ld = null;
        bv pplib = new bv();
        try {
            bw file = pplib.a(level);
            com.badlogic.gdx.utils.a<bw> speed = file.d("speed");
            Iterator<bw> lib = file.d("level").iterator();
            am<String, String> map;
            while (lib.hasNext()) {
                bw entry = lib.next();
                map = entry.b();
                String id = map.a("id");
                if (id.equals(theId)) {
                    ld = new LevelData();
                    ld.load(map, speed);
                    break;
                }
            }
        } catch (IOException e) {

        }
        return ld;
    }

    /**
     * Ids are 1-based: the level with id n goes to ps[n-1], and absent levels stay 0. With count
     * 3, ids "1" and "3" with ps "500" and "800" give {500, 0, 800}. Ids outside 1..count, or
     * non-numeric values, throw, because only IOException is caught.
     */
    public static int[] loadLevelScores(com.badlogic.gdx.files.a level, int count) {
        bv pplib = new bv();
        int[] ps = new int[count];
        try {
            bw file = pplib.a(level);
            for (bw entry : file.d("level")) {
                am<String, String> map = entry.b();
                String id = map.a("id");
                int n = Integer.valueOf(id).intValue();
                int p = Integer.valueOf(map.a("ps")).intValue();
                ps[n - 1] = p;
            }
        } catch (IOException e) {
        }
        return ps;
    }
}
