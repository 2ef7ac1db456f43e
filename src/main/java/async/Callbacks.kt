package async

/**
 * A frame source's done-callback that runs block once the switch is made, whatever it reports.
 */
fun callbackOf(block: () -> Unit): (Boolean) -> Unit = { block() }
