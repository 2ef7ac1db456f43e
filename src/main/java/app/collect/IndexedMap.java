/*
 * Implements java.util.Map on top of ArrayMapBase's position-based key and value storage, casting
 * Object arguments to K or V and forwarding them to the base. The key, value and entry views are
 * inner classes that hold no data of their own. Each read or removal through a view goes straight
 * to the enclosing map by index, so a change made through a view shows in the map, and a change to
 * the map shows in the view. Views are created on first request and then cached in fields.
 * Iterators and bulk removals step their index and bound back after each removal, so the entry
 * that moves into the freed slot is still visited.
 */
package app.collect;

import java.lang.reflect.Array;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import util.Equality;

/**
 * A generic key->value map whose key, value and entry views work on the
 * index-based storage of {@link ArrayMapBase}.
 */

public class IndexedMap<K, V> extends ArrayMapBase<K,V> implements Map<K, V> {
    /**
     * These three views are created by keySet(), values() and entrySet() on first call and reused
     * afterwards, so repeated calls return the same view object; each stays null until first asked
     * for.
     */
    KeySet keySetView;
    ValuesCollection valuesView;
    EntrySet entrySetView;

    public IndexedMap() { }

    public IndexedMap(int capacity) { super(capacity); }

    public IndexedMap(ArrayMapBase map) { super(map); }

    @Override 
    public boolean containsKey(Object key) {
        // The cast to K is unchecked and erased at run time, so a key of the wrong type is not
        // rejected here but handed on to the base lookup.
        return super.containsKey((K) key);
    }

    @Override 
    public boolean containsValue(Object value) {
        return super.containsValue((V) value);
    }

    @Override 
    public Set<Entry<K, V>> entrySet() {
        // Reads the cached field once into a local, creates the view only when none exists yet,
        // then stores it so later calls share it.
        EntrySet klass = entrySetView;
        if (klass == null) {
            klass = new EntrySet();
            entrySetView = klass;
        }
        return klass;
    }

    @Override 
    public V get(Object key) {
        return super.get((K) key);
    }

    @Override 
    public Set<K> keySet() {
        KeySet klass = keySetView;
        if (klass == null) {
            klass = new KeySet();
            keySetView = klass;
        }
        return klass;
    }

    @Override 
    public void putAll(Map<? extends K, ? extends V> map) {
        // Reserves room as if every incoming key were new; with size 3 and 2 incoming entries it
        // asks for 5, even if one key repeats and the map ends with 4.
        ensureCapacity(size() + map.size());
        for (Entry<? extends K, ? extends V> entry : map.entrySet())
            put(entry.getKey(), entry.getValue());
    }

    /**
     * Returns true for an empty collection and stops at the first key that is not present.
     */
    public boolean containsAllKeys(Collection<?> collection) {
        for (Object obj : collection)
            if (!containsKey(obj)) return false;
        return true;
    }

    @Override 
    public V remove(Object key) {
        return super.remove((K) key);
    }

    public boolean removeAllKeys(Collection<?> collection) {
        // Reports a change by comparing the size before and after, so the result is true exactly
        // when at least one entry was removed.
        int size = size();
        for (Object obj : collection) remove(obj);
        return size != size();
    }

    public boolean retainAllKeys(Collection<?> collection) {
        int size = size();
        // Walks from the last index down, so a removal only moves entries at higher positions,
        // which were already checked; keys [a,b,c] with collection {b}: index 2 removes c, index 1
        // keeps b, index 0 removes a.
        int index = size();
        while (--index >= 0) if (!collection.contains(keyAt(index))) removeAt(index);
        return size != size();
    }

    @Override 
    public Collection<V> values() { 
        ValuesCollection klass = valuesView;
        if (klass == null) {
            klass = new ValuesCollection();
            valuesView = klass;
        }
        return klass;
    }

    /**
     * AbstractSet and its parent supply contains, remove, equals and hashCode by walking
     * EntryIterator; only iteration and size are given here.
     */
    final class EntrySet extends AbstractSet<Entry<K, V>> {
        @Override public Iterator<Entry<K, V>> iterator() { return new EntryIterator(); }
        @Override public int size() { return IndexedMap.this.size(); }
    }

    /**
     * Live key view: lookups and removals are forwarded to the map, and adding is refused because
     * a key alone carries no value.
     */
    final class KeySet implements Set<K> {
        @Override public boolean add(K set) { throw new UnsupportedOperationException(); }

        @Override public boolean addAll(Collection<? extends K> collection) { 
            throw new UnsupportedOperationException(); 
        }

        /**
         * Clearing the key view empties the whole map, values included.
         */
        @Override public void clear() { IndexedMap.this.clear(); }
        @Override public boolean contains(Object obj) { return IndexedMap.this.containsKey(obj); }

        @Override public boolean containsAll(Collection<?> collection) {
            return IndexedMap.this.containsAllKeys(collection);
        }

        @Override public boolean equals(Object obj) {
            return IndexedMap.setEquals(this, obj);
        }

        @Override public int hashCode() {
            // Sums key hash codes with null counted as 0, the same rule Set.hashCode uses, so the
            // result matches any other set holding the same keys.
            int result = 0, index = IndexedMap.this.size();
            while (--index >= 0) {
                K list = (K) IndexedMap.this.keyAt(index);
                result += list == null ? 0 : list.hashCode();
            }
            return result;
        }

        @Override public boolean isEmpty() { return IndexedMap.this.isEmpty(); }
        @Override public Iterator<K> iterator() { return new KeyIterator(); }

        @Override public boolean remove(Object obj) {
            // Removes the entry found by indexOfKey; a negative index means the key is absent and
            // the result is false.
            int index = IndexedMap.this.indexOfKey((K) obj);
            if (index >= 0) {
                IndexedMap.this.removeAt(index);
                return true;
            }
            return false;
        }

        @Override public boolean removeAll(Collection<?> collection) {
            return IndexedMap.this.removeAllKeys(collection);
        }

        @Override public boolean retainAll(Collection<?> collection) {
            return IndexedMap.this.retainAllKeys(collection);
        }

        @Override public int size() { return IndexedMap.this.size(); }

        @Override public Object[] toArray() {
            int size = IndexedMap.this.size();
            Object[] values = new Object[size];
            for (int index = 0; index < size; index++) values[index] = IndexedMap.this.keyAt(index);
            return values;
        }

        @Override public <T> T[] toArray(T[] array) {
            T[] result = array;
            int size = size();
            // An array too short for all keys is replaced by a new one of the same component type;
            // a longer one is reused and gets null right after the last key, e.g. length 5 with 3
            // keys sets slot 3 to null.
            if (result.length < size) result = (T[]) Array.newInstance(result.getClass().getComponentType(), size);
            for (int index = 0; index < size; index++) result[index] = (T) IndexedMap.this.keyAt(index);
            if (result.length > size) result[size] = null;
            return result;
        }
    }

    static <T> boolean setEquals(Set<T> set1, Object set2) {
        // Checks identity first, then equal size plus containsAll; a NullPointerException or
        // ClassCastException thrown while checking the other set's elements counts as not equal
        // rather than escaping from equals.
        if (set1 == set2) return true;
        if (set2 instanceof Set) {
            Set<?> set = (Set<?>) set2;
            try {
                return set1.size() == set.size() && set1.containsAll(set);
            } catch (NullPointerException exc) {
                return false;
            } catch (ClassCastException exc) {
                return false;
            }
        }
        return false;
    }

    /**
     * Live value view; values can repeat, so membership and removal look up one matching index
     * through indexOfValue.
     */
    final class ValuesCollection implements Collection<V> {
        @Override public boolean add(V collection) { throw new UnsupportedOperationException(); }

        @Override public boolean addAll(Collection<? extends V> collection) {
            throw new UnsupportedOperationException();
        }

        @Override public void clear() {
            IndexedMap.this.clear();
        }

        @Override public boolean contains(Object obj) {
            return IndexedMap.this.indexOfValue((V) obj) >= 0;
        }

        @Override public boolean containsAll(Collection<?> collection) {
            for (Object obj : collection) if (!contains(obj)) return false;
            return true;
        }

        @Override public boolean isEmpty() {
            return IndexedMap.this.isEmpty();
        }

        @Override public Iterator<V> iterator() {
            return new ValueIterator();
        }

        @Override public boolean remove(Object obj) {
            // Only the entry at the single index returned by indexOfValue is removed, even if the
            // same value appears under other keys.
            int index = IndexedMap.this.indexOfValue((V) obj);
            if (index >= 0) {
                IndexedMap.this.removeAt(index);
                return true;
            }
            return false;
        }

        @Override public boolean removeAll(Collection<?> collection) {
            int size = IndexedMap.this.size();
            boolean result = false;
            for (int index = 0; index < size; index++) {
                // After a removal, index and size are stepped back so the entry that moved into
                // this slot is tested next; values [x,x,y] with collection {x} remove at index 0
                // twice and leave [y].
                if (collection.contains(IndexedMap.this.valueAt(index))) {
                    IndexedMap.this.removeAt(index);
                    index--;
                    size--;
                    result = true;
                }
            }
            return result;
        }

        @Override public boolean retainAll(Collection<?> collection) {
            int size = IndexedMap.this.size();
            boolean result = false;
            for (int index = 0; index < size; index++) {
                // Uses the same index and size stepping as removeAll, but removes the values the
                // collection does not contain.
                if (!collection.contains(IndexedMap.this.valueAt(index))) {
                    IndexedMap.this.removeAt(index);
                    index--;
                    size--;
                    result = true;
                }
            }
            return result;
        }

        @Override public int size() { return IndexedMap.this.size(); }

        @Override public Object[] toArray() {
            int size = IndexedMap.this.size();
            Object[] values = new Object[size];
            for (int index = 0; index < size; index++) values[index] = IndexedMap.this.valueAt(index);
            return values;
        }

        @Override public <T> T[] toArray(T[] array) {
            T[] result = array;
            int size = size();
            if (result.length < size) result = (T[]) Array.newInstance(result.getClass().getComponentType(), size);
            for (int index = 0; index < size; index++) result[index] = (T) IndexedMap.this.valueAt(index);
            if (result.length > size) result[size] = null;
            return result;
        }
    }

    // Iterates the entries and serves itself as the current entry.
    final class EntryIterator implements Iterator<Entry<K, V>>, Entry<K, V> {
        /**
         * The cursor starts before the first entry; end is the last index at creation, and hasNext
         * compares against it rather than the live size.
         */
        int index = -1;
        int end = IndexedMap.this.size()-1;
        /**
         * True only between next() and remove(); the entry methods check it and throw otherwise.
         */
        boolean valid;

        @Override public Entry<K, V> next() {
            if (!hasNext()) throw new NoSuchElementException();
            index += 1;
            valid = true;
            // Returns the iterator itself as the entry, so a kept reference follows the cursor and
            // reads whatever index it points at later.
            return this;
        }

        @Override public boolean equals(Object obj) {
            if (!valid) throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            if (!(obj instanceof Entry)) return false;
            Entry<?,?> entry = (Entry<?,?>) obj;
            return Equality.equal(entry.getKey(), IndexedMap.this.keyAt(index))
                    && Equality.equal(entry.getValue(), IndexedMap.this.valueAt(index));
        }

        @Override public K getKey() {
            if (!valid) throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            return IndexedMap.this.keyAt(index);
        }

        @Override public V getValue() {
            if (!valid) throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            return IndexedMap.this.valueAt(index);
        }

        @Override public boolean hasNext() {
            return index < end;
        }

        @Override public int hashCode() {
            if (!valid) throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            K obj = IndexedMap.this.keyAt(index);
            V value = IndexedMap.this.valueAt(index);
            // XOR of the key and value hashes, with null as 0, following the Map.Entry rule, so it
            // matches other entry types with the same contents.
            return (obj == null ? 0 : obj.hashCode()) ^ (value == null ? 0 : value.hashCode());
        }

        @Override public void remove() {
            if (!valid) throw new IllegalStateException();
            // Steps index and end back after removing so that next() lands on the entry shifted
            // into the freed slot; with 3 entries, removing at index 1 leaves index 0 and end 1,
            // and next() then reads the former third entry at index 1.
            IndexedMap.this.removeAt(index);
            index -= 1;
            end -= 1;
            valid = false;
        }

        @Override public V setValue(V value) {
            if (!valid) throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            // Writes through to the map at the current index and returns whatever setValueAt
            // returns.
            return IndexedMap.this.setValueAt(index, value);
        }

        /**
         * Goes through the checked getters, so it also throws before next() or after remove().
         */
        @Override public String toString() { return getKey() + "=" + getValue(); }
    }

    /**
     * Gives IndexedIterator value access and removal by index, sized by the map's entry count when
     * the iterator is built.
     */
    final class ValueIterator extends IndexedIterator<V> {
        @Override protected V itemAt(int index) { return (V) IndexedMap.this.valueAt(index); }
        @Override protected void removeAt(int index) { IndexedMap.this.removeAt(index); }
        ValueIterator() { super(IndexedMap.this.size()); }
    }

    /**
     * Same as ValueIterator but reads keys.
     */
    final class KeyIterator extends IndexedIterator<K> {
        @Override protected K itemAt(int index) { return (K) IndexedMap.this.keyAt(index); }
        @Override protected void removeAt(int index) { IndexedMap.this.removeAt(index); }
        KeyIterator() { super(IndexedMap.this.size()); }
    }
}
