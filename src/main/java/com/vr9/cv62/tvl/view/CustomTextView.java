/*
 * A text view that adds nothing to AppCompatTextView and has only the code constructor.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view that template pages create for their text items.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }
}
