package Be

/**
 * Holds two booleans, exposing flagOne as firstFlag and flagTwo as secondFlag.
 */
class FlagPair(
    private val flagOne: Boolean,
    private val flagTwo: Boolean,
) {

    val secondFlag: Boolean
        get() = flagTwo

    val firstFlag: Boolean
        get() = flagOne
}
