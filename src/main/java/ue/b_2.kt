/*
 * Presents an array of k_2 instances as one k_2, labelled by the string that toString returns.
 * Lookups by name or filter ask each element in array order. With no elements they return an empty
 * list, and with one they pass its answer through unchanged. Otherwise they fold the answers
 * through Ie.a_2.a, starting from null and falling back to an empty set. Name sets are unioned in
 * order of first appearance. Instances come only from the companion, which drops k_2.b_2 entries
 * and flattens nested b_2 before deciding whether a wrapper is needed.
 */
package ue

import Nd.Z_2
import Nd.g0_2

public class b_2 private constructor(
    private val b: String,
    private val c: Array<k_2>,
) : k_2 {
    override fun a(
        name: le.f_2,
        location: Ud.b_2,
    ): Collection<Z_2> = when (c.size) {
        0 -> emptyList()
        1 -> c[0].a(name, location)
        else -> c.fold<k_2, Collection<Z_2>?>(null) { result, scope ->
            Ie.a_2.a(result, scope.a(name, location))
        } ?: emptySet()
    }

    override fun b(): Set<le.f_2> = c.fold(
        LinkedHashSet<le.f_2>(),
    ) { result, scope ->
        result.addAll(scope.b())
        result
    }

    override fun c(
        name: le.f_2,
        location: Ud.b_2,
    ): Collection<g0_2> = when (c.size) {
        0 -> emptyList()
        1 -> c[0].c(name, location)
        else -> c.fold<k_2, Collection<g0_2>?>(null) { result, scope ->
            Ie.a_2.a(result, scope.c(name, location))
        } ?: emptySet()
    }

    override fun d(): Set<le.f_2> = c.fold(
        LinkedHashSet<le.f_2>(),
    ) { result, scope ->
        result.addAll(scope.d())
        result
    }

    override fun e(
        kindFilter: d_2,
        nameFilter: (le.f_2) -> Boolean,
    ): Collection<Nd.m_2> = when (c.size) {
        0 -> emptyList()
        1 -> c[0].e(kindFilter, nameFilter)
        else -> c.fold<k_2, Collection<Nd.m_2>?>(null) { result, scope ->
            Ie.a_2.a(result, scope.e(kindFilter, nameFilter))
        } ?: emptySet()
    }

    override fun f(
        name: le.f_2,
        location: Ud.b_2,
    ): Nd.h_2? {
        var result: Nd.h_2? = null
        for (scope in c) {
            val descriptor = scope.f(name, location) ?: continue
            // Returns the first result that is not an Nd.i_2 whose O() is true. Such results are
            // only kept as a fallback, and the first one found is returned if no other result
            // appears.
            if (descriptor !is Nd.i_2 || !descriptor.O()) {
                return descriptor
            }
            if (result == null) {
                result = descriptor
            }
        }
        return result
    }

    override fun g(): Set<le.f_2>? = m_2.a(c.asIterable())

    override fun toString(): String {
        return b
    }

    companion object {
        public fun a(
            debugName: String,
            scopes: Iterable<k_2>,
        ): k_2 {
            val list = Je.k_2<k_2>()
            for (scope in scopes) {
                // The identity check skips the k_2.b_2 object, so it adds no element to the
                // combined array.
                if (scope === k_2.b_2) {
                    continue
                }
                if (scope is b_2) {
                    // A nested b_2 is spliced in by its elements, so combining never wraps one b_2
                    // inside another.
                    list.addAll(scope.c)
                } else {
                    list.add(scope)
                }
            }
            return b(debugName, list)
        }

        public fun b(
            debugName: String,
            scopes: List<k_2>,
        ): k_2 = when (scopes.size) {
            // No elements give k_2.b_2 itself and one element is returned unwrapped, so a b_2 is
            // only built for two or more.
            0 -> k_2.b_2
            1 -> scopes[0]
            else -> b_2(debugName, scopes.toTypedArray())
        }
    }
}
