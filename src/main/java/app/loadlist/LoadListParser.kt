/*
 * Contract for turning raw input text into a LoadListInput.
 */
package app.loadlist

interface LoadListParser {

    /**
     * A null result means the input could not be parsed.
     */
    fun parse(input: String): LoadListInput?
}
