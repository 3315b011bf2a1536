/*
 * Rebuilds a parsed JSON tree as plain java.util values. parse reads the text with JsonReader and
 * requires an array root. convert then walks each node recursively: arrays become ArrayList, and
 * objects become LinkedHashMap in source order. Scalars map to boxed values or null. Reader
 * failures and non-array roots both surface as ZFQJSONException.
 */
package com.synovik.game.zuma.lib.json;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.SerializationException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns JSON text into java.util lists and maps, read with libGDX's JsonReader. Whole numbers
 * become Long and others Double, so toString gives "3" for 3 and "2.5" for 2.5.
 */
public final class JsonParser {

    private JsonParser() {
    }

    /**
     * The text must hold an array at the top level.
     */
    public static List parse(String text) throws ZFQJSONException {
        JsonValue root;
        try {
            root = new JsonReader().parse(text);
        } catch (SerializationException e) {
            // Wraps the reader's unchecked SerializationException so callers handle one checked
            // exception type.
            throw new ZFQJSONException(e);
        }
        // Rejecting a null root here also keeps the List cast below valid, since convert returns a
        // List for arrays.
        if (root == null || !root.isArray()) {
            throw new ZFQJSONException("top level is not an array");
        }
        return (List) convert(root);
    }

    private static Object convert(JsonValue value) {
        if (value.isArray()) {
            List list = new ArrayList();
            for (JsonValue child = value.child; child != null; child = child.next) {
                list.add(convert(child));
            }
            return list;
        }
        if (value.isObject()) {
            Map map = new LinkedHashMap();
            for (JsonValue child = value.child; child != null; child = child.next) {
                // A duplicate member name keeps its last value, because put replaces the earlier
                // entry.
                map.put(child.name, convert(child));
            }
            return map;
        }
        if (value.isLong()) {
            return Long.valueOf(value.asLong());
        }
        if (value.isDouble()) {
            return Double.valueOf(value.asDouble());
        }
        if (value.isBoolean()) {
            return Boolean.valueOf(value.asBoolean());
        }
        if (value.isNull()) {
            return null;
        }
        // Any node not matched above falls back to its string form.
        return value.asString();
    }
}
