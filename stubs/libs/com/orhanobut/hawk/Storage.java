// Stand-in for Hawk's Storage interface: get(key), put(key, value), delete(key).
package com.orhanobut.hawk;

/**
 * Only get, put and delete are declared; Hawk's Storage also declares deleteAll, count and
 * contains.
 */
public interface Storage {
    <T> T get(String key);

    <T> boolean put(String key, T value);

    boolean delete(String key);
}
