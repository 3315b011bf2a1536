/*
 * Checks that JsonParser.parse turns a level file into a List of Maps and Lists, with numbers read
 * back through toString. It also checks that truncated text, and an object at the top level, both
 * throw ZFQJSONException.
 */
package com.synovik.game.zuma.lib.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.junit.Test;

public class JsonParserTest {

    private static String read(String resource) {
        InputStream in = JsonParserTest.class.getResourceAsStream(resource);
        // With the \A delimiter, next() returns the whole stream as one token; an empty resource
        // would throw NoSuchElementException.
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return scanner.next();
    }

    @Test
    public void parsesALevelFileIntoListsAndMaps() throws Exception {
        List level = JsonParser.parse(read("/data/level9/leve1.json"));
        Map root = (Map) level.get(0);
        Map frog = (Map) root.get("frog");
        // Level reads these with Integer.parseInt / Float.parseFloat on toString().
        assertEquals("1", frog.get("lotus").toString());
        assertEquals("240", frog.get("x").toString());
        assertEquals("2.5", frog.get("x2").toString());
        // A key that is absent from the object gives null.
        assertNull(frog.get("y2"));
        List rail2 = (List) root.get("rail2");
        assertEquals(10, rail2.size());
        assertEquals("1", ((Map) rail2.get(3)).get("z").toString());
        assertEquals("173.3", ((Map) ((List) root.get("rail1")).get(1)).get("x").toString());
    }

    @Test
    public void rejectsBrokenTextAndANonArrayTop() {
        // The first text is cut off mid-object; the second is valid JSON, but its top level is not
        // an array.
        String[] bad = {"[{\"x\": 1", "{\"frog\": {}}"};
        for (String text : bad) {
            try {
                JsonParser.parse(text);
                fail("no exception for " + text);
            } catch (ZFQJSONException expected) {
            }
        }
    }
}
