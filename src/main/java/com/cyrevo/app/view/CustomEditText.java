/*
 * A text field that replaces its typeface with the asset font named by a string resource, while
 * keeping the style its XML attributes set. Each constructor applies the font after super has read
 * those attributes, and the font comes from AppUtils.getFont's per-name cache.
 */
package com.cyrevo.app.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.cyrevo.app.R;
import com.cyrevo.app.utils.AppUtils;

/**
 * EditText in the regular Titillium font from the assets folder.
 */
public class CustomEditText extends EditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    /**
     * Reads the current typeface first, so a bold or italic style from the attributes survives the
     * swap; with no typeface set, NORMAL is used.
     */
    private void applyFont() {
        Typeface current = getTypeface();
        setTypeface(AppUtils.getFont(getContext(), getContext().getString(R.string.font_titillium_regular)),
                current != null ? current.getStyle() : Typeface.NORMAL);
    }
}
