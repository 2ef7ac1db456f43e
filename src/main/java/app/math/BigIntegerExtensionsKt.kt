package app.math

import java.math.BigInteger

// Clamps the value into the Int range before converting.
fun BigInteger.coerceToInt() = coerceAtMost(Integer.MAX_VALUE.toBigInteger())
    .coerceAtLeast(Integer.MIN_VALUE.toBigInteger())
    .toInt()
