/*
 * Holds the annotation name that ExcludeAnnotated uses to reject functions.
 */
package descriptor

import kotlin.reflect.jvm.internal.impl.builtins.p_2
import names.FqName

val specialAnnotation: FqName = p_2.a_2.T
