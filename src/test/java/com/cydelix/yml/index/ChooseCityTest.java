/*
 * Drives the city list opened from the home page's city label. Picking a row, from the full list
 * or the filtered results, stores the city in UserSession and finishes the list. The home page
 * reflects it only after onResume, which the tests call by hand. cityList sets main and home for
 * later assertions; the header row and the current-city label, while location is pending, leave
 * the city unchanged.
 */
package com.cydelix.yml.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.R;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.common.models.CityItem;
import com.cydelix.yml.view.citylist.MyLetterListView;

import org.junit.Test;

/** Choosing the city from the home page's city list (rows, filter, recent cities, current city). */
public class ChooseCityTest extends AppTestBase {
    /**
     * Set by cityList. homeCity and every assertion on home rely on cityList having run first.
     */
    private MainActivity main;
    private MainFragment home;

    /** Home page (city 上海 from the server), then its city label. */
    private CityListActivity cityList() throws Exception {
        main = open(MainActivity.class);
        run(2000);
        // The first fragment of the main activity is taken as the home page.
        home = (MainFragment) main.getSupportFragmentManager().getFragments().get(0);
        return (CityListActivity) click(home.getView().findViewById(R.id.cityText));
    }

    private static void tapRow(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only laid-out children are scanned. Adding getFirstVisiblePosition maps a child
            // index to an adapter position that counts header rows, so the city must be on screen.
            int position = list.getFirstVisiblePosition() + i;
            Object item = list.getAdapter().getItem(position);
            if (item instanceof CityItem && ((CityItem) item).name.equals(name)) {
                // performItemClick runs the list's item-click listener as a real tap would.
                list.performItemClick(row, position, list.getAdapter().getItemId(position));
                return;
            }
        }
        // Reached when no visible row holds the city, so a scrolled-off city fails the test
        // instead of being skipped.
        throw new AssertionError("no row " + name);
    }

    private String homeCity() {
        return ((TextView) home.getView().findViewById(R.id.cityText)).getText().toString();
    }

    @Test
    public void aTappedCityBecomesTheHomeCityAndARecentOne() throws Exception {
        CityListActivity cities = cityList();
        // The list is loaded with five cities.
        assertEquals(5, cities.allCities.size());
        tapRow(cities.cityListView, "北京");
        run(2000);
        assertTrue(cities.isFinishing());
        // Back on the home page, which shows the session's city when it resumes.
        home.onResume();
        assertEquals("北京", homeCity());
        // The session stores the city's code, not just its name.
        assertEquals("110100", UserSession.getInstance().getCityItem().code);
        // The home head's shop list is reloaded for the new city.
        assertEquals("朝阳美莱医疗美容", ((TextView) home.headView.findViewById(R.id.shopListLayout)
                .findViewById(R.id.beautshopName)).getText().toString());

        CityListActivity again = (CityListActivity) click(home.getView().findViewById(R.id.cityText));
        assertEquals(View.VISIBLE, again.headerView.findViewById(R.id.recent_visit_layout).getVisibility());
        TextView recent = again.headerView.findViewById(R.id.recent_visit_city_list_wrapper).findViewById(R.id.tv_city_name);
        assertEquals("北京", recent.getText().toString());
    }

    @Test
    public void aCityWithoutShopsKeepsNoRowOfTheLastCity() throws Exception {
        // A city with shops is picked first, so the home page holds shop rows before switching to
        // a city without shops.
        tapRow(cityList().cityListView, "北京");
        run(2000);
        CityListActivity again = (CityListActivity) click(home.getView().findViewById(R.id.cityText));
        // Typing into the search bar filters the list, and run lets the filter apply.
        again.searchBar.getEditText().setText("杭");
        run(500);
        tapRow(again.searchResultListView, "杭州");
        run(2000);
        home.onResume();
        assertEquals("杭州", homeCity());
        ViewGroup shops = home.headView.findViewById(R.id.shopListLayout);
        // The two earlier shop rows are still children, but the layout is hidden. The beautician
        // list is emptied and its header hidden.
        assertEquals(2, shops.getChildCount());
        assertEquals(View.GONE, shops.getVisibility());
        assertEquals(0, ((ViewGroup) home.headView.findViewById(R.id.beauticianListLayout)).getChildCount());
        assertEquals(View.GONE, home.headView.findViewById(R.id.beauticianHeaderLayout).getVisibility());
    }

    @Test
    public void theFilterListsMatchingCitiesToPick() throws Exception {
        CityListActivity cities = cityList();
        cities.searchBar.getEditText().setText("广");
        run(500);
        assertEquals(View.VISIBLE, cities.searchResultListView.getVisibility());
        assertEquals(1, cities.searchResults.size());
        tapRow(cities.searchResultListView, "广州");
        // Picking from the filtered results finishes the list at once, with no run needed.
        assertTrue(cities.isFinishing());
        assertEquals("440100", UserSession.getInstance().getCityItem().code);
    }

    @Test
    public void theLetterBarShowsTheTouchedLetterBeforeAnythingHasFocus() throws Exception {
        CityListActivity cities = cityList();
        MyLetterListView letters = cities.letterListView;
        // "B", the third of the bar's 27 letters.
        float y = letters.getHeight() * 2.5f / 27;
        // ACTION_DOWN at that y with x 1; down time, event time and meta state are all 0.
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        // emptyView shows the touched letter and becomes visible.
        assertEquals("B", cities.emptyView.getText().toString());
        assertEquals(View.VISIBLE, cities.emptyView.getVisibility());
    }

    @Test
    public void theHeaderRowIsNoCity() throws Exception {
        CityListActivity cities = cityList();
        ListView list = cities.cityListView;
        assertSame(cities.headerView, list.getChildAt(0));
        // The header is child 0, and tapping position 0 neither picks a city nor closes the list.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertFalse(cities.isFinishing());
        assertEquals("上海", UserSession.getInstance().getCityItem().name);
    }

    @Test
    public void theCurrentCityIsIgnoredUntilLocated() throws Exception {
        CityListActivity cities = cityList();
        TextView current = cities.headerView.findViewById(R.id.tv_current_city);
        assertEquals("定位中", current.getText().toString());
        // While location is still pending, tapping the current-city label does nothing, and the
        // server's city 上海 stays in the session.
        click(current);
        assertFalse(cities.isFinishing());
        assertEquals("上海", UserSession.getInstance().getCityItem().name);
    }
}
