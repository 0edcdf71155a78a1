/*
 * Checks by reflection that R's ids follow a packed layout. R must declare eight nested classes.
 * Every field must hold an int whose top byte is 0x7f, and the fields of each class must share one
 * byte in bits 16–23 that no other class uses. No id may repeat.
 */
package com.sellerex.books23851;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void eachClassKeepsOneTypeByteAndNoIdRepeats() throws Exception {
        Set<Integer> seen = new HashSet<>();
        Set<Integer> classBytes = new HashSet<>();
        assertEquals(8, R.class.getDeclaredClasses().length);
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Set<Integer> typeBytes = new HashSet<>();
            for (Field field : type.getDeclaredFields()) {
                // getInt(null) reads a static field; an instance or non-int field makes this throw
                // and fails the test.
                int id = field.getInt(null);
                assertEquals(field.getName(), 0x7f, id >>> 24);
                // Example: 0x7f020001 gives (0x7f020001 >>> 16) & 0xff = 0x02.
                typeBytes.add((id >>> 16) & 0xff);
                assertTrue("repeated id " + field.getName(), seen.add(id));
            }
            // A class with no fields leaves this set empty and fails here too.
            assertEquals(type.getSimpleName(), 1, typeBytes.size());
            // With one element, addAll returns false if that byte was already added, so two
            // classes sharing a type byte fail.
            assertTrue("shared type byte " + type.getSimpleName(), classBytes.addAll(typeBytes));
        }
    }
}
