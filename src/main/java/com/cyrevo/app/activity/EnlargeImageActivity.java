/*
 * Pages through a list of image paths from the launching intent. Each page is one full-size
 * ImageView, built on demand by an anonymous PagerAdapter, and the pager opens at the requested
 * index.
 */
package com.cyrevo.app.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyrevo.app.R;

import java.util.ArrayList;

/**
 * A post's pictures full size, swiped one by one: the "medias" extra (their paths), opened at
 * "position".
 */
public class EnlargeImageActivity extends CijsiBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enlarge_image);
        setBackHeader("");
        // Final so the adapter below can read it. If the extra is missing this is null, getCount
        // reports zero pages, and instantiateItem is never asked for one.
        final ArrayList<String> medias = getIntent().getStringArrayListExtra("medias");
        ViewPager pager = (ViewPager) findViewById(R.id.vp_enlarge_image);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return medias == null ? 0 : medias.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, so an identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(EnlargeImageActivity.this);
                loadFullImageGlide(medias.get(position), image, R.drawable.image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem added and returned as the key.
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the index refers to its pages. A missing extra opens the first
        // page.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
