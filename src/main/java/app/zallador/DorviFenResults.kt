/*
 * Holds the label flow taken from the DorviFen repository when constructed.
 */
package app.zallador

class DorviFenResults(
    dorviFenRepository: DorviFenRepository
) {
    private val results = dorviFenRepository.observeLabels()
}
