/*
 * Entry contract for chained hashing: the stored hash, the key, the value and the following entry.
 */
package com.belritra.datacapture.core;

interface HashEntry {
    int getHash();

    Object getKey();

    HashEntry getNext();

    Object getValue();
}
