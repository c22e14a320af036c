/*
 * Checks that every numeric id pinned in public.xml names, in the app's built resource table, the
 * type and name it is declared with. Each pin's type and name are joined into a "type/name" string
 * and compared with what Resources reports for its id. Every mismatch is collected, so a single
 * failure reports all bad pins at once.
 */
package com.cydelix.yml;

import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The Robolectric runner is what gives RuntimeEnvironment an application whose Resources hold the
 * built table.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {

    /** The code writes these ids as numbers: each must name, in the built table, the resource public.xml pins it to. */
    @Test
    public void everyPinnedIdResolvesToItsDeclaredResource() throws Exception {
        // The path is relative to the directory the tests run in, so the XML is read from the
        // source tree.
        NodeList pins = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/res/values/public.xml")).getElementsByTagName("public");
        // Without this guard, an empty or moved file would let the test pass while checking
        // nothing.
        assertTrue(pins.getLength() > 0);
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        List<String> wrong = new ArrayList<>();
        for (int i = 0; i < pins.getLength(); i++) {
            Element pin = (Element) pins.item(i);
            String declared = pin.getAttribute("type") + "/" + pin.getAttribute("name");
            // Integer.decode reads the 0x-prefixed hex form as well as decimal.
            int id = Integer.decode(pin.getAttribute("id"));
            String found;
            try {
                // Either lookup throws NotFoundException for an id absent from the table; catching
                // it turns that pin into a reported mismatch instead of ending the loop.
                found = resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id);
            } catch (Resources.NotFoundException e) {
                found = "nothing";
            }
            if (!declared.equals(found)) {
                wrong.add(pin.getAttribute("id") + " " + declared + " -> " + found);
            }
        }
        // The list's text is the failure message, so every wrong pin is named in one run.
        assertTrue(wrong.toString(), wrong.isEmpty());
    }
}
