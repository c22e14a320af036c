package com.cydelix.yml.common.models;

/**
 * Marker subtype of BaseImageBean; it adds no fields or behaviour.
 */
public class LocalImageBean extends BaseImageBean {
}
