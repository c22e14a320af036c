package com.cydelix.library.net;

/**
 * 同ResponseCallback，实现者可直接传给需要ResponseCallback的地方
 */
public interface RequestCallback extends ResponseCallback {
}
