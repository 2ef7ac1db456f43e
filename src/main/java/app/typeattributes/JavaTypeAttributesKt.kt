/*
 * Builds INFLEXIBLE attributes with no default type for this usage; the visited set holds only
 * typeParameter, or is null.
 */
package app.typeattributes

import Be.L0_2
import Nd.m0_2

fun L0_2.createAttributes(
    isForAnnotationParameter: Boolean = false,
    isRaw: Boolean = false,
    typeParameter: m0_2? = null
) = JavaTypeAttributes(
    this,
    isRaw = isRaw,
    isForAnnotationParameter = isForAnnotationParameter,
    visitedTypeParameters = typeParameter?.let { setOf(it) }
)
