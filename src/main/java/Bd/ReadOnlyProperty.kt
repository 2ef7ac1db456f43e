/*
 * Read-only delegate contract whose operator getValue returns a value for an owner.
 */
package Bd

import Fd.l_2

interface ReadOnlyProperty<in T, out V> {
    operator fun getValue(thisRef: T, property: l_2<*>): V
}
