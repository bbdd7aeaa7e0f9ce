/*
 * Shows a list of Media images as ViewPager pages, each with a remove button and, for entries with
 * a null id, a filter button. The list is the caller's own and is changed in place: removing an
 * entry adds its id, if any, to AppUtils.removeId, and filtering swaps in a new Media holding the
 * returned path. Both actions run only in the dialog listener's onClick and then call
 * notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, every page is then rebuilt
 * with its new position. Emptying the list calls the IDeteleAllImage listener.
 */
package com.cyrevo.app.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.activity.SubActivity;
import com.cyrevo.app.listener.IDataListener;
import com.cyrevo.app.listener.IDialogListener;
import com.cyrevo.app.model.apimodel.output.Media;
import com.cyrevo.app.utils.AppUtils;
import com.cyrevo.app.utils.DialogUtils;

import java.util.List;

public class FeedImagePagerAdapter extends PagerAdapter {

    private static final String TAG = FeedImagePagerAdapter.class.getSimpleName();
    private final BaseActivity activity;
    /**
     * Only the reference is kept, so the removals and replacements made below change the caller's
     * list as well.
     */
    private final List<Media> mResources;
    /**
     * Set through setListener and called without a null check when the last entry is removed, so
     * it must be set before the user can empty the list.
     */
    private IDeteleAllImage listener;

    private final LayoutInflater mLayoutInflater;

    public FeedImagePagerAdapter(BaseActivity activity, List<Media> resources) {
        this.activity = activity;
        mResources = resources;
        mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        Log.d(TAG, "getCount() called " + mResources.size());
        return mResources.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the ViewPager destroy and re-create all pages after
        // notifyDataSetChanged, so the position captured in each page's click handlers matches the
        // list again. For example, after removing index 0 of three, the old index 2 page is
        // rebuilt as index 1.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the page view itself, so identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Log.d(TAG, "instantiateItem() called with: container = [" + container + "], position = [" + position + "]");
        // The view is not attached here because it is added to the container explicitly before
        // returning.
        View itemView = mLayoutInflater.inflate(R.layout.adapter_feed_images, container, false);

        ImageView ivFeed = (ImageView) itemView.findViewById(R.id.iv_feed);

        final ImageView iv_remove = (ImageView) itemView.findViewById(R.id.iv_remove);

        final ImageView iv_apply_filter = (ImageView) itemView.findViewById(R.id.iv_apply_filter);

        // An entry with a null id shows the filter button; any entry that carries an id only
        // offers removal.
        if (mResources.get(position).getId() == null) {
            iv_apply_filter.setVisibility(View.VISIBLE);
        } else {
            iv_apply_filter.setVisibility(View.GONE);
        }

        activity.loadImageGlide(mResources.get(position).getLarge_thumbnail(), ivFeed, R.drawable.image);


        iv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogUtils.showDialogDoubleButton(activity, activity.getString(R.string.delete_photo_desc), activity.getString(R.string.yes), activity.getString(R.string.no), new IDialogListener() {
                    @Override
                    public void onClick() {
                        if (mResources.get(position).getId() != null) {
                            // Ids of removed entries are collected in the shared static
                            // AppUtils.removeId; an entry with a null id is just dropped from the
                            // list.
                            AppUtils.removeId.add(mResources.get(position).getId());
                        }
                        // Removal is by index, using the position captured when this page was
                        // built.
                        mResources.remove(position);
                        notifyDataSetChanged();
                        if (mResources.size() == 0) {
                            listener.onComplete();
                        }

                    }
                });


            }
        });

        iv_apply_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showDialogDoubleButton(activity, activity.getString(R.string.apply_filter_string), activity.getString(R.string.yes), activity.getString(R.string.no), new IDialogListener() {
                    @Override
                    public void onClick() {
                        ((SubActivity) activity).applyAviaryFilteration(Uri.parse((mResources.get(position).getLarge_thumbnail())), new IDataListener() {
                            @Override
                            public void getImagePath(Object imagepath) {
                                // Only large_thumbnail is set on the replacement, so its id is
                                // whatever a new Media holds, and other fields of the old entry
                                // are not carried over.
                                Media media = new Media();
                                media.setLarge_thumbnail(imagepath.toString());
                                mResources.set(position, media);
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
            }
        });


        // The ViewPager contract requires instantiateItem to add the page to the container itself.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of adapter_feed_images to be a RelativeLayout, or removing a
        // page fails.
        container.removeView((RelativeLayout) object);
    }

    public void setListener(IDeteleAllImage listener) {
        this.listener = listener;
    }

    /**
     * Callback fired once the list becomes empty through the remove button.
     */
    public interface IDeteleAllImage {
        void onComplete();
    }

}
