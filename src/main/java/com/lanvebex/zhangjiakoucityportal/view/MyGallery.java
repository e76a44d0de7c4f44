/*
 * A Gallery subclass that adds nothing. Its three constructors pass straight to Gallery's, so it
 * behaves as the stock widget and can be inflated from layouts with or without a style.
 */
package com.lanvebex.zhangjiakoucityportal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The home screen's banner Gallery, scrolled by MainActivity's auto-scroll handler.
 */
public class MyGallery extends Gallery {
    public MyGallery(Context context) {
        super(context);
    }

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
