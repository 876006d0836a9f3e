/*
 * Reads the R.java that aapt generated and pulls out each resource class and int field with
 * regular expressions. Each value is compared with the field of the same name on the compiled R
 * class, loaded by reflection. Every mismatch, and every name missing from the compiled R, is
 * collected so one failure lists them all.
 */
package com.jalsalia.vswlx;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

/** aapt's own R (target/generated-r, from -J) must give every resource the id of the given R.java. */
public class RIdsMatchTest {
    @Test
    public void aaptIdsEqualHandWrittenIds() throws Exception {
        // The generated.r.dir property overrides the default path, which is relative to the
        // working directory.
        Path gen = Paths.get(System.getProperty("generated.r.dir", "target/generated-r"), "com/jalsalia/vswlx/R.java");
        String src = Files.readString(gen);
        // The lazy body ends at the first newline followed by four spaces and a closing brace,
        // which is how a nested class closes in aapt's output.
        Pattern cls = Pattern.compile("public static final class (\\w+) \\{(.*?)\\n    \\}", Pattern.DOTALL);
        Pattern fld = Pattern.compile("public static final int (\\w+)=(0x[0-9a-f]+);");
        List<String> bad = new ArrayList<>();
        int checked = 0;
        for (Matcher m = cls.matcher(src); m.find(); ) {
            String type = m.group(1);
            // styleable is skipped; its entries are not single resource ids.
            if (type.equals("styleable")) continue;
            for (Matcher f = fld.matcher(m.group(2)); f.find(); ) {
                // The value is parsed as a long and then narrowed, because an id with the top bit
                // set would overflow Integer.parseInt. The cast keeps its bits.
                int aapt = (int) Long.parseLong(f.group(2).substring(2), 16);
                Field hand;
                try {
                    hand = Class.forName("com.jalsalia.vswlx.R$" + type).getField(f.group(1));
                } catch (ClassNotFoundException | NoSuchFieldException e) {
                    bad.add(type + "/" + f.group(1) + " only in resources"); continue;
                }
                checked++;
                if (hand.getInt(null) != aapt)
                    bad.add(String.format("%s/%s aapt=0x%08x R.java=0x%08x", type, f.group(1), aapt, hand.getInt(null)));
            }
        }
        // Without this check, a pattern that matched nothing would pass with an empty bad list.
        assertTrue("no ids compared", checked > 0);
        assertTrue(String.join("\n", bad), bad.isEmpty());
    }
}
