package input

/**
 * The state of multi-tap (keitai) input: no key rotating, or a key whose labels are cycled.
 */
open class KeyBase(val rotationStep: Int)

object NoKeyRotation : KeyBase(-1)
