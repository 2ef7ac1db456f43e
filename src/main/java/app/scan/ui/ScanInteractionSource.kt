package app.scan.ui

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.MutableSharedFlow

// Interaction source that accepts every interaction but never publishes any
internal class ScanInteractionSource : MutableInteractionSource {
    /**
     * Never receives values, because emit discards every interaction.
     */
    override val interactions: MutableSharedFlow<Interaction> = MutableSharedFlow()
    override suspend fun emit(interaction: Interaction) {
        // Do nothing
    }

    /**
     * Reports success without emitting, so callers never suspend or retry.
     */
    override fun tryEmit(interaction: Interaction): Boolean = true
}
