/*
 * Maps reflection Type keys to values by reference identity in a fixed array of bucket chains.
 * Keys are hashed with System.identityHashCode and compared with ==, so equal but distinct Type
 * objects are separate keys. Nothing is removed and the table never grows.
 */
package com.cybevik.ads.fastjson.util;

import java.lang.reflect.Type;

public class IdentityHashMap<V> {
    private final int        hashMask;
    private final Entry<V>[] table;

    /**
     * tableSize must be positive, and a power of two lets the mask reach every bucket: for
     * example, 1024 gives mask 1023.
     */
    public IdentityHashMap(int tableSize){
        this.hashMask = tableSize - 1;
        this.table = new Entry[tableSize];
    }

    public final V get(Type key) {
        int hash = System.identityHashCode(key);

        for (Entry<V> entry = table[hash & hashMask]; entry != null; entry = entry.next) {
            if (key == entry.key) {
                return entry.value;
            }
        }

        return null;
    }

    public boolean put(Type key, V value) {
        int hash = System.identityHashCode(key);
        int bucket = hash & hashMask;
        for (Entry<V> entry = table[bucket]; entry != null;) {
            if (key == entry.key) {
                entry.value = value;
                return true;
            }

            entry = entry.next;
        }

        // New entries go at the head of the chain because next is final; put returns false for an
        // insert and true for a replace.
        Entry<V> entry = new Entry(key, value, hash, table[bucket]);
        table[bucket] = entry;

        return false;
    }
    
    protected final static class Entry<V> {
        public final int        hashCode;
        public final Type       key;
        public V                value;
        public final Entry<V>   next;

        public Entry(Type key, V value, int hashCode, Entry<V> next){
            this.key = key;
            this.value = value;
            this.next = next;
            this.hashCode = hashCode;
        }
    }
}
