package com.cydelix.yml.index;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.R;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.common.models.CityItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The home page finds the device's city, falls back to the server's default, and waits for the network. */
@Config(shadows = LocateCityTest.DeviceGeocoder.class)
public class LocateCityTest extends AppTestBase {

    /** The device's geocoder: LocationHelper makes a new Geocoder for each fix, so the answer is kept here. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        static final List<Address> ADDRESSES = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return new ArrayList<>(ADDRESSES);
        }
    }

    @Before
    public void deviceInBeijing() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.4505);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality("北京市");
        DeviceGeocoder.ADDRESSES.clear();
        DeviceGeocoder.ADDRESSES.add(address);
    }

    private MainFragment home() throws Exception {
        MainActivity main = open(MainActivity.class);
        run(3000);
        return (MainFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    private static String city(MainFragment home) {
        return ((TextView) home.getView().findViewById(R.id.cityText)).getText().toString();
    }

    /** The names of the hot shops on the home page. */
    private static List<String> shops(MainFragment home) {
        List<String> names = new ArrayList<>();
        ViewGroup list = home.headView.findViewById(R.id.shopListLayout);
        for (int i = 2; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.beautshopName)).getText().toString());
        }
        return names;
    }

    @Test
    public void theLocatedCityIsShownAndItsShopsAreLoaded() throws Exception {
        MainFragment home = home();
        assertEquals("北京市", city(home));
        assertEquals("110100", UserSession.getInstance().getCityItem().code);
        assertEquals("39.9087", UserSession.getInstance().getLat());
        assertEquals("[朝阳美莱医疗美容]", shops(home).toString());
        // The fix went with the request: the shop's distance is counted from it.
        ViewGroup list = home.headView.findViewById(R.id.shopListLayout);
        assertEquals("852 m", ((TextView) list.getChildAt(2).findViewById(R.id.beautshopDistance)).getText().toString());
    }

    @Test
    public void aFailedFixKeepsTheStoredCity() throws Exception {
        DeviceGeocoder.ADDRESSES.clear();
        CityItem stored = new CityItem();
        stored.name = "杭州";
        stored.code = "330100";
        UserSession.getInstance().setCityItem(stored);
        MainFragment home = home();
        // The server's default city (上海) is asked for only when no city is stored.
        assertEquals("杭州", city(home));
        assertEquals("330100", UserSession.getInstance().getCityItem().code);
        // 杭州 has no shops on the server: none of another city's are shown.
        assertEquals("[]", shops(home).toString());
        assertEquals(0, home.adapter.getDataCount());
    }

    @Test
    public void aLocalityFoundInNoCityIsAFailedFix() throws Exception {
        DeviceGeocoder.ADDRESSES.get(0).setLocality("Springfield");
        MainFragment home = home();
        // With no city stored, the server's default city is asked for.
        assertEquals("上海", city(home));
        assertEquals("310100", UserSession.getInstance().getCityItem().code);
    }

    @Test
    public void offlineTheCityIsLocatedOnlyOnceTheNetworkIsBack() throws Exception {
        goOffline();
        MainFragment home = home();
        assertEquals(context().getString(R.string.city_title), city(home));
        assertEquals("", UserSession.getInstance().getLat());

        goOnline();
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        run(3000);
        assertEquals("北京市", city(home));
        assertEquals("[朝阳美莱医疗美容]", shops(home).toString());
    }
}
