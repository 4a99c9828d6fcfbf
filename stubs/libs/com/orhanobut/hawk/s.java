// Stand-in for Hawk's storage interface: a(key) get, a(key, value) put, b(key) remove.
package com.orhanobut.hawk;

public interface s {
    <T> T a(String key);

    <T> boolean a(String key, T value);

    boolean b(String key);
}
