package utils

import java.math.BigInteger

private val INT_MIN = BigInteger.valueOf(Int.MIN_VALUE.toLong())
private val INT_MAX = BigInteger.valueOf(Int.MAX_VALUE.toLong())

/** The quantity as an Int for picking a plural form; counts beyond the Int range are clamped to it. */
fun BigInteger.toQuantityInt(): Int = coerceIn(INT_MIN, INT_MAX).toInt()
