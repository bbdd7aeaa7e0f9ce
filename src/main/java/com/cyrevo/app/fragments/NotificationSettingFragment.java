/*
 * Shows the notification settings as a list of toggles inside a tab and saves them. The list is
 * filled from the settings the host activity stores, through setDataInRecyclerView, on onResume
 * and on onViewUpdate. saveData reads the adapter's current values and sends five flags to the
 * server. It then stores the settings the server returns back on the activity.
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
import com.cyrevo.app.adapters.NotificationSettingAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.NotificationPrivacyData;
import com.cyrevo.app.model.response.NotificationSettingResponse;
import com.cyrevo.app.view.DividerItemDecoration;
import com.cyrevo.app.view.ItemOffsetDecoration;

import retrofit2.Call;

public class NotificationSettingFragment extends TabBaseFragment {

    @Bind(R.id.common_rv)
    RecyclerView common_rv;

    @Bind(R.id.btn_save)
    TextView btn_save;

    private NotificationSettingAdapter adapter;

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
        LinearLayoutManager layoutManager= new LinearLayoutManager(activity);
        common_rv.setLayoutManager(layoutManager);
        // Both decorations are added once for each created view, from onViewCreated, so they do
        // not pile up on resume.
        common_rv.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.pref_divider)));
        common_rv.addItemDecoration(new ItemOffsetDecoration(activity.getResources().getDimensionPixelOffset(R.dimen.dp_5)));

    }

    @OnClick(R.id.btn_save)
    void saveData() {
        activity.showProgressBar();
        // Relies on the adapter that setDataInRecyclerView built on resume, before the button
        // could be tapped.
        NotificationPrivacyData data = adapter.getPrivacySettingData();
        IApiRequest request = ApiClient.getRequest();
        // The flags go in the order like, comment, friend request, friend accept, private message.
        // This order must match the parameters of updateNotificationSetting.
        Call<BaseResponse<NotificationSettingResponse>> call = request.updateNotificationSetting(data.isLike(), data.isComment(), data.isFrndRequest(), data.isFrndAccept(), data.isPrivateMsg());
        call.enqueue(new ApiCallback<NotificationSettingResponse>(activity) {
            @Override
            public void onSuccess(NotificationSettingResponse response) {
                // The server's copy replaces the activity's stored settings. The list shows it
                // only on the next onResume or onViewUpdate.
                updatePrivacyData(response.getNotifnSettings());
                activity.hideProgressBar();
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                // On failure the progress bar is hidden without a message, and the toggles keep
                // the user's unsaved values.
                activity.hideProgressBar();
            }
        });
    }

    private void updatePrivacyData(NotificationPrivacyData privacyData) {
        activity.setNotificationPrivacyData(privacyData);
    }

    @Override
    public void onViewUpdate() {
        setDataInRecyclerView();
    }

    private void setDataInRecyclerView() {
        if (adapter == null) {
            // The first build passes the activity's stored settings in the constructor. Later
            // calls push fresh settings into the same adapter through updateData.
            adapter = new NotificationSettingAdapter(activity.getNotificationPrivacyData(), activity);
        } else {
            adapter.updateData(activity.getNotificationPrivacyData());
        }
        common_rv.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        setDataInRecyclerView();
    }
}
