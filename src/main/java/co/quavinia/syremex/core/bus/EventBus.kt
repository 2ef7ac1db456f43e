/*
 * Groups one GenericEventBus per event family, so each event type travels on its own channel and
 * subscribers see only the family they chose.
 */
package co.quavinia.syremex.core.bus

import androidx.annotation.Keep
import co.quavinia.syremex.core.bus.events.ActivityEvent
import co.quavinia.syremex.core.bus.events.ConfigurationEvent
import co.quavinia.syremex.core.bus.events.DictionaryEvent
import co.quavinia.syremex.core.bus.events.EngineEvent
import co.quavinia.syremex.core.bus.events.EventBasedDataCaptureEvent
import co.quavinia.syremex.core.bus.events.GenericDataEvent
import co.quavinia.syremex.core.bus.events.KeyboardAppEvent
import co.quavinia.syremex.core.bus.events.MonitorEvent
import co.quavinia.syremex.core.bus.events.PredictionEvent
import co.quavinia.syremex.core.bus.events.ServiceEvent
import co.quavinia.syremex.core.bus.events.TestingEvent

@Keep
class EventBus {
    /**
     * Each field is an independent bus typed to its event class, so publishing on service reaches
     * only subscribers of service and never those of engine or the other buses.
     */
    val service          = GenericEventBus<ServiceEvent>()
    val engine           = GenericEventBus<EngineEvent>()
    val dictionary       = GenericEventBus<DictionaryEvent>()
    val configuration    = GenericEventBus<ConfigurationEvent>()
    val activity         = GenericEventBus<ActivityEvent>()
    val monitor          = GenericEventBus<MonitorEvent>()
    val apps             = GenericEventBus<KeyboardAppEvent>()
    val predictions      = GenericEventBus<PredictionEvent>()
    val genericData      = GenericEventBus<GenericDataEvent>()
    val eventBasedDataCapture = GenericEventBus<EventBasedDataCaptureEvent>()
    val testing          = GenericEventBus<TestingEvent>()
}
