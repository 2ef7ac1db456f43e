package app.di

import co.quavinia.syremex.core.bus.EventBus
import co.quavinia.syremex.services.activations.models.ActivationStatus
import com.google.gson.Gson
import java.util.concurrent.TimeUnit

/**
 * The keyboard graph's own settings: its event bus and JSON reader, and how the licence check
 * starts and how often it repeats while valid.
 */
class AppModule {
    fun provideEventBus(): EventBus = EventBus()

    fun provideGson(): Gson = Gson()

    fun provideInitialActivationStatus(): ActivationStatus = ActivationStatus.Invalid

    fun provideActivationRefreshInterval(): Long = TimeUnit.DAYS.toMillis(1)
}
