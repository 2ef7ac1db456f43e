/*
 * Pairs a Module with an InstanceFactory; as a data class, its equality compares both fields.
 */
package di.core

import di.instance.InstanceFactory
import di.module.Module

internal data class ModuleDefinition<R : Any>(val module: Module, val factory: InstanceFactory<R>) {
    override fun toString(): String = "KoinDefinition(module=$module, factory=$factory)"
}
