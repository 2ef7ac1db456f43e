/*
 * Lets a lambda turn a class and its type arguments into a value or null.
 */
package collections

import kotlin.reflect.KClass
import kotlin.reflect.KType

internal fun interface TypeResolver<T> {
    fun resolve(key: KClass<Any>, types: List<KType>): Any?
}
