/*
 * Static wrappers that post an order id as orderId to the order cancel or delete method through
 * ApiClient.request. The listener is passed straight through, so it receives handleResponse's
 * result.
 */
package com.cydelix.yml.api;

import com.cydelix.library.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class OrderApi {

    public static void cancelOrder(String orderId, ResponseCallback listener) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        ApiClient.getInstance().request("/client/?method=project.commonOrderCancel", params, listener);
    }

    public static void deleteOrder(String orderId, ResponseCallback listener) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        ApiClient.getInstance().request("/client/?method=project.commonOrderDelete", params, listener);
    }
}
