package com.synovik.game.zuma.lib.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.synovik.game.zuma.lib.engine.Rail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Rails built by Level from src/test/resources/data/level9/leve1.json: rail1 is one straight cubic
 * segment from (40,100) to (440,100); rail2 has three segments along y=600 (40..160..280..400) whose
 * second and third start points carry z=1.
 */
public class LevelRailTest {

    /**
     * Stands in for the device's internal files (Gdx.files.internal), served from the test class
     * path, since the device stand-in only serves src/main/assets.
     */
    private Files files;

    @Before
    public void serveTestFiles() {
        files = Gdx.files;
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class[] {Files.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return new FileHandle((String) args[0], Files.FileType.Classpath) {
                        };
                    }
                });
        Level.world = 9;
        Level.levelBase = 0;
    }

    @After
    public void restoreFiles() {
        Gdx.files = files;
    }

    @Test
    public void samplesARailEveryMinSegmentLengthAlongTheCurve() {
        Rail rail = new Level(1).getRails().get(0);
        int count = rail.getSampleCount();
        // 400 px at a little over 0.6 px per sample (a sample is due once the summed steps reach
        // 0.6), plus the closing sample at the last point.
        assertEquals(662, count, 5);
        float[] first = rail.getSample(0);
        assertEquals(40.6f, first[0], 0.05f);
        assertEquals(100f, first[1], 0.01f);
        assertEquals(0f, first[2], 0.01f);
        for (int i = 1; i < count - 1; i++) {
            float[] a = rail.getSample(i - 1);
            float[] b = rail.getSample(i);
            assertEquals(0.6f, b[0] - a[0], 0.02f);
        }
        float[] last = rail.getSample(count - 1);
        assertEquals(440f, last[0], 0.01f);
        // Outside the samples, the shared default point.
        assertEquals(-100f, rail.getSample(count)[0], 0f);
        assertTrue(rail.getGapRanges().isEmpty());
    }

    @Test
    public void flaggedControlPointsOpenAndCloseAGap() {
        ArrayList<Rail> rails = new Level(1).getRails();
        assertEquals(2, rails.size());
        Rail rail = rails.get(1);
        assertEquals(1, rail.getGapRanges().size());
        int[] gap = rail.getGapRanges().get(0);
        // Each 120 px segment has about 198 samples: the gap is the second segment.
        assertEquals(198, gap[0], 3);
        assertEquals(396, gap[1], 3);
        assertEquals(160f, rail.getSample(gap[0])[0], 1f);
        assertTrue(rail.isInGap(300));
        assertFalse(rail.isInGap(560));
    }
}
