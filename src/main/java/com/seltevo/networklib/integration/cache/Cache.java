package com.seltevo.networklib.integration.cache;

/**
 * A keyed store of app-wide objects.
 */
public interface Cache<K, V> {

    V get(K key);

    V put(K key, V value);

    V remove(K key);
}
