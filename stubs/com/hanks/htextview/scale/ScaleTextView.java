// Stand-in for the htextview library's ScaleTextView (not served by any registry): the new text
// scales in from half size.
package com.hanks.htextview.scale;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ScaleTextView extends AppCompatTextView {

    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scales the whole view at once, unlike htextview, which animates each character separately.
     */
    public void animateText(CharSequence text) {
        setText(text);
        setScaleX(0.5f);
        setScaleY(0.5f);
        animate().scaleX(1f).scaleY(1f).setDuration(300).start();
    }
}
