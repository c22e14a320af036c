/*
 * Checks that collecting shop 102 from its homepage is stored by the server, and reflected in the
 * box's check state and label, across fresh opens of the screen.
 */
package com.cydelix.yml.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydelix.yml.common.model.ActivityNavigator;

import org.junit.Test;

/** Collecting a shop from its homepage. */
public class ShopCollectTest extends CatalogueTestBase {

    private ShopHomepagectivity openShop() throws Exception {
        return open(ShopHomepagectivity.class,
                navigate(host -> ActivityNavigator.openShopHomepage(host, "102", "徐汇悦颜皮肤管理")));
    }

    @Test
    public void collectingIsKeptByTheServerAndUncollectingDropsIt() throws Exception {
        login("13800000001");
        ShopHomepagectivity shop = openShop();
        // The label switches between the collect and collected texts with the check state, so it
        // is read along with isChecked.
        assertEquals("收藏", shop.collectCheckBox.getText().toString());
        click(shop.collectCheckBox);
        assertTrue(shop.collectCheckBox.isEnabled());
        // Closing the launcher forces the next open to fetch the collect state from the server.
        launcher.close();

        shop = openShop();
        assertTrue(shop.collectCheckBox.isChecked());
        assertEquals("已收藏", shop.collectCheckBox.getText().toString());
        click(shop.collectCheckBox);
        launcher.close();

        // A third open must be unchecked, showing the uncollect reached the server.
        assertFalse(openShop().collectCheckBox.isChecked());
    }
}
