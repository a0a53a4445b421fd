package app.ui.state

import androidx.lifecycle.q_2

/**
 * A component that owns a [SavedStateRegistry].
 */
interface SavedStateOwner : q_2 {
    /**
     * Registry through which this owner's saved state is stored and restored.
     */
    val savedStateRegistry: SavedStateRegistry
}
