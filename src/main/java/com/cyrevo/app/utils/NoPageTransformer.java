/*
 * ViewPager page transformer that scrolls each page's content by its width times its position, so
 * a width of 1080 at -0.5 gives scrollX -540.
 */
package com.cyrevo.app.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

public class NoPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        if(position < 0)
            view.setScrollX((int)(view.getWidth()*position));
        else if (position > 0)
            view.setScrollX((int) (view.getWidth() * position));
        else
            view.setScrollX(0);
    }
}
