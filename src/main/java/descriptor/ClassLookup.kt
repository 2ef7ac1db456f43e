/*
 * Declares lookups that check whether a class exists in a package, list a package's classes, and
 * resolve a ClassId to a descriptor.
 */
package descriptor

import declarations.ClassDescriptor
import names.ClassId
import names.FqName
import names.Name

interface ClassLookup {
    fun hasClass(
        packageFqName: FqName,
        name: Name,
    ): Boolean

    fun getClassesIn(packageFqName: FqName): Collection<ClassDescriptor>

    fun getClassId(javaClass: ClassId): ClassDescriptor?
}
