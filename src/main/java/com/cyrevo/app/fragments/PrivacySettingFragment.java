/*
 * Shows the user's privacy settings in a list and saves them. The list always reads its data from
 * the host activity, both when the fragment resumes and when the tab reports an update; the
 * adapter is created once and then refreshed in place. Saving sends the adapter's four access
 * values to the server and, on success, stores the returned settings in the activity, where the
 * next refresh picks them up.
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
import com.cyrevo.app.adapters.PrivacySettingAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.PrivSettingResponse;
import com.cyrevo.app.model.response.PrivacySettingData;
import com.cyrevo.app.view.DividerItemDecoration;

import retrofit2.Call;

public class PrivacySettingFragment extends TabBaseFragment{

    @Bind(R.id.common_rv)
    RecyclerView common_rv;
    @Bind(R.id.btn_save)
    TextView btn_save;
    /**
     * Created by the first setDataInRecyclerView call, which onResume makes, so it exists by the
     * time the save button can be tapped.
     */
    private PrivacySettingAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.privacy_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initSetView();
    }

    private void initSetView() {
        common_rv.setLayoutManager(new LinearLayoutManager(activity));
        common_rv.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.pref_divider)));
    }

    @OnClick(R.id.btn_save)
    void saveData() {
        // The progress bar shown here is hidden in both callbacks.
        activity.showProgressBar();
        // Reads the choices currently held by the adapter, including any edits made in the list.
        final PrivacySettingData data = adapter.getPrivacySettingData();
        IApiRequest request = ApiClient.getRequest();
        Call<BaseResponse<PrivSettingResponse>> call = request.updatePrivacySetting(data.getIsProfileAccess(), data.getIsFriendAccess(), data.getIsPhotosAccess(), data.getIsVideosAccess());
        call.enqueue(new ApiCallback<PrivSettingResponse>(activity) {
            @Override
            public void onSuccess(PrivSettingResponse privSettingResponse) {
                // The returned settings go only to the activity; the list shows them at the next
                // onResume or onViewUpdate.
                updatePrivacyData(privSettingResponse.getPrivacySettings());
                activity.hideProgressBar();
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                activity.hideProgressBar();
            }
        });
    }

    private void updatePrivacyData(PrivacySettingData privacySettingRes) {
        activity.setPrivacySettingData(privacySettingRes);
    }

    @Override
    public void onViewUpdate() {
        setDataInRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        setDataInRecyclerView();
    }

    /**
     * The first call builds the adapter from the activity's data and later calls update it; the
     * adapter is set on the list each time.
     */
    public void setDataInRecyclerView() {
        if (adapter == null) {
            adapter = new PrivacySettingAdapter(activity, activity.getPrivacySettingData());
        } else {
            adapter.updateData(activity.getPrivacySettingData());
        }
        common_rv.setAdapter(adapter);
    }
}
