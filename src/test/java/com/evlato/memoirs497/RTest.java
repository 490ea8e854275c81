/*
 * Regenerates R.java with aapt, then checks that every constant in the compiled R class appears in
 * it with the same hex value.
 */
package com.evlato.memoirs497;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class RTest {
    @Test
    public void aaptPacksEachResourceAtItsId() throws Exception {
        // A nonzero exit fails here, before a stale file could be read; -m writes into package
        // directories, matching the path below.
        assertEquals(0, new ProcessBuilder("aapt", "package", "-m", "-J", "target", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk").inheritIO().start().waitFor());
        String packed = Files.readString(Path.of("target/com/evlato/memoirs497/R.java"));
        for (var type : R.class.getDeclaredClasses()) {
            for (var field : type.getDeclaredFields()) {
                // Leading space and semicolon stop one name matching inside a longer one;
                // toHexString gives lowercase digits without leading zeros.
                String entry = " " + field.getName() + "=0x" + Integer.toHexString(field.getInt(null)) + ";";
                assertTrue(entry, packed.contains(entry));
            }
        }
    }
}
