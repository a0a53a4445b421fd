package app.ui.state

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * A component that owns a [SavedStateRegistry].
 */
interface SavedStateOwner : LifecycleOwner {
    /**
     * Registry through which this owner's saved state is stored and restored.
     */
    val savedStateRegistry: SavedStateRegistry
}
