// Stand-in for the keyboard-apps SDK's app launch mode (not published): how a keyboard app is
// opened. Nothing in the keyboard core reads it yet, so it has no cases.
package apps

abstract class AppLaunchMode
