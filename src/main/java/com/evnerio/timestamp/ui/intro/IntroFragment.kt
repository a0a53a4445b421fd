/*
 * Shows the intro pages in a horizontal ViewPager2 backed by the injected IconAdapter, and moves
 * between pages only in response to IntroViewModel events. onViewReady binds the view model, sets
 * up the pager and registers the page-change callback, which onDestroyView removes again. onSetup
 * collects the view model's event flow through collectFlowWhenStarted: Advance scrolls one page
 * forward with animation, and Finish navigates with the intro-to-main action.
 */
package com.evnerio.timestamp.ui.intro

import app.ui.adapters.IconAdapter
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import binding.BindingFragment as BaseBindingFragment
import com.evnerio.timestamp.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentIntroBinding
import intro.IntroPageChangeCallback
import javax.inject.Inject
import androidx.navigation.ActionOnlyNavDirections as NavigationAction
import app.utils.collectFlowWhenStarted

@AndroidEntryPoint
class IntroFragment :
  BaseBindingFragment<FragmentIntroBinding>() {

  companion object {
    const val DEFAULT_INDEX = 0
  }

  override val layoutId: Int get() {
    return R.layout.intro
  }


  private val viewModel: IntroViewModel by viewModels()

  @Inject
  lateinit var introAdapter: IconAdapter

  /**
   * Built once with the fragment, so the same instance is registered for each view and must be
   * removed from each.
   */
  private val pageChangeCallback = IntroPageChangeCallback(this)


  override fun onDestroyView() {
    // Removes the callback registered in onViewReady while binding is still usable, before super
    // tears the view down.
    binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
    super.onDestroyView()
  }


  override val destinationId: Int get() {
    return R.id.navHostFragment
  }


  fun onBindingReady() {

  }

  override fun onViewReady() {
    binding.setViewModel(viewModel)
    binding.pager.apply {
      adapter = introAdapter
      orientation = ViewPager2.ORIENTATION_HORIZONTAL
      // Swiping is off, so pages change only on Advance.
      isUserInputEnabled = false
      registerOnPageChangeCallback(pageChangeCallback)
      currentItem = DEFAULT_INDEX
    }
  }


  override fun onSetup() {
    collectFlowWhenStarted(viewModel.eventFlow) {
      when (it) {
        IntroViewModel.UiState.Advance -> {
          // From page 0 this targets page 1, with smooth scrolling.
          val nextIndex: Int = binding.pager.currentItem + 1
          binding.pager.setCurrentItem(nextIndex, true)
        }

        IntroViewModel.UiState.Finish -> {
          navigateByAction(
            NavigationAction(
              R.id.action_intro_to_main
            )
          )
        }
      }

    }
  }


}
