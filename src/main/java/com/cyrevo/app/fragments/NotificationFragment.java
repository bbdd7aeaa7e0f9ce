/*
 * Shows the user's notifications as a paged list and opens the screen each tapped notification
 * points to. onCreateView inflates and binds the views, and onViewCreated sets the header and the
 * layout manager. onActivityCreated then hooks swipe-to-refresh and endless scrolling, and both of
 * them call getNotificationList, which onResume also calls for page 1. Each answer goes to
 * setDataInRecyclerView, which appends or replaces rows according to startIndex. Taps go through
 * setNavigation, which picks a destination from the notification's numeric type. The adapter field
 * is shared state that lives as long as the view.
 */
package com.cyrevo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.HomeActivity;
import com.cyrevo.app.adapters.NotificationAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.listener.EndlessScrollListener;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.Notification;
import com.cyrevo.app.model.response.NotificationReponse;
import com.cyrevo.app.utils.AppConstant;
import com.cyrevo.app.view.CustomTextView;

import java.util.List;

import retrofit2.Call;

public class NotificationFragment extends AbstractBaseFragment implements NotificationAdapter.OnNotificationItemClickedListener {
    private View view;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.common_rv)
    RecyclerView rv_notification;
    @Bind(R.id.srl_list)
    SwipeRefreshLayout srl_list;
    @Bind(R.id.tv_no_data)
    CustomTextView tv_no_data;
    private LinearLayoutManager mLayoutManager;
    private NotificationAdapter notificationAdapter;
    /**
     * Offset of the page last requested, or of the page whose answer is being shown, from
     * getNotificationList: 0 for page 1, LIST_COUNT for page 2, and so on; it decides whether new
     * rows append or replace.
     */
    private int startIndex;
    private String TAG = NotificationFragment.class.getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.list_fragment, container, false);
        // Binding has to come first, because initFragment and onActivityCreated both read fab,
        // rv_notification, srl_list and tv_no_data.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.setHeaderCenterText(getString(R.string.notifications));
        activity.setRightIconImage(null);
        initFragment();
    }

    private void initFragment() {
        // The layout carries a floating button that this screen keeps hidden.
        fab.setVisibility(View.GONE);
        rv_notification.setHasFixedSize(true);
        // Kept in a field because the endless scroll listener built in onActivityCreated must
        // watch the same manager. onViewCreated runs before onActivityCreated, so the manager
        // exists by then.
        mLayoutManager = new LinearLayoutManager(activity);
        rv_notification.setLayoutManager(mLayoutManager);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        srl_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once. Page 1 instead shows the host's progress
                // bar, from getNotificationList.
                srl_list.setRefreshing(false);
                getNotificationList(1);
            }
        });

        // The listener passes page numbers, which getNotificationList turns into offsets. For
        // example, page 3 gives an offset of 2 × LIST_COUNT.
        rv_notification.addOnScrollListener(new EndlessScrollListener(mLayoutManager, AppConstant.LIST_COUNT) {
            @Override
            public void onLoadMore(int current_page) {
                getNotificationList(current_page);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClickFooter(int position) {

    }

    @Override
    public void onItemClicked(Notification data) {
        setNavigation(data);
    }

    @Override
    public void onProfilePicClicked(Notification data) {
        // Uses the id and the name of the user held in the notification's by field.
        activity.openOtherUserProfileDetail(data.getBy().get_id(), data.getBy().getName());
    }

    /**
     * Adapter is built once a view and then refilled: a later page (startIndex > 0) appends, page 1
     * replaces the list, so a refresh does not duplicate rows.
     */
    public void setDataInRecyclerView(List<Notification> list) {
        // The first call builds the adapter straight from the list, whatever startIndex is. Later
        // calls append to it or replace its rows.
        if (notificationAdapter == null) {
            notificationAdapter = new NotificationAdapter(activity, list, this);
        } else {
            if (startIndex > 0) {
                notificationAdapter.updateList(list);
            } else {
                notificationAdapter.resetList(list);
            }
        }

        // Runs on every call, also when the adapter already exists.
        rv_notification.setAdapter(notificationAdapter);
    }

    public void setNavigation(Notification data) {
        // Any type that no case lists falls through and the tap does nothing.
        switch (data.getType()) {
            // notifications that point to a post
            case 1:
            case 2:
            case 5:
            case 6:
            case 7:
            case 8:
                if (!TextUtils.isEmpty(data.getPostId())) {
                    // A post notification without a post id opens nothing and leaves the footer
                    // unchanged.
                    openPostDetailScreen(data.getPostId(), data.getType());
                    ((HomeActivity) activity).setFooterState(0);
                }
                break;
            // friend request notifications
            case 3:
            case 4:
                openFriendScreen(data.getType());
                ((HomeActivity) activity).setFooterState(3);
                break;
            // hot topic notification
            case 9:
                ((HomeActivity) activity).feedClick();
                ((HomeActivity) activity).showHotTopics();
                ((HomeActivity) activity).setFooterState(0);
                break;
            // chat notification, the chat id comes in the post id field
            case 10:
                String chatId = data.getPostId();
                openChatActivity(chatId);
                break;
        }
    }

    private void openChatActivity(String chatId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("notification", true);
        bundle.putString("chatId", chatId);
        // The screen is chosen by the enum's ordinal, so reordering the EScreenType constants
        // changes which screen is asked for.
        activity.launchChatActivity(EScreenType.CHAT_DETAIL_SCREEN.ordinal(), bundle);
    }

    private void openPostDetailScreen(String postId, int notifnType) {
        Bundle bundle = new Bundle();
        bundle.putString("post_id", postId);
        if (notifnType == 9) {
            bundle.putBoolean("hot_topic", true);
        } else {
            bundle.putBoolean("hot_topic", false);
        }
        activity.launchSubActivity(EScreenType.POST_DETAIL_SCREEN.ordinal(), bundle);
    }

    private void openFriendScreen(int notifnType) {
        Bundle bundle = new Bundle();
        // Type 3 maps to friend_status 3 and type 4 maps to friend_status 2. setNavigation only
        // calls this method with 3 or 4, so the bundle always gets one of the two values.
        if (notifnType == 3) {
            bundle.putInt("friend_status", 3);
        }
        if (notifnType == 4) {
            bundle.putInt("friend_status", 2);
        }
        ((HomeActivity) activity).openFriendScreen(bundle);
    }

    private void getNotificationList(int currentPage) {
        startIndex = (currentPage - 1) * AppConstant.LIST_COUNT;
        final int pageIndex = startIndex;
        // Only a first-page load shows the progress bar, but both callbacks hide it. A later page
        // therefore loads without a blocking spinner.
        if (startIndex == 0) {
            activity.showProgressBar();
        }
        IApiRequest request = ApiClient.getRequest();
        // The offset and the page size go to the server together. For example, page 2 asks for
        // LIST_COUNT rows starting at offset LIST_COUNT.
        Call<BaseResponse<NotificationReponse>> call = request.getNotificationList(startIndex, AppConstant.LIST_COUNT);
        call.enqueue(new ApiCallback<NotificationReponse>(activity) {
            @Override
            public void onSuccess(NotificationReponse notificationReponse) {
                activity.hideProgressBar();
                // Another page may have been asked for since, so this page's own offset is restored.
                startIndex = pageIndex;
                // An empty later page keeps the rows already shown; the empty text appears only if
                // nothing has loaded in this view.
                if (notificationReponse.getNotifnList().size() > 0) {
                    srl_list.setVisibility(View.VISIBLE);
                    tv_no_data.setVisibility(View.GONE);
                    setDataInRecyclerView(notificationReponse.getNotifnList());
                } else if (notificationAdapter == null) {
                    srl_list.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.VISIBLE);
                } else {
                    srl_list.setVisibility(View.VISIBLE);
                    tv_no_data.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                activity.hideProgressBar();
                // On failure the list and the visibility of the empty text stay as they were, and
                // only the server's message is shown.
                activity.showToast(msg.getMsg());
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Dropped with the view: the adapter loads pictures through the Home it was built with.
        notificationAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, which sets startIndex to 0. After returning from a post or a
        // chat, the adapter therefore replaces its rows instead of adding to them. If the view was
        // rebuilt, the adapter is null and a new one is created.
        getNotificationList(1);
    }
}
