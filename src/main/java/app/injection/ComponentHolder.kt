package app.injection

import app.di2.AppComponent
import com.belritra.keyboardwedge.WedgeApplication

/** Hands the component that the application built at start to the Koin definitions. */
object ComponentHolder {
    fun getAppComponent(): AppComponent = WedgeApplication.appComponent
}
