/*
 * Shows a two-column grid of moods and hands the tapped one back to a listener supplied by the
 * caller. When the view is created, titles come from one string array and images from a parallel
 * typed array, and setTempData pairs them by index into EmojiData items. Those items feed an
 * EmojiAdapter on the bound RecyclerView. A tap first leaves the screen through the activity's
 * back handling and then passes the item to the listener given through setListener, so setListener
 * has to be called before the user can tap.
 */
package com.cyrevo.app.fragments;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrevo.app.R;
import com.cyrevo.app.adapters.EmojiAdapter;
import com.cyrevo.app.model.apimodel.output.EmojiData;

import java.util.ArrayList;

/**
 * <h1>EmojiFragment</h1>
 * <p>EmojiFragment extends AbstractBaseFragment class</p>
 * EmojiFragment use to display the grid of moods to select from
 */
public class EmojiFragment extends AbstractBaseFragment {


    //tag to represent class name
    private String TAG = EmojiFragment.class.getSimpleName();
    //Grid showing the moods
    @Bind(R.id.rv_detail)
    RecyclerView recyclerView;

    private View view;
    private String[] emotionTitle;
    private final ArrayList<EmojiData> emotions = new ArrayList<EmojiData>();
    private TypedArray emotionImage;
    private IEmojiDataListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds only on the first call. Later calls return the same cached view, so
        // the bound recyclerView field stays valid when the fragment is shown again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_activity_grid, container, false);
            ButterKnife.bind(this, view);
        } else {
            container.removeView(view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.setHeaderCenterText(getString(R.string.select_mood));
        activity.setRightIconImage(null);
        emotionTitle = activity.getResources().getStringArray(R.array.activity_items_string);
        emotionImage = getResources().obtainTypedArray(R.array.activity_items_image);
        initView();
        // Recycled only after initView, because setTempData reads resource ids from it and a
        // recycled TypedArray can no longer be read.
        emotionImage.recycle();
    }

    private void initView() {
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        setTempData();
        EmojiAdapter emojiAdapter = new EmojiAdapter(activity, emotions, new EmojiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(EmojiData emojiData) {
                activity.onBackPressed();
                listener.getEmojiData(emojiData);
            }
        });
        recyclerView.setAdapter(emojiAdapter);


    }


    private void setTempData() {
        // Clearing first keeps a repeated view creation from doubling the list. The titles set the
        // item count: with 3 titles but 2 images, the third item gets image id 0, the default
        // passed to getResourceId.
        emotions.clear();
        for (int i = 0; i < emotionTitle.length; i++) {
            EmojiData data = new EmojiData();
            data.setImage(emotionImage.getResourceId(i, 0));
            data.setTitle(emotionTitle[i]);
            emotions.add(data);
        }
    }


    @Override
    public void onClickFooter(int position) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    public interface IEmojiDataListener {
        public void getEmojiData(EmojiData emojiData);

    }

    public void setListener(IEmojiDataListener listener) {

        this.listener = listener;
    }
}
