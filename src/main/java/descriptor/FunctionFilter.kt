/*
 * Decides, for each class and function pair, whether the function is kept. AcceptAll keeps every
 * function, and ExcludeAnnotated drops functions carrying specialAnnotation.
 */
package descriptor

import declarations.ClassDescriptor
import declarations.FunctionDescriptor

interface FunctionFilter {
    fun accepts(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor): Boolean

    object AcceptAll : FunctionFilter {
        override fun accepts(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor): Boolean {
            return true
        }
    }

    object ExcludeAnnotated : FunctionFilter {
        /**
         * Ignores classDescriptor, so the result depends only on the function's own annotations.
         */
        override fun accepts(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor): Boolean {
            return !functionDescriptor.annotations.hasAnnotation(specialAnnotation)
        }
    }
}
