package com.cydelix.location;

/**
 * Result of LocationHelper.locate, delivered on the main thread.
 */
public interface LocationCallback {

    void onLocationChanged(String cityName, String cityCode, String latitude, String longitude);

    void onLocationFailed(int errorCode, String errorMessage);
}
