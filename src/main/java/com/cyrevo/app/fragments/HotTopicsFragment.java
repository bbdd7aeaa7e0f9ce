/*
 * Shows a list of hot topics, or a no-data message when the list is empty. onCreate reads the
 * group id and home flag from the arguments, and onViewCreated sets up the list and the preference
 * store. Each onResume then refills the list. On the home screen the list comes from preferences;
 * elsewhere it comes from the activity's API call for the group. The inflated view is kept in a
 * field and reused across view recreations.
 */
package com.cyrevo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevo.app.R;
import com.cyrevo.app.adapters.HotTopicsAdapter;
import com.cyrevo.app.listener.IHotTopicResponseListener;
import com.cyrevo.app.model.apimodel.output.HotTopic;
import com.cyrevo.app.utils.PreferenceKeeper;

import java.util.List;

public class HotTopicsFragment extends AbstractBaseFragment {
    private String TAG = HotTopicsFragment.class.getSimpleName();

    @Bind(R.id.rv_hot_topics)
    RecyclerView mRecyclerView;

    @Bind(R.id.tv_no_data)
    TextView tv_no_data;

    private View view;
    private PreferenceKeeper preferenceKeeper;

    private boolean inGroup;
    private String groupId;
    private boolean isHome;

    public HotTopicsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDataFromBundle();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        // After the first inflation the same view is returned again; it is removed from the
        // container first so it can be attached once more.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_hot_topics, container, false);
            ButterKnife.bind(this, view);
            return view;
        } else {
            container.removeView(view);
            return view;
        }
    }

    private void getDataFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            groupId = bundle.getString("group_id");
            isHome = bundle.getBoolean("ishome");
        }
        // Any groupId other than the empty string, null included, counts as in a group; the flag
        // is only passed on to the adapter.
        inGroup = !"".equals(groupId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list must be set up here, after onCreateView has filled the view field.
        // preferenceKeeper is also assigned before onResume can read it.
        setRecyclerView();
        preferenceKeeper = PreferenceKeeper.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isHome selects the stored list over a network request.
        if (isHome) {
            getDataFromPreference();
        } else {
            setData();
        }
    }

    /**
     * Get and Set Hot Topic Data from Preference
     */
    private void getDataFromPreference() {
        List<HotTopic> hotTopicList = preferenceKeeper.getHotTopicList();
        showData(hotTopicList);
    }

    /**
     * Hit API to get hot topic list and display it
     */
    private void setData() {
        // The reply goes to showData through the listener, so the list is filled asynchronously.
        activity.hotTopicApi(groupId, new IHotTopicResponseListener() {
            @Override
            public void onSuccess(List<HotTopic> hotTopicList) {
                showData(hotTopicList);
            }
        });
    }

    /**
     * Check Whether List is Empty or not
     *
     * @param hotTopicList
     */
    private void showData(List<HotTopic> hotTopicList) {
        // Only a non-null list of size 0 shows the message; anything else, null included, shows
        // the list.
        if (hotTopicList != null && hotTopicList.size() == 0) {
            tv_no_data.setVisibility(View.VISIBLE);
            tv_no_data.setText(activity.getString(R.string.no_data_hot_topic));
            mRecyclerView.setVisibility(View.GONE);
        } else {
            tv_no_data.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built on every refresh, replacing the previous one.
            HotTopicsAdapter hotTopicsAdapter = new
                    HotTopicsAdapter(activity, hotTopicList, inGroup);
            mRecyclerView.setAdapter(hotTopicsAdapter);
        }
    }

    /**
     * Set up RecyclerView with a linear layout manager
     */
    private void setRecyclerView() {
        // Looks the list view up again in the cached view, using the same id the binding used.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_hot_topics);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onClickFooter(int position) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    /**
     * A tap on the root layout acts like the back key.
     */
    @OnClick(R.id.ll_hot_topic)
    public void fragmentRootClick() {
        activity.onBackPressed();
    }
}
