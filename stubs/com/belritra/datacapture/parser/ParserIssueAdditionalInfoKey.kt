// Stand-in for the parser SDK's enum of the keys of a parser issue's additional information.
package com.belritra.datacapture.parser

enum class ParserIssueAdditionalInfoKey {
    STARTING_POSITION,
    ENDING_POSITION,
    ELEMENT_NAME,
}
