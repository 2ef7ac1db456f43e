/*
 * Subscribes a new owner-bound listener to the owner's session, returning what observe returns.
 */
package app.overlay5

class SessionObserver(private val owner: SessionSource) : Function0<Any?> {
    override operator fun invoke() = SessionSource.sessionOf(owner).observe(SessionListener(owner))
}
