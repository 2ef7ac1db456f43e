package input

/** What a link given to the app asks for, as AppInputUseCase recognises it. */
sealed interface AppInputEvent {
    /** A find-list link: search and find. */
    data class FindEvent(val link: String) : AppInputEvent

    /** A count-list link: inventory count. */
    data class CountEvent(val link: String) : AppInputEvent

    /** A Barcode Link setup link: connect to a web session. */
    data class ScanEvent(val link: String) : AppInputEvent

    /** A Bluetooth link: connect the keyboard wedge. */
    data class BluetoothEvent(val link: String) : AppInputEvent

    /** A login link is being handled. */
    data object EmptyEvent : AppInputEvent
}
