package com.cyrevo.app.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyrevo.app.R;
import com.cyrevo.app.utils.AppUtils;

/**
 * TextView in a font from the assets folder; from a layout it uses the regular Titillium font.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context, String fontAsset) {
        super(context);
        setCTypeFace(fontAsset);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // From a layout the font is always the regular Titillium; only the code constructor takes
        // another asset.
        setCTypeFace(context.getString(R.string.font_titillium_regular));
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCTypeFace(context.getString(R.string.font_titillium_regular));
    }

    /**
     * Keeps the bold or italic style the view already has.
     */
    public void setCTypeFace(String fontAsset) {
        // Read before setTypeface replaces it. A view with no typeface yet gives null, and the
        // style then falls back to NORMAL.
        Typeface current = getTypeface();
        setTypeface(AppUtils.getFont(getContext(), fontAsset), current != null ? current.getStyle() : Typeface.NORMAL);
    }
}
