/*
 * Holds the stamp options screen and feeds dialog results back into its state. The fragment binds
 * a fragment-scoped StampViewModel to the layout in onViewReady. onSetup registers one result
 * listener per dialog request key, and each listener turns its Bundle value into an update of
 * stampViewModel.uiState. Once the view lifecycle has started, two collectors run: one links the
 * activity-scoped MainViewModel with the stamp view model, and the other receives this fragment.
 */
package com.evnerio.timestamp.ui.stamp

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.evnerio.timestamp.R
import com.evnerio.timestamp.ui.activity.MainViewModel
import app.utils.collectWhenViewLifecycleStarted
import binding.BindingFragment
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.databinding.FragmentEditStampBinding

/**
 * Fragment showing the stamp options.
 * It listens to fragment results and passes them to its view model.
 * It uses multiple view models and data binding.
 */
class StampFragment : BindingFragment<FragmentEditStampBinding>() {

    /**
     * Activity-scoped, so this instance is shared with the host activity and any other fragment
     * that asks for it the same way.
     */
    val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Fragment-scoped, so its uiState lives for this fragment and is the one the result listeners
     * below write to.
     */
    val stampViewModel by viewModels<StampViewModel>()

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Returns the layout id.
     */
    override val layoutId = R.layout.stamp_options

    /**
     * Returns the view model id; none, as [onViewReady] sets the view model.
     */
    fun getViewModelId() = -1

    /**
     * The navigation destination id of this screen.
     */
    override val destinationId = R.id.stampContainer

    /**
     * Binds the stamp view model to layout binding.
     */
    override fun onViewReady() {
        // The !! throws if binding is null, so this depends on the binding existing before
        // onViewReady is called.
        binding!!.setViewModel(stampViewModel)
    }

    /**
     * Returns whether use a toolbar or not.
     */
    fun isToolbarEnabled() = false

    /**
     * Returns the page style.
     */
    fun getPageStyle() = 2

    /**
     * Registers fragment result listeners and sets results back to view model.
     */
    override fun onSetup() {

        // A null or empty "date_result" leaves the state unchanged.
        setFragmentResultListener("date_request") { _, bundle ->
            bundle.getString("date_result")?.run {
                // The lowercase key is matched literally and mapped to three patterns with
                // uppercase MM. For example, "mm/dd/yyyy" gives label "MM/dd/yyyy", stamp "MM - dd
                // - yyyy" and menu "MM-dd-yyyy". Any unmatched non-empty key falls through to the
                // dd/MM/yyyy set.
                if (isNotEmpty()) {
                    // MutableStateFlow.update retries its lambda if another writer changes the
                    // value first, so the lambda only builds a copy and has no side effects.
                    stampViewModel.uiState.update { state ->
                        when (this) {
                            "mmmm dd, yyyy" -> state.copy(
                                dateFormat = state.dateFormat.copy(
                                    labelFormat = "MMMM dd, yyyy",
                                    stampFormat = "MMMM dd, yyyy",
                                    menuFormat = "MMMM dd, yyyy"
                                )
                            )
                            "mm/dd/yyyy" -> state.copy(
                                dateFormat = state.dateFormat.copy(
                                    labelFormat = "MM/dd/yyyy",
                                    stampFormat = "MM - dd - yyyy",
                                    menuFormat = "MM-dd-yyyy"
                                )
                            )
                            "dd, mmmm, yyyy" -> state.copy(
                                dateFormat = state.dateFormat.copy(
                                    labelFormat = "dd, MMMM, yyyy",
                                    stampFormat = "dd, MMMM, yyyy",
                                    menuFormat = "dd, MMMM, yyyy"
                                )
                            )
                            "yyyy/mm/dd" -> state.copy(
                                dateFormat = state.dateFormat.copy(
                                    labelFormat = "yyyy/MM/dd",
                                    stampFormat = "yyyy - MM - dd",
                                    menuFormat = "yyyy-MM-dd"
                                )
                            )
                            "yyyy/dd/mm" -> state.copy(
                                dateFormat = state.dateFormat.copy(
                                    labelFormat = "yyyy/dd/MM",
                                    stampFormat = "yyyy - dd - MM",
                                    menuFormat = "yyyy-dd-MM"
                                )
                            )
                            else -> state.copy(
                                dateFormat = state.dateFormat.copy(
                                    labelFormat = "dd/MM/yyyy",
                                    stampFormat = "dd - MM - yyyy",
                                    menuFormat = "dd-MM-yyyy"
                                )
                            )
                        }
                    }
                }
            }
        }

        // A missing "time_result" reads as false, which sets timeFormat24h to false.
        setFragmentResultListener("time_request") { _, bundle ->
            val timeFormat24 = bundle.getBoolean("time_result", false)

            // Only timeFormat24h changes, and the rest of dateFormat is kept from the current
            // state.
            stampViewModel.uiState.update {
                it.copy(
                    dateFormat = it.dateFormat.copy(
                        timeFormat24h = timeFormat24
                    )
                )
            }
        }

        // The dialog reports celsius, but the state stores fahrenheit, so the value is inverted. A
        // missing key reads as celsius false, which stores fahrenheit true.
        setFragmentResultListener("temperature_request") { _, bundle ->
            val celsius = bundle.getBoolean("temperature_result", false)

            // Only location.fahrenheit changes, and the other location fields are kept.
            stampViewModel.uiState.update {
                it.copy(
                    location = it.location.copy(
                        fahrenheit = !celsius
                    )
                )
            }
        }

        // A missing "subject_result" defaults to the empty string.
        setFragmentResultListener("subject_request") { _, bundle ->
            val subject = bundle.getString("subject_result", "")

            // An empty subject is ignored, so this result can't clear an existing subject.
            if (subject.isNotEmpty()) {
                stampViewModel.uiState.update {
                    it.copy(subject = subject)
                }
            }
        }

        // This works the same way as the subject listener, but for the note field.
        setFragmentResultListener("note_request") { _, bundle ->
            val note = bundle.getString("note_result", "")

            // An empty or missing note leaves the current note in place.
            if (note.isNotEmpty()) {
                stampViewModel.uiState.update {
                    it.copy(note = note)
                }
            }
        }

        // Each collector gets its own child coroutine, so a collect that suspends doesn't hold up
        // the other.
        collectWhenViewLifecycleStarted {
            // It receives both view models, so collected data can pass between the activity scope
            // and this screen.
            launch { AddressUpdateCollector(mainViewModel, stampViewModel).collect() }
            launch { StampEffectCollector(this@StampFragment).collect() }
        }
    }

}
