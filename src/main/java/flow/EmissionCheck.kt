package flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Tallies the emitting context's elements against the collecting context. A differing non-Job
 * element returns Integer.MIN_VALUE, so later increments still leave the total far below any real
 * count.
 */
internal class EmissionCheck(private val collectContext: CoroutineContext) : (Int, CoroutineContext.Element) -> Int {

    override fun invoke(index: Int, element: CoroutineContext.Element): Int {
        val key = element.key
        val collectContextElement =
            collectContext[key]

        if (key === Job) {
            val collectJob  = collectContextElement as Job?
            var emissionParentJob: Job? = element as Job
            // walk up through scope coroutines until the collecting job or a foreign job is reached
            while (emissionParentJob !== null && emissionParentJob !== collectJob) {
                // A job that is not a scope coroutine (the only jobs that are stack frames) ends the
                // walk, so the mismatch check below reports it.
                if (emissionParentJob !is CoroutineStackFrame) break
                emissionParentJob = emissionParentJob.parent
            }

            if (emissionParentJob !== collectJob) {
                error(
                    "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $emissionParentJob, expected child of $collectJob.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )
            }

            // With no Job in the collecting context, the Job element adds nothing to the count.
            return if (collectJob == null) index else index + 1
        }

        // Elements other than Job must be the same instance; being equal is not enough.
        return if (element !== collectContextElement) {
            Integer.MIN_VALUE
        } else {
            index + 1
        }
    }
}
