package app.ui.overlay

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.res.DrawableIds
import app.res.StringIds

/**
 * 为给定 containerView 提供一个 EmptyLoadingView “宿主”，
 * 会在原 containerView 外面包一层 FrameLayout（如果尚未包过），
 * 并把 EmptyLoadingView.rootView 添加进去显示在最上面。
 *
 * 使用：val msgHost = MessageHost.wrap(containerView)
 * 然后调用 msgHost.showLoading(...), msgHost.showRetry(...), msgHost.dismiss()
 */
class MessageHost(private val wrapper: FrameLayout) : EmptyViewProxy {
    private val core: EmptyLoadingView = EmptyLoadingView(wrapper.context)

    init {
        // 把 core.rootView 添加到 wrapper，使用 MATCH_PARENT 覆盖 wrapper 区域
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Added last, so the overlay is drawn above every other child of the wrapper and covers
        // the whole wrapper area.
        wrapper.addView(core.rootView, lp)
    }

    override fun showLoading(message: String, iconRes: Int) = core.showLoading(message, iconRes)
    override fun showRetry(message: String, buttonText: String, iconRes: Int) = core.showRetry(message, buttonText, iconRes)
    override fun showMessage(message: String, buttonText: String, iconRes: Int) = core.showMessage(message, buttonText, iconRes)

    // Kotlin forms with the EmptyViewDefaults defaults: a null message takes the default text.
    fun showLoading(iconRes: Int = DrawableIds.empty_loading_progress) =
        EmptyViewProxy.EmptyViewDefaults.showLoading(this, null, iconRes, 1, null)
    fun showRetry(message: String? = null, retryIconRes: Int = DrawableIds.empty_load_err) =
        EmptyViewProxy.EmptyViewDefaults.showRetry(this, message, null, retryIconRes, if (message == null) 3 else 2, null)
    fun showError() = showRetry(wrapper.context.getString(StringIds.empty_tip_error))
    fun setListener(listener: EmptyLoadingView.OnRetryClickListener) { core.setOnRetryClickListener(listener) }

    fun dismiss() {
        core.hide()
    }

    companion object {
        /**
         * 确保 containerView 被 FrameLayout 包裹。如果 containerView.parent 已经是 FrameLayout，就直接使用它。
         * 否则新建一个 FrameLayout 并把 containerView 放进去（原来的 parent 从 containerView.parent 中替换为 wrapper）。
         */
        fun wrap(containerView: View): MessageHost {
            val parent = containerView.parent
            val wrapper: FrameLayout = when {
                // The new wrapper has no parent here; the caller must attach rootView in place of
                // containerView.
                parent == null -> {
                    // 没有 parent：把 containerView 包到一个新 FrameLayout 里
                    val fl = FrameLayout(containerView.context)
                    fl.layoutParams = containerView.layoutParams
                    fl.addView(containerView)
                    fl
                }
                // An existing FrameLayout parent is reused as is, so the overlay also covers the
                // container's siblings. Each wrap call adds one more overlay.
                parent is FrameLayout -> parent
                else -> {
                    // parent 是其它 ViewGroup：需要在 parent 中用 FrameLayout 替换 containerView
                    val vg = parent as ViewGroup
                    // 找不到时使用下标 0
                    val index = (0 until vg.childCount).indexOfFirst { vg.getChildAt(it) == containerView }.coerceAtLeast(0)

                    val fl = FrameLayout(containerView.context)
                    // The view must be detached before fl.addView, or adding it would throw
                    // because it still has a parent. index was taken before removal, so fl takes
                    // the same slot.
                    vg.removeView(containerView)
                    vg.addView(fl, index, containerView.layoutParams)
                    // 把 containerView 放到 fl 内
                    fl.addView(containerView)
                    fl
                }
            }
            return MessageHost(wrapper)
        }
    }
    override fun getRootView(): View = wrapper
}
