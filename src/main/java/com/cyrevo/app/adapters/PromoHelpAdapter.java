/*
 * Pages through two fixed intro images in a ViewPager. instantiateItem inflates layout_help_item,
 * hides its view with id view, sets that position's drawable and adds the page to the container.
 * It returns the page itself as the key, so isViewFromObject compares identities and destroyItem
 * removes that same view.
 */
package com.cyrevo.app.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;

public class PromoHelpAdapter extends PagerAdapter {

	private BaseActivity activity;
	private int[] img = new int[] { R.drawable.intro_screen_final_1, R.drawable.intro_screen_final_2 };

	public PromoHelpAdapter(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return img.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// Inflating with a null parent means the layout_ attributes on the item's root are ignored
		// before addView.
		View itemView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_help_item, null);
		ImageView imageView = (ImageView) itemView.findViewById(R.id.help_imageview);
		View view = itemView.findViewById(R.id.view);
		view.setVisibility(View.GONE);
		imageView.setImageResource(img[position]);
		((ViewPager)container).addView(itemView);

		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView((View) object);
	}
}
