/*
 * Lists the user's chat rooms in pages and lets them open, create or delete rooms. onResume, a
 * swipe refresh and each successful delete request the first page. The scroll listener requests
 * later pages, starting at the current item count. getChatRoomListApi stores that offset in
 * startIndex, and setRecyclerView reads it to build a fresh adapter or append. Deleting goes
 * through a confirmation dialog, the delete API, a first-page reload and a leave message written
 * to Firebase.
 */
package com.cyrevo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.cyrevo.app.R;
import com.cyrevo.app.adapters.InboxAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.listener.ICustomCallbacks;
import com.cyrevo.app.model.common.Chat;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.ChatRoomListApiResponse;
import com.cyrevo.app.model.response.ChatRoomListObject;
import com.cyrevo.app.model.response.CommonApiResponse;
import com.cyrevo.app.utils.AppConstant;
import com.cyrevo.app.utils.DialogUtils;
import com.cyrevo.app.utils.EndlessScrollListener;
import com.cyrevo.app.utils.PreferenceKeeper;
import com.cyrevo.app.view.DividerItemDecoration;

import java.util.List;

import retrofit2.Call;

public class InboxFragment extends AbstractBaseFragment {
    private String TAG = InboxFragment.class.getSimpleName();

    @Bind(R.id.common_rv)
    RecyclerView inboxRv;

    @Bind(R.id.fab)
    FloatingActionButton fab;

    @Bind(R.id.tv_no_data)
    TextView tv_no_data;

    @Bind(R.id.srl_list)
    SwipeRefreshLayout srl_list;

    /**
     * Created in initFragment and rearmed by setRecyclerView whenever a full page arrives.
     */
    private EndlessScrollListener endlessScrollListener;
    /**
     * Offset of the most recently requested page, or of the page whose answer is being shown; 0
     * means the first page, and setRecyclerView only appends when it is above 0.
     */
    private int startIndex = 0;
    /**
     * Stays null until the first non-empty page; onDestroyView resets it.
     */
    private InboxAdapter adapter;

    public InboxFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        // Unlike the hot-topics fragment, the view is inflated fresh each time. initFragment must
        // run after bind because it uses inboxRv.
        View view = inflater.inflate(R.layout.list_fragment, container, false);
        ButterKnife.bind(this, view);
        initFragment();
        return view;
    }

    private void initFragment() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        inboxRv.setLayoutManager(linearLayoutManager);
        // The item count becomes the next offset: after one full page the next request starts at
        // AppConstant.LIST_COUNT.
        endlessScrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int totalItemCount) {
                getChatRoomListApi(totalItemCount, AppConstant.LIST_COUNT);
            }
        };
        inboxRv.addOnScrollListener(endlessScrollListener);
        inboxRv.addItemDecoration(new
                DividerItemDecoration(getResources().getDrawable(R.drawable.divider)));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header is reset every time the view is created.
        activity.setHeaderCenterText(getString(R.string.chat));
        activity.setRightIconImage(null);
    }

    @Override
    public void onClickFooter(int position) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @OnClick(R.id.fab)
    void openFriendSelectionList() {
        Bundle bundle = new Bundle();
        bundle.putInt("chat_screen_type", 1);
        activity.launchChatActivity(EScreenType.CHAT_ROOM_CREATE_SCREEN.ordinal(), bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading from offset 0 here refreshes the list each time the fragment returns to the
        // foreground, for example after leaving a chat.
        getChatRoomListApi(0, AppConstant.LIST_COUNT);
    }

    /**
     * Call API to get chat list
     */
    private void getChatRoomListApi(final int index, int count) {
        // startIndex is set before the request. The progress bar is hidden again in both
        // callbacks.
        this.startIndex = index;
        activity.showProgressBar();
        IApiRequest request = ApiClient.getRequest();
        // The count argument is not used; every request asks for AppConstant.LIST_COUNT rooms.
        Call<BaseResponse<ChatRoomListApiResponse>> call = request.getChatRoomList("",
                index, AppConstant.LIST_COUNT);
        call.enqueue(new ApiCallback<ChatRoomListApiResponse>(activity) {
            @Override
            public void onSuccess(ChatRoomListApiResponse chatRoomListApiResponse) {
                List<ChatRoomListObject> roomList = chatRoomListApiResponse.getRoomList();
                activity.hideProgressBar();
                // Another page may have been asked for since, so this page's own offset is restored.
                startIndex = index;
                // An empty or null first page hides the list; an empty later page leaves it.
                if (roomList != null && roomList.size() > 0) {
                    tv_no_data.setVisibility(View.GONE);
                    inboxRv.setVisibility(View.VISIBLE);
                    setRecyclerView(roomList);
                } else if (startIndex == 0) {
                    tv_no_data.setText(activity.getString(R.string.no_chat_room_available));
                    tv_no_data.setVisibility(View.VISIBLE);
                    inboxRv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error error) {
                activity.showToast(error.getMsg());
                activity.hideProgressBar();
            }
        });
    }

    /**
     * Set data in Recycler List
     *
     * @param roomList
     */
    private void setRecyclerView(List<ChatRoomListObject> roomList) {
        // Only a full page suggests more rooms exist. With a page size of 10, a reply of 10 rooms
        // rearms the listener, while 7 leaves further loading off.
        if (roomList.size() == AppConstant.LIST_COUNT)
            endlessScrollListener.updateLoading(true);
        // The click callbacks are created together with the adapter, so appended pages reuse them.
        if (adapter == null || startIndex == 0) {
            adapter = new InboxAdapter(activity, roomList, new InboxAdapter
                    .IOnChatListClickedListener() {
                @Override
                public void onChatListItemClicked(ChatRoomListObject chatRoom) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("chat_romm", chatRoom);
                    activity.launchChatActivity(EScreenType.CHAT_DETAIL_SCREEN.ordinal(),
                            bundle);
                }

                @Override
                public void onDeleteRoomClickedListener(final ChatRoomListObject chatRoom) {
                    // Deletion happens only after confirmation; cancelling does nothing.
                    DialogUtils.showDialog(activity, activity.
                                    getString(R.string.delete_chat_room_msg),
                            activity.getString(R.string.ok), activity.getString(R.string.cancel),
                            new ICustomCallbacks() {
                                @Override
                                public void onOkClicked() {
                                    hitDeleteChatRoomApi(chatRoom);
                                }

                                @Override
                                public void onCancelClicked() {
                                }
                            });
                }
            });
            // Only a new adapter is set, so a page appended to the shown one keeps the scroll.
            inboxRv.setAdapter(adapter);
        } else {
            // A page at offset 0, such as a refresh, replaces the shown list; later pages are
            // passed to updateList.
            if (startIndex > 0)
                adapter.updateList(roomList);
        }
    }

    @Override
    public void onDestroyView() {
        // Resetting both lets a recreated view start from a fresh adapter at the first page
        // instead of appending to an adapter from the old view.
        startIndex = 0;
        adapter = null;
        super.onDestroyView();
    }

    /**
     * Api Call to Delete Chat Api
     * @param chatRoom
     */
    private void hitDeleteChatRoomApi(final ChatRoomListObject chatRoom) {
        IApiRequest request = ApiClient.getRequest();
        // The delete request uses getId, whereas the Firebase path below uses get_id.
        Call<BaseResponse<CommonApiResponse>> call =
                request.deleteChatRoomApi(chatRoom.getId());
        call.enqueue(new ApiCallback<CommonApiResponse>(activity) {
            @Override
            public void onSuccess(CommonApiResponse commonApiResponse) {
                // The list is reloaded from the first page, and the leave message is posted
                // independently of that reload.
                getChatRoomListApi(0, AppConstant.LIST_COUNT);
                sendLeftRoomMsg(chatRoom);
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error error) {
                // On failure only a toast is shown and the list is left as it was.
                activity.showToast(error.getMsg());
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here because srl_list is bound by then. The swipe spinner is stopped at once,
        // and the activity's progress bar covers the load.
        srl_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srl_list.setRefreshing(false);
                getChatRoomListApi(0, AppConstant.LIST_COUNT);
            }
        });
    }

    /**
     * Post a "left the chat" message to the room's Firebase message list
     * @param chatRoom
     */
    private void sendLeftRoomMsg(ChatRoomListObject chatRoom) {
        PreferenceKeeper preferenceKeeper = PreferenceKeeper.getInstance();
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        // Messages live under GROUPS, then the room's id, then message.
        DatabaseReference databaseReference = firebaseDatabase.getReference().
                child("GROUPS").
                child(chatRoom.get_id()).
                child("message");

        Chat chat = new Chat();
        chat.setSender_id(preferenceKeeper.getUser().get_id());
        chat.setSender_name(preferenceKeeper.getUser().getName());
        chat.setMsg(preferenceKeeper.getUser().getName() + " has left this chat");

        // The user and owner ids are compared ignoring case. The owner's departure gets its own
        // action value.
        if (preferenceKeeper.getUser().get_id().equalsIgnoreCase(chatRoom.getGroupOwner().get_id()))
            chat.setMsgAction("owner_left_room");
        else
            chat.setMsgAction("left_room");
        // The timestamp comes from the device clock in milliseconds.
        chat.setTimeStamp(System.currentTimeMillis());
        // push adds a new child with a generated key, so each leave appends a message. The write
        // is not awaited.
        databaseReference.push().setValue(chat);
    }
}
