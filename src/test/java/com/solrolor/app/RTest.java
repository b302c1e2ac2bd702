/*
 * Uses reflection to check every public int field in R's nested classes: each id's top byte is
 * 0x7f, all fields of one class share one type byte, no two classes share a type byte, and no id
 * repeats.
 */
package com.solrolor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void idsSitInTheAppPackageWithOneTypeBytePerTypeAndNeverRepeat() throws Exception {
        Map<Integer, String> typeOfByte = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer first = null;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                // Bits 16–23 hold the type byte, so 0x7f030001 gives 0x03.
                int typeByte = (id >> 16) & 0xff;
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                if (first == null) {
                    first = typeByte;
                    // The put returns the earlier owner of this byte, so null means no other class
                    // claimed it.
                    assertEquals(name, null, typeOfByte.put(typeByte, type.getSimpleName()));
                }
                assertEquals(name, (int) first, typeByte);
                assertTrue(name + " repeats", ids.add(id));
            }
        }
        // Counts only classes that have at least one field.
        assertEquals(8, typeOfByte.size());
    }
}
