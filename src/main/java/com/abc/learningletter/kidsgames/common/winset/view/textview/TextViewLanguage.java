/*
 * A TextView that applies a typeface loaded from a bundled font asset in every constructor.
 * Instances created in code and instances inflated from layout XML therefore all show the same
 * font.
 */
package com.abc.learningletter.kidsgames.common.winset.view.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewLanguage extends TextView {
    public TextViewLanguage(Context context) {
        super(context);
        createFont();
    }

    public TextViewLanguage(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
        createFont();
    }

    public TextViewLanguage(Context context, AttributeSet attrs) {
        super(context, attrs);

        createFont();
    }

    private void createFont() {

        // Typeface.createFromAsset loads the font again for each instance and throws if the asset
        // is missing. Running after super replaces any typeface set by XML attributes.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/vogueeb.ttf"));
    }
}
