/*
 * Row built in code, with the field first and the icon second. Text, error state and text
 * listeners go straight to the inner field, and icon clicks go through a HintClickListener made
 * with this layout.
 */
package cl.world.profit.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.Views;
import app.ui.cell.ClearableEditText;
import app.ui.cell.HintClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import world.cl.cityprofit.R;

/**
 * A ClearableEditText that fills the free width, with a hint icon at the end. A click on the icon
 * goes to the OnHintClickListener. The input type and hint come from android:inputType and
 * android:hint in the layout.
 */
public final class TextInputLayout extends LinearLayout {
    public final ClearableEditText editText;
    public final ImageView hintView;
    public OnHintClickListener onHintClickListener;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new ClearableEditText(context);
        // Zero width with weight 1 gives the field all the width the icon leaves, so the icon
        // keeps its natural size.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F));
        hintView = new ImageView(context);
        hintView.setImageResource(R.drawable.ic_hint);
        // 8 dp of padding on every side widens the icon's touch area; at density 2 that is 16 px
        // per side.
        int pad = Views.dp(this, 8);
        hintView.setPadding(pad, pad, pad, pad);
        hintView.setOnClickListener(new HintClickListener(this));
        LayoutParams hintParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A start margin puts the gap between field and icon in both left-to-right and
        // right-to-left layouts.
        hintParams.setMarginStart(Views.dp(this, 8));
        addView(hintView, hintParams);
        // No default style attribute or style is used; the finally recycles the TypedArray even
        // when a read throws.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextInputLayout, 0, 0);
        try {
            editText.editTextView.setHint(array.getText(R.styleable.TextInputLayout_android_hint));
            // Without android:inputType the field gets plain text input.
            editText.setInputType(array.getInt(R.styleable.TextInputLayout_android_inputType, InputType.TYPE_CLASS_TEXT));
        } finally {
            array.recycle();
        }
    }

    /** Null clears the field. */
    public final void setText(String text) {
        editText.setText(text);
    }

    public final void setIsError(boolean isError) {
        editText.setIsError(isError);
    }

    public final void setHintIsVisible(boolean visible) {
        // Hiding uses GONE, so the field's weight lets it grow into the icon's space.
        Views.setVisible(hintView, visible);
    }

    /** The listener hears (text, start, before, count) of every change of the field's text. */
    public final void addTextChangedListener(final Function4<? super CharSequence, ? super Integer, ? super Integer, ? super Integer, Unit> listener) {
        // Each call registers its own watcher, so repeated calls add listeners rather than replace
        // one.
        editText.editTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Arguments follow TextWatcher order, boxed for the Kotlin function: typing c
                // after ab gives (abc, 2, 0, 1).
                listener.invoke(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public final OnHintClickListener getOnHintClickListener() {
        return onHintClickListener;
    }

    public final void setOnHintClickListener(OnHintClickListener listener) {
        onHintClickListener = listener;
    }

    public interface OnHintClickListener {
        void onHintClick(TextInputLayout layout);
    }
}
