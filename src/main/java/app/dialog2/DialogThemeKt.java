package app.dialog2;

import android.content.Context;

import yd.Intrinsics;

public final class DialogThemeKt {
    /**
     * 根据当前主题，返回对话框行为选用的主题资源。
     *
     * @param context 上下文
     * @param dialogBehavior 对话框行为
     * @return 主题资源
     */
    public static final int resolveButtonIndex(
            Context context, DialogBehavior dialogBehavior) {
        Intrinsics.g(context, "context");
        Intrinsics.g(dialogBehavior, "dialogBehavior");
        // The flag is inverted: when isDarkTheme reports true, getThemeRes receives false, and the
        // reverse. Keep the negation in step with whichever meaning getThemeRes expects.
        return dialogBehavior.getThemeRes(!isDarkTheme(context));
    }

    // 判断主题的主要文字颜色是否为深色
    public static final boolean isDarkTheme(Context context) {
        return l3.e.f(
                l3.e.a, l3.e.j(l3.e.a, context, null, android.R.attr.textColorPrimary, null, 10, null), 0.0, 1, null);
    }
}
