/*
 * Checks the Type-keyed IdentityHashMap. put must report whether it replaced a value, lookups must
 * match only the same object, and entries must survive far more keys than the constructed size.
 */
package com.cybevik.ads.fastjson.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class IdentityHashMapTest {

    @Test
    public void typesAreKeptByIdentityAndPutOfAPresentKeyReplaces() {
        IdentityHashMap<String> map = new IdentityHashMap<>(4);
        Type listOfString = new ParameterizedTypeImpl(new Type[]{String.class}, null, List.class);
        Type sameShape = new ParameterizedTypeImpl(new Type[]{String.class}, null, List.class);
        assertFalse(map.put(listOfString, "list"));
        assertFalse(map.put(String.class, "string"));
        // Eight distinct keys bring the map to ten entries against a constructed size of 4, yet
        // the earlier keys must still be found.
        for (int i = 0; i < 8; i++) {
            map.put(new ParameterizedTypeImpl(new Type[]{Integer.class}, null, Map.class), "filler" + i);
        }
        assertEquals("list", map.get(listOfString));
        // sameShape has the same arguments and raw type but is a different object, so the null
        // result shows that lookup goes by identity, not by equals.
        assertNull(map.get(sameShape));
        assertTrue(map.put(listOfString, "list2"));
        assertEquals("list2", map.get(listOfString));
        assertEquals("string", map.get(String.class));
    }
}
