package app.dialog2;

import android.content.Context;

import com.afollestad.materialdialogs.DialogBehavior;
import com.afollestad.materialdialogs.utils.MDUtil;

import kotlin.jvm.internal.Intrinsics;

public final class DialogThemeKt {
    /**
     * 根据当前主题，返回对话框行为选用的主题资源。
     *
     * @param context 上下文
     * @param dialogBehavior 对话框行为
     * @return 主题资源
     */
    public static final int resolveThemeRes(
            Context context, DialogBehavior dialogBehavior) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dialogBehavior, "dialogBehavior");
        // getThemeRes takes whether the theme is dark, so a light theme passes false.
        return dialogBehavior.getThemeRes(!isLightTheme(context));
    }

    // 判断主题的主要文字颜色是否为深色
    public static final boolean isLightTheme(Context context) {
        return MDUtil.INSTANCE.isColorDark(
                MDUtil.INSTANCE.resolveColor(context, null, android.R.attr.textColorPrimary, null), 0.5);
    }
}
