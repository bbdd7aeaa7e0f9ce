/*
 * Lists the members of a chat room other than the current user and lets the user remove the ones
 * picked in the adapter. onCreateView reads the room and the show flag from the arguments, builds
 * a fresh adapter and sets up the room's Firebase message reference. The adapter calls back into
 * this fragment on item clicks and on the delete button. A successful removal shows the server
 * message, navigates back and pushes a room message naming the removed members.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.cyrevo.app.R;
import com.cyrevo.app.adapters.ChatMemberListAdater;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.model.apimodel.output.User;
import com.cyrevo.app.model.common.Chat;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.ChatRoomListObject;
import com.cyrevo.app.model.response.CommonApiResponse;
import com.cyrevo.app.model.response.GroupParticipants;
import com.cyrevo.app.utils.AppUtils;
import com.cyrevo.app.utils.PreferenceKeeper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ChatMemberListFragment extends BaseFragment
        implements ChatMemberListAdater.OnChatMemberListItemClickedListener{

    @Bind(R.id.common_rv)
    RecyclerView member_rv;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.iv_cancel)
    LinearLayout iv_cancel;
    @Bind(R.id.srl_list)
    SwipeRefreshLayout srl_list;
    @Bind(R.id.transparent_header)
    RelativeLayout transparent_header;


    private ChatMemberListAdater adapter;
    private ChatRoomListObject chatRoom;
    /**
     * Comes from the "show" argument and is passed to the adapter as its delete flag.
     */
    private boolean deleteMember;

    private FirebaseDatabase database;
    private DatabaseReference databaseReference;

    private String TAG = ChatMemberListFragment.class.getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transparent_fragment, container, false);
        ButterKnife.bind(this, view);

        // The factory reuses this fragment: each view starts a new adapter, of its own room and screen
        adapter = null;
        Bundle bundle = getArguments();
        if(bundle != null){
            // The arguments must carry a room under "chat_romm"; a null room fails at
            // getGroupParticipants.
            chatRoom = (ChatRoomListObject) bundle.getSerializable("chat_romm");
            deleteMember = bundle.getBoolean("show");

            // Because adapter was just cleared, this call always builds a new adapter with this
            // fragment as its listener.
            setRecyclerView(getDeleteMemberList(chatRoom.getGroupParticipants()) ,deleteMember);
        }

        fab.setVisibility(View.GONE);
        iv_cancel.setVisibility(View.GONE);

        member_rv.setLayoutManager(new LinearLayoutManager(activity));
        member_rv.setHasFixedSize(true);

        // Consume touches on the header so they don't reach views underneath
        transparent_header.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Reads chatRoom, so a room must have been set by these or earlier arguments; without one,
        // this call fails.
        setFireBaseInitialization();
        return view;
    }

    /**
     * Keeps every participant whose user id differs, ignoring case, from the logged-in user's.
     * Status is not checked, unlike in the friend selection screen.
     */
    private List<GroupParticipants> getDeleteMemberList(List<GroupParticipants> groupParticipants) {
        List<GroupParticipants> list = new ArrayList<>();
        PreferenceKeeper keeper = PreferenceKeeper.getInstance();
        User user = keeper.getUser();
        for(GroupParticipants member : groupParticipants ){
            if(!user.get_id().equalsIgnoreCase(member.getUser().get_id())){
                list.add(member);
            }
        }
        return list;
    }

    private void setRecyclerView(List<GroupParticipants> groupList, boolean deleteMember) {
        if(adapter == null){
            adapter = new ChatMemberListAdater(activity,deleteMember,groupList, this);
        }else{
            // Reached only when an adapter already exists; the list and the delete flag are
            // swapped in place.
            adapter.updateList(groupList);
            adapter.setDeleteMember(deleteMember);
        }

        member_rv.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG,"onResume : ");
    }

    @Override
    public void onItemClickedListener(GroupParticipants member) {
        // Only a null member closes the screen; clicks on real members are ignored here.
        if(member==null){
            activity.onBackPressed();
        }
    }

    @Override
    public void onDeleteBtnClickedListener() {
        String chatUserList = adapter.getDeleteChatFriendListString();
        Log.d("chatList : ",chatUserList);
        // The progress bar shown here is hidden on both success and error.
        activity.showProgressBar();
        IApiRequest request = ApiClient.getRequest();
        Call<BaseResponse<CommonApiResponse>> call =  request.removeParticipantsApi(chatRoom.getId(),chatUserList);
        call.enqueue(new ApiCallback<CommonApiResponse>(activity) {
            @Override
            public void onSuccess(CommonApiResponse commonApiResponse) {
                activity.hideProgressBar();
                activity.showToast(commonApiResponse.getMessage());
                // deleteParticipantsMsg runs after navigating back and still reads adapter and
                // chatRoom, which stay set on this instance.
                activity.onBackPressed();
                deleteParticipantsMsg();
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                activity.hideProgressBar();
                activity.showToast(msg.getMsg());
            }
        });
    }

    private void setFireBaseInitialization() {
        database = FirebaseDatabase.getInstance();
        databaseReference = database.getReference().child("GROUPS")
                .child(chatRoom.get_id()).child("message");
    }

    private void deleteParticipantsMsg() {
        PreferenceKeeper keeper = PreferenceKeeper.getInstance();
        Chat chat = new Chat();
        chat.setSender_id(keeper.getUser().get_id());
        chat.setSender_name(keeper.getUser().getName());

        // Only the owner's message gets text and the removed_user action. For example, the owner
        // removing two members yields the adapter's name string followed by "removed by <owner
        // name>".
        if(keeper.getUser().get_id().equalsIgnoreCase(chatRoom.getGroupOwner().get_id())){
            String nameString = AppUtils.getDeletedMemberListString(adapter.getDeletedMemberList());
            chat.setMsg(nameString+"removed by "+chatRoom.getGroupOwner().getName());
            chat.setMsgAction("removed_user");
        }
        chat.setTimeStamp(System.currentTimeMillis());
        // The message is appended under a new unique key at GROUPS/<room _id>/message.
        databaseReference.push().setValue(chat);
    }

}
