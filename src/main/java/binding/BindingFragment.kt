package binding

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.util.ToastUtils
import com.evnerio.timestamp.R
import com.evnerio.timestamp.ui.library.preview.PreviewPhotoLibraryFragment
import android.view.WindowInsetsController
import app.utils.hasPermissions
import util.FileUtils.isSdkAtLeast

/**
 * 뷰 바인딩과, 공통 도메인에 대해 처리된 추상 프래그먼트 클래스입니다. 이를 이용하는 프래그먼트들은 이 클래스를 상속받아야 합니다.
 * 1. 뷰 바인딩 자동 처리
 * 2. 권한 요청 및 처리
 * 3. 상태표시줄 및 시스템 바 처리
 * 4. 백프레스 처리
 * 5. 생명주기 관리 (onCreateView, onViewCreated, onDestroyView, onPause)
 */
abstract class BindingFragment<BD: ViewDataBinding> : Fragment() {
    // 공통 프로퍼티로, 현재 뷰 바인딩을 나타냅니다.
    var bindingOrNull: BD? = null
    var binding: BD
        get() = bindingOrNull!!
        set(value) { bindingOrNull = value }

    // 공통 프로퍼티로, 현재 권한 요청이 진행되고 있을 때, 권한이 허용됐는 지를 콜백합니다.
    var onPermissionResult: ((Boolean) -> Unit)? = null

    // 공통 프로퍼티로, 현재 권한 요청이 진행되고 있을 때, 권한이 모두 부여됐는 지를 콜백합니다.
    var onPermissionsGranted: (() -> Unit)? = null

    // 권한 요청 런처
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        val granted = result.values.all { it }
        onPermissionResult?.invoke(granted)
        if (granted) onPermissionsGranted?.invoke()
    }

    // 액티비티 결과 런처
    private val launcherGeneral = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    // 현재 프래그먼트를 구별할 수 있는 식별자를 선언하도록 위임합니다.
    abstract val destinationId: Int
    // 뷰 바인딩 로드를 위한 레이아웃 리소스 아이디를 설정하도록 위임합니다.
    abstract val layoutId: Int


    // View models get Hilt's factory, with their real dependencies.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), this, arguments, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        app.di.FragmentInjection.inject(this)
    }

    // 권한 요청 및 처리
    // 1. 요청
    fun requestPermissions(permissions: List<String>, onGranted: () -> Unit, onResult: (Boolean) -> Unit) {
        // 콜백 연결
        onPermissionsGranted = onGranted
        // Each call replaces both callbacks, so a newer request takes over the callbacks of one
        // still awaiting its result.
        onPermissionResult = onResult

        val context = requireContext()
        // 이미 허용됐는지 확인
        if (hasPermissions(context, permissions)) {
            // When all are granted, only onGranted runs and onResult is not called on this path.
            onPermissionsGranted?.invoke()
        // 없다면 요청
        } else {
            permissionLauncher.launch(permissions.toTypedArray())
        }
    }

    /**
     * Final so every subclass inflates through layoutId. attachToRoot is false because the
     * fragment manager adds the returned view itself.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<BD>(inflater, layoutId, container, false, null)
        // Tying bindings to the view lifecycle stops observers when the view is destroyed, even
        // while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * Final so the order stays fixed: system bars, then the back callback, then onViewReady and
     * onSetup.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // NOTE: 상태표시줄 및 내비게이션 바를 처리
        when (statusBarMode) {
            // API 30 and up uses the insets controller, and older versions fall back to window
            // flags and systemUiVisibility.
            StatusBarMode.SHOW -> activity?.window?.let { window ->
                if (isSdkAtLeast(30)) {
                    window.setDecorFitsSystemWindows(true)
                    window.insetsController?.show(WindowInsets.Type.statusBars())
                    window.insetsController?.show(WindowInsets.Type.navigationBars())
                    window.insetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

                    // Library previews keep dark status bar icons.
                    if (isLibraryPreview) window.decorView.windowInsetsController?.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
                    else window.decorView.windowInsetsController?.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
                } else {
                    // The window belongs to the activity, so fullscreen flags a hiding mode may
                    // have added must be cleared here.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    window.decorView.systemUiVisibility =
                        if (isLibraryPreview) View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
                // Every mode sets the colour last, from statusBarColor, which is transparent by
                // default.
                window.statusBarColor = statusBarColor
            }
            // Below API 23 this mode leaves the window unchanged, including its colour.
            StatusBarMode.EDGE_TO_EDGE -> if (isSdkAtLeast(23)) activity?.window?.let { window ->
                if (isSdkAtLeast(30)) {
                    window.setDecorFitsSystemWindows(false)
                    window.insetsController?.show(WindowInsets.Type.statusBars())
                    window.insetsController?.show(WindowInsets.Type.navigationBars())
                    window.insetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

                    if (isLibraryPreview) window.decorView.windowInsetsController?.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
                    else window.decorView.windowInsetsController?.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    window.decorView.systemUiVisibility =
                        if (isLibraryPreview) View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
                window.statusBarColor = statusBarColor
            }
            // On API 30 and up only the navigation bar is hidden, and the status bar keeps
            // whatever state it had.
            StatusBarMode.HIDE_NAVIGATION -> activity?.window?.let { window ->
                if (isSdkAtLeast(30)) {
                    window.setDecorFitsSystemWindows(false)
                    window.insetsController?.hide(WindowInsets.Type.navigationBars())
                    window.insetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

                    if (isLibraryPreview) window.decorView.windowInsetsController?.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
                    else window.decorView.windowInsetsController?.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                    window.decorView.systemUiVisibility =
                        if (!isLibraryPreview) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        else View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                }
                window.statusBarColor = statusBarColor
            }
            // Both bars are hidden, so no light status bar setting is applied on either path.
            StatusBarMode.HIDE_ALL -> activity?.window?.let { window ->
                if (isSdkAtLeast(30)) {
                    window.setDecorFitsSystemWindows(false)
                    window.insetsController?.hide(WindowInsets.Type.statusBars())
                    window.insetsController?.hide(WindowInsets.Type.navigationBars())
                    window.insetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                }
                window.statusBarColor = statusBarColor
            }
            // The status bar is hidden and the navigation bar shown. Below API 30 the navigation
            // bar is simply not hidden by flags.
            StatusBarMode.DEEP_IMMERSE -> activity?.window?.let { window ->
                if (isSdkAtLeast(30)) {
                    window.setDecorFitsSystemWindows(false)
                    window.insetsController?.hide(WindowInsets.Type.statusBars())
                    window.insetsController?.show(WindowInsets.Type.navigationBars())
                    window.insetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN
                }
                window.statusBarColor = statusBarColor
            }
            // NONE: 시스템 바를 변경하지 않습니다.
            else -> Unit
        }

        // NOTE: 백프레스 처리
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this))

        // The back callback above is removed with the view lifecycle, so recreated views never
        // stack callbacks.
        onViewReady()
        onSetup()
    }


    // NOTE: 뷰 바인딩 해제
    override fun onDestroyView() {
        super.onDestroyView()
        // From here binding stays null until the next onCreateView, so delayed work reading it
        // gets null.
        bindingOrNull = null
    }

    /**
     * Final so the shared toast is always cancelled and cleared before onHide, and no message
     * outlives the screen.
     */
    final override fun onPause() {
        // NOTE: 메시지 해제
        ToastUtils.toast?.cancel(); ToastUtils.toast = null
        // NOTE: 숨기기
        onHide()
        super.onPause()
    }


    // 재정의 가능: onPause 시점에 호출됩니다.
    open fun onHide() { /* ignored */ }
    // 재정의 가능: onViewCreated의 마지막에 호출됩니다.
    open fun onSetup() { /* ignored */ }
    // 재정의 가능: 시스템 백 버튼을 눌렀을 때, 호출됩니다.
    open fun onBackPressed() { }
    // 재정의 가능: 프래그먼트의 뷰가 모두 준비됐을 때, 호출됩니다.
    open fun onViewReady() { }
    // 재정의 가능: 지정된 상태표시줄 모드를 결정합니다.
    open val statusBarMode: StatusBarMode get() = StatusBarMode.NONE
    // 재정의 가능: 지정된 ARGB 색상값을 이용하여 상태표시줄 색상을 결정합니다.
    open val statusBarColor: Int @ColorInt get() = android.graphics.Color.TRANSPARENT
    // 재정의 가능: 현재 프래그먼트가 라이브러리 미리보기 유형인 지를 나타냅니다.
    open val isLibraryPreview: Boolean get() = this is PreviewPhotoLibraryFragment

    // 현재 목적지일 때, Navigation Action을 실행합니다.
    fun navigateByAction(action: NavDirections) {
        val manager = findNavController()
        // The guard ignores repeated taps or late calls once navigation has moved on, when the
        // action could not resolve and navigate would throw.
        if (manager.currentDestination?.id == destinationId) {
            manager.navigate(action.actionId, action.arguments)
        }
    }
    // 현재 목적지일 때, 백스택을 제거합니다.
    fun popBackStack() {
        val manager = findNavController()
        // A late call cannot pop a screen this fragment is not showing.
        if (manager.currentDestination?.id == destinationId)
            manager.popBackStack()
    }
    companion object {
        const val defaultStyle = 0

        // 현재 목적지일 때, 지정된 목적지로 이동합니다.
        @JvmStatic
        fun showDiscardDialogIfCurrent(fragment: BindingFragment<*>) {
            // Goes to a fixed destination id with no arguments, only while this fragment is
            // current.
            val manager = fragment.findNavController()
            if (manager.currentDestination?.id == fragment.destinationId)
                fragment.findNavController().navigate(R.id.discardDialog, null)
        }
    }
}
