/*
 * Extension that returns the app instance from FirebaseApp.getInstance().
 */
package app.firebase

import app.firebase.FirebaseApp

fun Firebase.app(): FirebaseApp = FirebaseApp.getInstance()
