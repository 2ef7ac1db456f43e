/*
 * Holds immutable attributes: usage, flexibility, raw and annotation-parameter flags, visited type
 * parameters and an optional default type. Every change goes through copy, which returns a new
 * object and leaves the receiver as it was. equals and hashCode both leave out the visited set.
 */
package app.typeattributes

import Be.I_2
import Be.L0_2
import Be.f0_2
import Nd.m0_2

class JavaTypeAttributes(
    private val howThisTypeIsUsed: L0_2,
    val flexibility: Flexibility = Flexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    private val visitedTypeParameters: Set<m0_2>? = null,
    private val defaultType: f0_2? = null
) : I_2(howThisTypeIsUsed, visitedTypeParameters, defaultType) {
    override fun a(): f0_2? = defaultType

    override fun b(): L0_2 = howThisTypeIsUsed

    override fun c(): Set<m0_2>? = visitedTypeParameters

    /**
     * Returns a copy whose visited set has typeParameter added, starting a one-element set when
     * there is none; re-adding a parameter leaves the set as it was.
     */
    override fun d(typeParameter: m0_2) = copy(
        visitedTypeParameters = if (visitedTypeParameters != null) visitedTypeParameters + typeParameter else setOf(
            typeParameter
        )
    )

    /**
     * Written by hand, with each argument defaulting to the current value.
     */
    fun copy(
        howThisTypeIsUsed: L0_2 = this.howThisTypeIsUsed,
        flexibility: Flexibility = this.flexibility,
        isRaw: Boolean = this.isRaw,
        isForAnnotationParameter: Boolean = this.isForAnnotationParameter,
        visitedTypeParameters: Set<m0_2>? = this.visitedTypeParameters,
        defaultType: f0_2? = this.defaultType
    ) = JavaTypeAttributes(
        howThisTypeIsUsed, flexibility, isRaw, isForAnnotationParameter, visitedTypeParameters, defaultType
    )

    fun withIsRaw(isRaw: Boolean) = copy(isRaw = isRaw)

    override fun k(defaultType: f0_2?) = copy(defaultType = defaultType)

    fun withFlexibility(flexibility: Flexibility) = copy(flexibility = flexibility)

    override fun equals(other: Any?) = other is JavaTypeAttributes && other.defaultType == defaultType
            && other.howThisTypeIsUsed == howThisTypeIsUsed
            && other.flexibility == flexibility
            && other.isRaw == isRaw
            && other.isForAnnotationParameter == isForAnnotationParameter

    // Each step adds 31 * result to the running value; booleans count as 1 or 0.
    override fun hashCode(): Int {
        var result = (defaultType?.hashCode() ?: 0)
        // With a null defaultType the value starts at 0, so this line gives the usage hash h.
        // Since result += 31 * result + x equals 32 * result + x, the next line gives 32h plus the
        // flexibility hash.
        result += 31 * result + howThisTypeIsUsed.hashCode()
        result += 31 * result + flexibility.hashCode()
        result += 31 * result + if (isRaw) 1 else 0
        result += 31 * result + if (isForAnnotationParameter) 1 else 0
        return result
    }

    override fun toString() =
        "JavaTypeAttributes(howThisTypeIsUsed=$howThisTypeIsUsed, flexibility=$flexibility, isRaw=$isRaw, isForAnnotationParameter=$isForAnnotationParameter, visitedTypeParameters=$visitedTypeParameters, defaultType=$defaultType)"
}
