package strings

fun String.Companion.empty(): String = ""
