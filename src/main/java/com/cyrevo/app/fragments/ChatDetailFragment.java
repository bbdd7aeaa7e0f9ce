/*
 * Shows one chat room's messages and sends new ones through a Firebase Realtime Database node
 * under GROUPS, the room id and message. On each resume, initChatSetting gets the room either from
 * the fragment arguments or, when opened from a notification, from the room-list API. setData then
 * subscribes to the room on the server, stores it, attaches two Firebase listeners and sets up the
 * ChatActivity header. The value listener rebuilds the list from every message, while the child
 * listener appends only the message this screen just pushed. onPause detaches both listeners, and
 * onDestroyView sends the unsubscribe call for the stored room.
 */
package com.cyrevo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.cyrevo.app.R;
import com.cyrevo.app.activity.ChatActivity;
import com.cyrevo.app.adapters.ChatDetailAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.listener.IChatHeaderClickLestener;
import com.cyrevo.app.model.apimodel.output.User;
import com.cyrevo.app.model.common.Chat;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.ChatBlockNotifSenderUser;
import com.cyrevo.app.model.response.ChatRoomListApiResponse;
import com.cyrevo.app.model.response.ChatRoomListObject;
import com.cyrevo.app.model.response.CommonApiResponse;
import com.cyrevo.app.model.response.GroupParticipants;
import com.cyrevo.app.utils.AppConstant;
import com.cyrevo.app.utils.AppUtils;
import com.cyrevo.app.utils.PreferenceKeeper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ChatDetailFragment extends BaseFragment {


    @Bind(R.id.srl_list)
    SwipeRefreshLayout srl_list;
    @Bind(R.id.common_rv)
    RecyclerView chatRv;
    @Bind(R.id.edt_msg)
    EditText edt_msg;
    private String TAG = ChatDetailFragment.class.getSimpleName();
    /**
     * Set in setData: 0 when the room has exactly two participants, 1 otherwise. The adapter
     * receives it only when it is first constructed.
     */
    private int chatType;
    private List<Chat> chatList;
    private FirebaseDatabase database;
    private DatabaseReference databaseReference;
    private String roomId;
    private PreferenceKeeper keeper;
    private ChatDetailAdapter adapter;
    private boolean isMessageSent;
    private boolean isDataFirstTime;
    private ChatRoomListObject chatRoom;
    private String title;
    /**
     * Drawable id for the header's right icon, or null for none. Only rooms with more than two
     * participants and status 1 get the more_white menu icon.
     */
    private Integer rightImageIcon;
    /** Added by setFireBaseInitialization at each resume and removed at each pause. */
    private ValueEventListener messagesListener;
    /**
     * Stored with messagesListener so that onPause can remove both listeners by instance.
     */
    private ChildEventListener newMessageListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for sendMsg, which reads the current user's id and name from it for each outgoing
        // message.
        keeper = PreferenceKeeper.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_detail_layout, container, false);
        // Fills srl_list, chatRv and edt_msg and wires the send icon. It must run before
        // initFragment, which dereferences those fields.
        ButterKnife.bind(this, view);
        initFragment();
        return view;
    }

    /**
     * Runs from onResume, so every resume repeats the room load, sends another subscribe call and
     * adds the pair of Firebase listeners that onPause removed.
     */
    private void initChatSetting() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getBoolean yields false when the key is absent, so arguments without it take
            // the serialized-room branch.
            boolean fromNotification = bundle.getBoolean("notification");
            if (fromNotification) {
                activity.showProgressBar();
                // This local shadows the roomId field, which is assigned only in setData once a
                // room object exists.
                String roomId = bundle.getString("chatId");
                // Only the first entry of the first page (offset 0, size LIST_COUNT) is used; an
                // empty room list loads nothing.
                Call<BaseResponse<ChatRoomListApiResponse>> chatRoomList = ApiClient.getRequest().getChatRoomList(roomId, 0, AppConstant.LIST_COUNT);
                chatRoomList.enqueue(new ApiCallback<ChatRoomListApiResponse>(activity) {
                    @Override
                    public void onSuccess(ChatRoomListApiResponse chatRoomListApiResponse) {
                        activity.hideProgressBar();
                        List<ChatRoomListObject> roomList = chatRoomListApiResponse.getRoomList();
                        // A null room makes setData do nothing, so no subscription, listeners or
                        // header are set up.
                        setData(roomList != null && !roomList.isEmpty() ? roomList.get(0) : null);
                    }

                    @Override
                    public void onError(com.cyrevo.app.model.response.Error msg) {
                        activity.hideProgressBar();
                        activity.showToast(msg.getMsg());
                    }
                });
            } else {
                // A missing or null "chat_romm" entry likewise leaves the screen without a room.
                setData((ChatRoomListObject) bundle.getSerializable("chat_romm"));
            }
        }

    }

    private void setData(ChatRoomListObject chatRoomListObject) {
        if (chatRoomListObject != null) {
            // The subscribe request goes out before the fields are assigned, and its result is
            // ignored either way.
            makeSubscribeCall(chatRoomListObject);
            chatRoom = chatRoomListObject;
            roomId = chatRoom.getId();
            ((ChatActivity) activity).setChatRoom(chatRoom);
            // Must follow the roomId assignment, since the Firebase path is built from it.
            setFireBaseInitialization();
            setFragHeader();
            // Counts all participants regardless of their status, unlike setFragHeader. Example: 2
            // participants give type 0 and no icon. 4 participants in a room with status 1 give
            // type 1 and the menu icon; with any other status they give no icon.
            if (chatRoom.getGroupParticipants().size() == 2) {
                chatType = 0;
                rightImageIcon = null;
            } else {
                chatType = 1;
                if (chatRoom.getStatus() == 1) {
                    rightImageIcon = R.drawable.more_white;
                } else {
                    rightImageIcon = null;
                }
            }
            ((ChatActivity) activity).setChatRoom(chatRoom);
            ((ChatActivity) activity).setChatHeader(title, R.drawable.back,
                    rightImageIcon, new IChatHeaderClickLestener() {
                        @Override
                        public void onLeftImageClickedListener() {
                            activity.onBackPressed();
                        }

                        @Override
                        public void onRightImageClickedListener() {
                            ((ChatActivity) activity).displayPopupWindow();
                        }

                        @Override
                        public void onCenterTextClickedListener() {
                            ((ChatActivity) activity).displayChatMemberList();
                        }
                    });
        }
    }

    private void makeSubscribeCall(ChatRoomListObject chatRoomListObject) {
        IApiRequest request = ApiClient.getRequest();
        // true marks a subscribe; makeUnsubscribeCall sends the same request with false for the
        // stored room.
        Call<BaseResponse<CommonApiResponse>> call = request.subscribeUnsubscribeChat(chatRoomListObject.getId(), true);
        call.enqueue(new ApiCallback<CommonApiResponse>(activity) {
            // Both callbacks are empty, so neither success nor failure reaches the user.
            @Override
            public void onSuccess(CommonApiResponse commonApiResponse) {

            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {

            }
        });
    }

    private void initFragment() {
        srl_list.setEnabled(false);
        chatRv.setLayoutManager(new LinearLayoutManager(activity));
    }

    /**
     * The value listener rebuilds the whole list on every change. The child listener adds a single
     * message only while isMessageSent is set by sendMsg, and then clears the flag.
     */
    private void setFireBaseInitialization() {
        database = FirebaseDatabase.getInstance();
        // Example: room id r1 resolves to GROUPS/r1/message, the node that both listeners watch
        // and that sendMsg pushes to.
        databaseReference = database.getReference().child("GROUPS").child(roomId).child("message");
        // addValueEventListener returns the listener it was given, and that instance is kept for
        // removal in onPause.
        messagesListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.i(TAG, "addValueEventListener");
                List<Chat> messages = new ArrayList<>();
                for (DataSnapshot dsp : dataSnapshot.getChildren()) {
                    // Each child becomes one Chat, in the order the snapshot lists them.
                    messages.add(dsp.getValue(Chat.class));
                }
                Log.d(TAG, "onDataChange: " + messages.toArray());
                // Replaces the whole list on every change, including the initial load right after
                // attaching.
                setChatAdapter(messages);
                isDataFirstTime = true;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        newMessageListener = databaseReference.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // When the listener is attached, Firebase reports every existing child as added.
                // With the flag still false those children are skipped, since the value listener
                // already loads them.
                if (isMessageSent) {
                    Log.i(TAG, "addChildEventListener");
                    addNewMessage(dataSnapshot);
                    isMessageSent = false;
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    @Override
    public void onPause() {
        // The next onResume adds them again.
        if (databaseReference != null) {
            // databaseReference stays null until setData loads a room, for example while the
            // notification request is still pending.
            databaseReference.removeEventListener(messagesListener);
            databaseReference.removeEventListener(newMessageListener);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing is tied to the view's destruction, while every resume subscribes again
        // through setData.
        makeUnsubscribeCall();
        super.onDestroyView();
    }

    private void makeUnsubscribeCall() {
        // With no room loaded no subscription was sent, so there is nothing to undo.
        if (chatRoom != null) {
            IApiRequest request = ApiClient.getRequest();
            Call<BaseResponse<CommonApiResponse>> call = request.subscribeUnsubscribeChat(chatRoom.getId(), false);
            call.enqueue(new ApiCallback<CommonApiResponse>(activity) {
                @Override
                public void onSuccess(CommonApiResponse commonApiResponse) {

                }

                @Override
                public void onError(com.cyrevo.app.model.response.Error msg) {

                }
            });
        }
    }

    private void setChatAdapter(List<Chat> chatList) {
        if (adapter == null) {
            adapter = new ChatDetailAdapter(activity, chatList, chatType);
            chatRv.setAdapter(adapter);
        } else {
            adapter.updateList(chatList);
        }
        // Scrolls toward the end after each rebuild so that the newest message comes into view.
        chatRv.smoothScrollToPosition(adapter.getItemCount());
    }

    @OnClick(R.id.iv_send_msg)
    void sendMsg() {
        // Whitespace-only input is rejected, but the text is sent untrimmed: "  hi " is stored
        // with its spaces.
        if (!TextUtils.isEmpty(edt_msg.getText().toString().trim())) {
            // Set before the push so that the child listener's onChildAdded for this new entry
            // passes its gate.
            isMessageSent = true;
            Chat chat = new Chat();
            chat.setSender_id(keeper.getUser().get_id());
            chat.setSender_name(keeper.getUser().getName());
            chat.setMsg(edt_msg.getText().toString());
            chat.setMsgAction("text_msg");
            chat.setTimeStamp(System.currentTimeMillis());
            // push creates a new uniquely keyed child under the room's message node, and setValue
            // writes the chat there.
            databaseReference.push().setValue(chat);
            edt_msg.setText("");
            activity.hideKeyBoard();
        } else {
            activity.showToast("Chat field can't be empty.");
        }
    }

    private void addNewMessage(DataSnapshot dataSnapshot) {
        Chat chat = dataSnapshot.getValue(Chat.class);
        // Before the first value event the adapter is still null, so the message is not appended
        // here.
        if (chat != null && adapter != null) {
            adapter.updateList(chat);
            chatRv.smoothScrollToPosition(adapter.getItemCount());
        }
    }

    public void setFragHeader() {
        if (chatRoom != null) {
            //let's filter joined members
            ArrayList<GroupParticipants> joinedParticipants = new ArrayList<>();
            for (GroupParticipants groupParticipant : chatRoom.getGroupParticipants()) {
                if (groupParticipant.getStatus() == AppConstant.CHAT_JOIN) {
                    joinedParticipants.add(groupParticipant);
                }
            }
            //let's keep some filtration for 1to1 chat
            if (joinedParticipants.size() == 2 || joinedParticipants.size() == 1) {
                // With one or two joined members, the title comes from each member whose id
                // differs from the current user's, compared case-insensitively. Example: joined
                // members "me" and B in a private room give B's name, and in a non-private room
                // they give the member-list title. If the only joined member is the current user,
                // title keeps its previous value.
                for (int i = 0; i < joinedParticipants.size(); i++) {
                    PreferenceKeeper keeper = PreferenceKeeper.getInstance();
                    User user = keeper.getUser();
                    if (!joinedParticipants.get(i).getUser().get_id().equalsIgnoreCase(user.get_id())) {
                        ChatBlockNotifSenderUser chatUser = joinedParticipants.get(i).getUser();
                        if (chatRoom.isPrivate()) {
                            title = chatUser.getName();
                        } else {
                            title = AppUtils.getChatMemberListTitle(joinedParticipants);
                        }
                    }
                }
            } else {
                // Three or more joined members, or none, use the combined member-list title.
                title = AppUtils.getChatMemberListTitle(joinedParticipants);
            }
        } else {
            // Without a room the title falls back to the generic chat string.
            title = getString(R.string.chat);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the load runs here, each return to the screen rebuilds the room, the
        // subscription and the listeners.
        initChatSetting();
    }
}
