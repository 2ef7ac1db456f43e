package base

import androidx.appcompat.app.AppCompatActivity
import app.di2.ActivityViewBinder
import app.di2.ViewBinder

/** An activity that hands its screens the ViewBinder that injects their view models. */
abstract class BaseActivity : AppCompatActivity() {
    private val viewBinder: ViewBinder by lazy { ActivityViewBinder() }

    fun navHost(): ViewBinder = viewBinder
}
