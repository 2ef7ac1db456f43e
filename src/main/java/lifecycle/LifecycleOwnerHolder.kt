/*
 * Lifecycle owner exposing the lifecycle passed to its constructor.
 */
package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

public class LifecycleOwnerHolder(override val lifecycle: Lifecycle) : LifecycleOwner
