/*
 * Supplies extra function names, functions, constructors and nested classes for a given class
 * descriptor. NoExtraMembers is the implementation that contributes none of these.
 */
package descriptor

import declarations.ClassDescriptor
import declarations.FunctionDescriptor
import declarations.NestedClassDescriptor
import names.Name
import types.TypeDescriptor

interface ExtraMembersProvider {
    fun getFunctionNames(classDescriptor: ClassDescriptor): Collection<Name>

    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<FunctionDescriptor>

    fun getConstructors(classDescriptor: ClassDescriptor): Collection<TypeDescriptor>

    fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<NestedClassDescriptor>

    /**
     * A stateless singleton whose every method returns an empty list whatever class it is given.
     * It serves as the default when no class needs extra members.
     */
    object NoExtraMembers : ExtraMembersProvider {
        override fun getFunctionNames(classDescriptor: ClassDescriptor): Collection<Name> {
            return emptyList()
        }

        override fun getFunctions(
            name: Name,
            classDescriptor: ClassDescriptor,
        ): Collection<FunctionDescriptor> {
            return emptyList()
        }

        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<TypeDescriptor> {
            return emptyList()
        }

        override fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<NestedClassDescriptor> {
            return emptyList()
        }
    }
}
