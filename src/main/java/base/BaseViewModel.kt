package base

/** A screen's view model as its fragment drives it: told when the screen resumes and pauses. */
interface BaseViewModel {
    fun onResume()

    fun onPause()
}
