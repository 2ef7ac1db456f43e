/*
 * A closed set of six message objects that the bus carries, so a when over them can be exhaustive.
 */
package app.messages2

sealed interface MessageKind {
    object KindOne : MessageKind
    object KindTwo : MessageKind
    object KindThree : MessageKind
    object KindFour : MessageKind
    object KindFive : MessageKind
    object KindSix : MessageKind
}
