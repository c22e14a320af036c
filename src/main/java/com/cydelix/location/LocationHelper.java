package com.cydelix.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

/**
 * Finds the current city: the device's last known location from Android's LocationManager,
 * reverse-geocoded with Geocoder, its area code looked up in assets/city.json. The last city found is kept
 * for getCityName / getCityCode.
 */
public class LocationHelper {

    private static final int ERROR_NO_LOCATION = 1;
    private static final int ERROR_NO_CITY = 2;

    private static LocationHelper instance;

    private final Context context;

    private volatile String cityName;
    private volatile String cityCode;

    private LocationHelper(Context context) {
        this.context = context;
    }

    /**
     * One helper per application.
     */
    public static synchronized LocationHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new LocationHelper(appContext);
        }
        return instance;
    }

    /**
     * Looks the city up in the background and reports it to the callback on the main thread.
     */
    public void locate(final LocationCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                locateNow(callback);
            }
        }).start();
    }

    private void locateNow(final LocationCallback callback) {
        final Location location = getLastKnownLocation();
        if (location == null) {
            postFailed(callback, ERROR_NO_LOCATION, "no last known location");
            return;
        }
        Address address = null;
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0);
            }
        } catch (IOException | IllegalArgumentException e) {
            postFailed(callback, ERROR_NO_CITY, e.getMessage());
            return;
        }
        if (address == null || TextUtils.isEmpty(address.getLocality())) {
            postFailed(callback, ERROR_NO_CITY, "no city at this location");
            return;
        }
        String code = findCityCode(address.getLocality());
        if (code == null) {
            postFailed(callback, ERROR_NO_CITY, "no city code for " + address.getLocality());
            return;
        }
        cityName = address.getLocality();
        cityCode = code;
        final String name = cityName;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onLocationChanged(name, code, String.valueOf(location.getLatitude()),
                        String.valueOf(location.getLongitude()));
            }
        });
    }

    /**
     * The area code ("i") of the city in assets/city.json named as the locality, with or without its
     * trailing 市; null when none is.
     */
    private String findCityCode(String locality) {
        try (InputStream in = context.getAssets().open("city.json");
                Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JSONArray provinces = new JSONObject(scanner.next()).getJSONArray("citylist");
            for (int i = 0; i < provinces.length(); i++) {
                JSONArray cities = provinces.getJSONObject(i).getJSONArray("c");
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject city = cities.getJSONObject(j);
                    String name = city.getString("n");
                    if (name.equals(locality) || name.equals(locality + "市")) {
                        return city.getString("i");
                    }
                }
            }
        } catch (IOException | JSONException e) {
            return null;
        }
        return null;
    }

    /**
     * The newest fix among the enabled providers, or null when there is none or location access is
     * not granted.
     */
    private Location getLastKnownLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    private void postFailed(final LocationCallback callback, final int errorCode, final String errorMessage) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onLocationFailed(errorCode, errorMessage);
            }
        });
    }

    /**
     * The city of the last successful locate, or null before one.
     */
    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }
}
