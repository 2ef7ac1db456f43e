/*
 * Adds an operator setValue to the read-only contract, making delegates writable.
 */
package Bd

import Fd.l_2

interface ReadWriteProperty<in T, V> : ReadOnlyProperty<T, V> {
    override fun getValue(thisRef: T, property: l_2<*>): V

    operator fun setValue(thisRef: T, property: l_2<*>, value: V)
}
