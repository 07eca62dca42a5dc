/*
 * Base class that gives each instance its own header map and makes subclasses supply a cache key.
 */
package model;

import java.util.Map;

import collections.Maps;

public abstract class HeaderHolder {
    private final Map<String, String> headers = Maps.create();

    public Map<String, String> getHeaders() {
        return headers;
    }

    public abstract String getCacheKey();
}
