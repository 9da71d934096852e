/*
 * Shows a RadioItem's options as a single-choice list in a dialog, reports the chosen index
 * through onItemSelect and then closes. Companion.show creates the dialog, runs the caller's block
 * and then shows it. The block must set radioItem and onItemSelect, because onCreate, onStart and
 * the list adapter read them through getters that throw when they are unset. onCreate inflates the
 * layout and wires the title, list and cancel button, and onStart sizes the window from the
 * display and the option count. Errors while showing or dismissing are caught and logged under the
 * Lang tag.
 */
package app.settings.item;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.StyleIds;
import app.util.UiUtils;
import databinding.DialogBinding;
import databinding.DialogItemBinding;
import kotlin.Unit;
import app.ui.BindingViewHolder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RadioDialog extends Dialog {

    public static final Companion companion = new Companion(null);

    /**
     * Set in onCreate; getBinding throws if called before that.
     */
    public DialogBinding binding;

    public RadioItem radioItem;

    public Function1<? super Integer, Unit> onItemSelect;


    public RadioDialog(Context context) {
        // Uses the common dialog theme. The context check runs after super because Java requires
        // the super call to come first.
        super(context, StyleIds.common_dialog);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final DialogBinding getBinding() {
        DialogBinding dialogBinding = this.binding;
        if (dialogBinding != null) {
            return dialogBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(DialogBinding dialogBinding) {
        Intrinsics.checkNotNullParameter(dialogBinding, "<set-?>");
        this.binding = dialogBinding;
    }

    public final RadioItem getRadioItem() {
        RadioItem radioItem = this.radioItem;
        if (radioItem != null) {
            return radioItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("radioItem");
        return null;
    }

    public final void setRadioItem(RadioItem radioItem) {
        Intrinsics.checkNotNullParameter(radioItem, "<set-?>");
        this.radioItem = radioItem;
    }

    public final Function1<Integer, Unit> getOnItemSelect() {
        Function1<? super Integer, Unit> callback = this.onItemSelect;
        if (callback != null) {
            return (Function1<Integer, Unit>) callback;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onItemSelect");
        return null;
    }

    public final void setOnItemSelect(Function1<? super Integer, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.onItemSelect = callback;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogBinding dialogBinding = DialogBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(dialogBinding, "inflate(layoutInflater)");
        setBinding(dialogBinding);
        setContentView(getBinding().getRoot());
        TextView tvTitle = getBinding().tvTitle;
        tvTitle.setText(getRadioItem().getTitle());
        // titleColorRes is a color resource id, resolved against the title view's context.
        tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), getRadioItem().getTitleColorRes()));
        // Pixels match getDimension's result. Using sp here would scale the size a second time.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTitle.getResources().getDimension(getRadioItem().getTitleTextSize()));
        RecyclerView rvOptions = getBinding().rvOptions;
        rvOptions.setLayoutManager(new LinearLayoutManager(rvOptions.getContext()));
        // The adapter reads the RadioItem on every bind, so the check marks always follow its
        // current selected index.
        rvOptions.setAdapter(new BaseBindingAdapter() {
            @Override
            public void onBindViewHolder(BindingViewHolder<DialogItemBinding> holder, int position) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                CheckBox checkBox = holder.getBinding().checkBox;
                checkBox.setButtonDrawable(getRadioItem().getRadioStyle());
                checkBox.setText(getRadioItem().getOptions()[position]);
                // When selected is a valid index, exactly one row is checked. For example,
                // selected 2 checks only the third option.
                checkBox.setChecked(getRadioItem().getSelected() == position);
                checkBox.setOnClickListener(view -> selectOption(position));
            }

            @Override
            public int getItemCount() {
                return getRadioItem().getOptions().length;
            }

            // Moves the check mark to the tapped option, reports it and closes the dialog.
            private void selectOption(int position) {
                // Read before setSelected so the old row can be redrawn unchecked.
                int previous = getRadioItem().getSelected();
                getRadioItem().setSelected(position);
                // Both rows are refreshed: the previous one loses its check mark and the tapped
                // one gains it.
                notifyItemChanged(previous);
                notifyItemChanged(position);
                // The callback gets the index before the dialog closes, so it still runs if
                // dismiss then fails.
                getOnItemSelect().invoke(position);
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    String message = e.getMessage();
                    Log.e("Lang", message == null ? "" : message);
                }
            }
        });
        // Cancel only closes the dialog; onItemSelect is not called.
        getBinding().btnCancel.setOnClickListener(view -> onCancelClick(this, view));
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Example: 2 options give 0.3 of the display height, 5 give 0.5 and 8 give 0.6. The
            // width is always 0.8 of the display width.
            int size = getRadioItem().getOptions().length;
            // The dialog gets taller as the number of options grows.
            boolean fewOptions = 1 <= size && size < 4;
            float heightRatio = fewOptions ? 0.3f : (3 <= size && size < 6) ? 0.5f : 0.6f;
            // The window's attributes are edited and written back, because setAttributes is the
            // call that applies the new size.
            WindowManager.LayoutParams lp = window.getAttributes();
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            lp.width = (int) (UiUtils.getDisplayWidth(context) * 0.8f);
            lp.height = (int) (UiUtils.getDisplayHeight(context) * heightRatio);
            window.setAttributes(lp);
        }
    }

    /**
     * Static, so the lambda passes the dialog in explicitly. A failing dismiss is logged and not
     * rethrown.
     */
    public static final void onCancelClick(RadioDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            String message = e.getMessage();
            Log.e("Lang", message == null ? "" : message);
        }
    }


    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * If the block or show throws, the error is logged and not rethrown to the caller.
         */
        public final void show(Context context, Function1<? super RadioDialog, Unit> block) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(block, "block");
            try {
                RadioDialog dialog = new RadioDialog(context);
                block.invoke(dialog);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                String message = e.getMessage();
                Log.e("Lang", message == null ? "" : message);
            }
        }
    }
}
