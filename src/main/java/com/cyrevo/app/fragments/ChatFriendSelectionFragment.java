/*
 * Shows the user's friends in a list so they can be picked for a chat; picking either creates a
 * new chat room or adds them to the room passed in the arguments. onActivityCreated reads the
 * arguments and fills chatRoom, the joined-member ids and the Firebase reference. onResume then
 * requests the first page of friends, getFilteredList removes those already joined, and
 * setRecyclerView builds or refreshes the adapter. The adapter's add button drives the network
 * call, and after participants are added a message is pushed to the room's Firebase message list
 * before navigating back.
 */
package com.cyrevo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.cyrevo.app.R;
import com.cyrevo.app.adapters.ChatFriendSelectionAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.model.common.Chat;
import com.cyrevo.app.model.common.Friend;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.ChatRoomListApiResponse;
import com.cyrevo.app.model.response.ChatRoomListObject;
import com.cyrevo.app.model.response.CommonApiResponse;
import com.cyrevo.app.model.response.FriendListResponse;
import com.cyrevo.app.model.response.GroupParticipants;
import com.cyrevo.app.utils.AppConstant;
import com.cyrevo.app.utils.AppUtils;
import com.cyrevo.app.utils.PreferenceKeeper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ChatFriendSelectionFragment extends BaseFragment {

    @Bind(R.id.common_rv)
    RecyclerView memberListView;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.iv_cancel)
    LinearLayout iv_cancel;
    @Bind(R.id.srl_list)
    SwipeRefreshLayout srl_list;
    @Bind(R.id.transparent_header)
    RelativeLayout transparent_header;

    /**
     * Created on the first successful friend response and kept afterwards, so later responses
     * reuse it and only swap its data.
     */
    private ChatFriendSelectionAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Room from the arguments. When it is null, the add button creates a new room instead of
     * adding to one, and no Firebase reference is set up.
     */
    private ChatRoomListObject chatRoom;
    private String title;
    private boolean showGpMember;
    /**
     * Friends picked at the moment the add button was pressed; addParticipantsMsg reads this list
     * to name them in the room message.
     */
    private List<Friend> addedChatMemberList;

    /**
     * Offset of the last requested page; setRecyclerView reads it to choose between appending to
     * the list and resetting it.
     */
    private int startIndex;
    private FirebaseDatabase database;
    private DatabaseReference databaseReference;
    /**
     * Ids of joined participants only; friends whose id is in this list are dropped from the list
     * shown.
     */
    private List<String> groupMemberListString;
    private ArrayList<GroupParticipants> joinedParticipants;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transparent_fragment, container, false);
        ButterKnife.bind(this, view);
        initFragment();
        // In the Android View API, setting even a null click listener marks the header clickable,
        // so taps on it are consumed rather than passed to views beneath.
        transparent_header.setOnClickListener(null);
        activity.hideKeyBoard();
        return view;
    }

    private void initFragment() {
        fab.setVisibility(View.GONE);
        iv_cancel.setVisibility(View.GONE);
        srl_list.setEnabled(false);
        layoutManager = new LinearLayoutManager(activity);
        memberListView.setLayoutManager(layoutManager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key "chat_romm" must match the one callers write; hitApiToCreateChatRoom uses
            // the same key when it opens the chat detail screen.
            chatRoom = (ChatRoomListObject) bundle.getSerializable("chat_romm");
            showGpMember = bundle.getBoolean("show");

            if (chatRoom != null) {
                joinedParticipants = new ArrayList<>();
                for (GroupParticipants groupParticipants : chatRoom.getGroupParticipants()) {
                    // Only participants whose status equals AppConstant.CHAT_JOIN count toward the
                    // title and the exclusion list.
                    if (groupParticipants.getStatus() == AppConstant.CHAT_JOIN) {
                        joinedParticipants.add(groupParticipants);
                    }
                }
                title = AppUtils.getChatMemberListTitle(joinedParticipants);
                groupMemberListString = getGpMemberList(joinedParticipants);
                // The Firebase reference is set up only here, so addParticipantsMsg can push only
                // when a room was passed, which matches the branch in onAddBtnClicked.
                setFireBaseInitialization();
            } else {
                title = activity.getString(R.string.chat);
            }
        } else {
            showGpMember = false;
            title = activity.getString(R.string.chat);
        }
        activity.setHeaderCenterText(title);
    }

    /**
     * Collects each participant's user id in list order; every participant must carry a user.
     */
    private List<String> getGpMemberList(List<GroupParticipants> groupParticipants) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < groupParticipants.size(); i++) {
            list.add(groupParticipants.get(i).getUser().get_id());
        }
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads page 1 on every resume. With startIndex at 0, the adapter list is reset rather
        // than appended.
        getFriendList(1);
    }

    private void getFriendList(int currentPage) {
        // Page numbers start at 1: page 1 gives offset 0 and page 3 gives 2 × LIST_COUNT. The
        // request sends the offset as a string, with LIST_COUNT as the page size.
        startIndex = (currentPage - 1) * AppConstant.LIST_COUNT;
        String userId = PreferenceKeeper.getInstance().getUser().get_id();
        IApiRequest request = ApiClient.getRequest();
        Call<BaseResponse<FriendListResponse>> call =
                request.getRequestSentAndPendingFriendListApi(userId,
                        "",
                        3,
                        String.valueOf(startIndex),
                        String.valueOf(AppConstant.LIST_COUNT));

        // Both callbacks hide the progress bar. On success the filtered friends go to
        // setRecyclerView; on error the server message is shown and the list stays as it was.
        call.enqueue(new ApiCallback<FriendListResponse>(activity) {
            @Override
            public void onSuccess(FriendListResponse friendListResponse) {
                activity.hideProgressBar();
                List<Friend> friendList = getFilteredList(friendListResponse.getFriendList());
                setRecyclerView(friendList);
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                activity.hideProgressBar();
                activity.showToast(msg.getMsg());
            }
        });
    }

    /**
     * Drops friends already joined to the room. Filtering is skipped when there is no room or the
     * room's raw participant list is empty; a response without a friend list gives an empty list.
     */
    private List<Friend> getFilteredList(List<Friend> friendList) {
        List<Friend> list = new ArrayList<>();
        if (friendList == null) {
            return list;
        }
        // The test uses the raw participant list, while groupMemberListString holds only joined
        // members. A room whose participants have not joined still goes through the loop and keeps
        // every friend.
        if (chatRoom != null
                && chatRoom.getGroupParticipants().size() > 0) {
            for (Friend friend : friendList) {
                // Example: with joined ids {a, b} and friends a, c and d, the result is c and d.
                if (!groupMemberListString.contains(friend.get_id())) {
                    list.add(friend);
                }
            }
        } else {
            // Here the response's own list is returned rather than a copy.
            list = friendList;
        }
        return list;
    }

    private void setRecyclerView(List<Friend> friendList) {
        // The listener is attached only when the adapter is first built; later calls keep it and
        // change only the data and the show flag.
        if (adapter == null) {
            adapter = new ChatFriendSelectionAdapter(activity, showGpMember, friendList, new ChatFriendSelectionAdapter.OnFriendselectionListItemClickedListener() {
                @Override
                public void onAddBtnClicked() {
                    // The adapter supplies the selection both as a string for the request and as
                    // Friend objects for the room message.
                    String chatUserList = adapter.getChatFriendListString();
                    addedChatMemberList = adapter.getAddedChatMemberList();
                    Log.d("chatList : ", chatUserList);
                    // With a room, the selection is added to that room; otherwise a new room is
                    // created from it.
                    if (chatRoom != null) {
                        hitApiToAddParticipantInChatRoom(chatUserList);
                    } else {
                        hitApiToCreateChatRoom(chatUserList);
                    }

                }

                @Override
                public void onItemClickedListener(Friend friend) {

                }
            });
        } else {
            // A non-zero offset means a later page, which is appended; offset 0, as on every
            // resume, replaces the list.
            if (startIndex > 0) {
                adapter.updateList(friendList);
            } else {
                adapter.resetList(friendList);
            }
            adapter.setShowChatMember(showGpMember);
        }
        // The adapter is set on every call, including when it already exists.
        memberListView.setAdapter(adapter);
    }

    /**
     * Unlike getGpMemberList, this takes every participant of the room regardless of status;
     * chatRoom must be non-null.
     */
    private List<String> getChatRoomParticipants() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < chatRoom.getGroupParticipants().size(); i++) {
            list.add(chatRoom.getGroupParticipants().get(i).getUser().get_id());
        }
        return list;
    }

    private void hitApiToCreateChatRoom(String listString) {
        IApiRequest request = ApiClient.getRequest();
        Call<BaseResponse<ChatRoomListApiResponse>> call = request.createChatRoom(listString);
        call.enqueue(new ApiCallback<ChatRoomListApiResponse>(activity) {
            @Override
            public void onSuccess(ChatRoomListApiResponse chatRoomListApiResponse) {
                activity.hideProgressBar();
                // The selection screen is closed first, then the first room in the response opens
                // in the chat detail screen; the response must hold at least one room.
                activity.onBackPressed();
                ChatRoomListObject chatRoomListObject = chatRoomListApiResponse.getRoomList().get(0);
                Bundle bundle = new Bundle();
                bundle.putSerializable("chat_romm", chatRoomListObject);
                activity.launchChatActivity(EScreenType.CHAT_DETAIL_SCREEN.ordinal(), bundle);
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                activity.showToast(msg.getMsg());
            }
        });
    }

    private void hitApiToAddParticipantInChatRoom(String listString) {

        IApiRequest request = ApiClient.getRequest();
        Call<BaseResponse<CommonApiResponse>> call = request.addParticipant(chatRoom.getId(), listString);
        call.enqueue(new ApiCallback<CommonApiResponse>(activity) {
            @Override
            public void onSuccess(CommonApiResponse response) {
                // The room message is pushed before leaving, while chatRoom and
                // addedChatMemberList are still in place.
                addParticipantsMsg();
                activity.onBackPressed();
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                activity.showToast(msg.getMsg());
            }
        });
    }

    /**
     * Runs on a click of iv_cancel, which initFragment hides.
     */
    @OnClick(R.id.iv_cancel)
    void backFromScreen() {
        activity.onBackPressed();
    }

    private void setFireBaseInitialization() {
        database = FirebaseDatabase.getInstance();
        // Messages live under GROUPS/<room _id>/message. The Firebase path uses the room's get_id,
        // while the API calls use getId.
        databaseReference = database.getReference().child("GROUPS")
                .child(chatRoom.get_id()).child("message");
    }

    private void addParticipantsMsg() {
        PreferenceKeeper keeper = PreferenceKeeper.getInstance();
        Chat chat = new Chat();
        chat.setSender_id(keeper.getUser().get_id());
        chat.setSender_name(keeper.getUser().getName());

        // Only the room owner's message gets text and the added_user action; anyone else pushes a
        // message with only sender and time. The id match ignores case.
        if (keeper.getUser().get_id().equalsIgnoreCase(chatRoom.getGroupOwner().get_id())) {
            String nameString = AppUtils.getAddedMemberNameString(addedChatMemberList);
            chat.setMsg(activity.getString(R.string.owner_add_users_msg, nameString));
            chat.setMsgAction("added_user");
        }
        chat.setTimeStamp(System.currentTimeMillis());
        // push creates a new child under a unique, time-ordered key, so each call appends a
        // message rather than overwriting one.
        databaseReference.push().setValue(chat);
    }
}
