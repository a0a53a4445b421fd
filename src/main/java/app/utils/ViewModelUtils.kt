/*
 * Lifecycle-aware launch helpers for fragments. The first repeats a block each time the view
 * reaches STARTED. The second collects a flow only while the fragment is at least STARTED. The
 * first reads viewLifecycleOwner, which throws when the fragment has no view, so call it between
 * onCreateView and onDestroyView.
 */
package app.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Launches a coroutine that runs the block, and doesn't run it while the view is in the stopped state.
 * [action] will receive the CoroutineScope.
 *
 * @param action Runs when View's Lifecycle is Started and will cancel while View's Lifecycle is Stopped
 */
fun Fragment.collectWhenViewLifecycleStarted(action: CoroutineScope.() -> Unit) {
	// The view's scope cancels this coroutine when the view is destroyed, even if the fragment
	// survives.
	viewLifecycleOwner.lifecycleScope.launch {
		delay(0L)
		// Suspends until the view lifecycle is destroyed and runs action again on each return to
		// STARTED.
		this@collectWhenViewLifecycleStarted.viewLifecycleOwner.lifecycle.repeatOnLifecycle(
			Lifecycle.State.STARTED
		) {
			// action is not a suspend function and returns at once. Only coroutines it launches in
			// the scope it receives are cancelled on stop and launched again on the next start.
			action()
		}
	}
}

/**
 * Launches a coroutine that collects values from [flow] into [collector], and doesn't collect while the fragment is in the stopped state.
 */
fun Fragment.collectFlowWhenStarted(flow: kotlinx.coroutines.flow.Flow<Any?>, collector: suspend (value: Any?) -> Unit){
	// Tied to the fragment lifecycle, not the view's, so collection ends only when the fragment is
	// destroyed.
	lifecycleScope.launch {
		// A cold flow restarts its work on each return to STARTED, and a StateFlow replays only
		// its latest value.
		delay(0L)
		// Below STARTED the upstream is cancelled, and it is collected again from the start on
		// return.
		flow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { next ->
			collector(next)
		}
	}
}
