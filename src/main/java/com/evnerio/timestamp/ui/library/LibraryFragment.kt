/*
 * Shows a two-tab library in a ViewPager2 that changes tabs only from code, and gates its content
 * on media permissions. Every onStart requests the permissions for the running SDK level. The
 * first callback hides the permission notice and calls fetchNormal; the second callback shows the
 * notice. onSetup forwards preview results to updateListSelected. While the view lifecycle is
 * started, it runs the address-update, tab-select and event collectors side by side. Back presses
 * are passed to the view model.
 */
package com.evnerio.timestamp.ui.library

import app.ui.adapters.TabPagerAdapter
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.os.Build.VERSION.SDK_INT
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.evnerio.timestamp.R
import com.evnerio.timestamp.ui.activity.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentLibraryBinding
import kotlinx.coroutines.launch
import binding.BindingFragment
import app.utils.collectWhenViewLifecycleStarted

@AndroidEntryPoint
class LibraryFragment : BindingFragment<FragmentLibraryBinding>() {

  companion object {
    const val DEFAULT_INDEX = 0
  }

  fun getOptionsMenuId(): Int = -1
  override val layoutId: Int = R.layout.library_base
  fun getTabCount(): Int {
    return 2
  }

  override val destinationId = R.id.libraryFragment

  val viewModel: LibraryViewModel by viewModels()

  lateinit var pagerAdapter: TabPagerAdapter
  val mainViewModel: MainViewModel by activityViewModels()


  override fun onStart() {
    super.onStart()
    // API 33 and later use the granular image and video permissions; older versions use external
    // storage read and write.
    val requiredPermissions =
      if (SDK_INT >= 33) listOf(
        READ_MEDIA_IMAGES,
        READ_MEDIA_VIDEO
      )
      else listOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
    // This runs on each onStart, so the check repeats whenever the fragment becomes visible again.
    requestPermissions(requiredPermissions, {
      binding.llPermission.visibility = View.GONE
      viewModel.fetchNormal()
    }, {
      binding.llPermission.visibility = View.VISIBLE
    })
  }

  override fun onDestroyView() {
    // The adapter is tied to viewLifecycleOwner.lifecycle, so it is detached here; onViewReady
    // builds a new one for the next view.
    binding.pager.adapter = null
    super.onDestroyView()
  }

  override fun onViewReady() {
    binding.setViewModel(viewModel)
    pagerAdapter = TabPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
    binding.pager.apply {
      adapter = pagerAdapter
    }
    binding.pager.isUserInputEnabled = false
  }

  override fun onSetup() {
    setFragmentResultListener("preview_library_request") { _, bundle ->
      val resultPhotoPreview = bundle.getString(
        "preview_lib_photo_result",
      ) ?: ""
      val resultVideoPreview = bundle.getString(
        "preview_lib_video_result",
      ) ?: ""
      // A missing key becomes an empty string and is skipped. If both values are non-empty, only
      // the photo value is passed on, and a bundle with neither does nothing.
      if (resultPhotoPreview.isNotEmpty()) viewModel.updateListSelected(
        resultPhotoPreview
      )
      else if (resultVideoPreview.isNotEmpty()) viewModel.updateListSelected(
        resultVideoPreview
      )
    }
    // The three launches share one scope, so they collect concurrently and stop together.
    collectWhenViewLifecycleStarted {
      launch { AddressUpdateCollector(this@LibraryFragment).collect() }
      launch { TabSelectCollector(this@LibraryFragment).collect() }
      launch { EventCollector(this@LibraryFragment).collect() }
    }
  }

  /** Back unwinds the selection first; Event.Back leaves. */
  override fun onBackPressed() = viewModel.onBackPressed()

  /** Called once the Close interstitial is done. */
  fun onAdCompleted() = popBackStack()
}
