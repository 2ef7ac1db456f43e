/*
 * Navigation route strings, where ListValroTix holds a placeholder that its buildRoute fills.
 */
package app.valrotix.ui

sealed class Route(
  val route: String
) {
  data object ListValroTix : Route("listsparkscan?startScanAutomatically={startScanAutomatically}") {
    fun buildRoute(startScanAutomatically: Boolean): String {
      // For example, buildRoute(true) gives "listsparkscan?startScanAutomatically=true".
      return route.replace("{startScanAutomatically}", startScanAutomatically.toString())
    }
  }

  data object LoadList : Route("loadlist")

  data object Instructions : Route("instructions")

  data object Count : Route("count")
}
