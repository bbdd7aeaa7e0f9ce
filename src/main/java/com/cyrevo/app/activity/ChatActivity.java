/*
 * Builds the chat host from its launch extras, after which the hosted room screen is expected to
 * register its room through setChatRoom. The member list, the more menu's actions and the owner
 * check all read that one shared room. Menu choices either lay the friend picker over the
 * container or, after a confirm, run the leave call. A successful leave writes a notice into the
 * room's Firebase message list and then closes the screen.
 */
package com.cyrevo.app.activity;

import android.os.Bundle;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;

import com.cyrevo.app.R;
import com.cyrevo.app.adapters.PopUpAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.fragments.BaseFragment;
import com.cyrevo.app.fragments.FragmentFactory;
import com.cyrevo.app.listener.IChatHeaderClickLestener;
import com.cyrevo.app.listener.IDialogListener;
import com.cyrevo.app.listener.IOptionMenuListener;
import com.cyrevo.app.model.apimodel.output.User;
import com.cyrevo.app.model.common.Chat;
import com.cyrevo.app.model.response.ChatRoomListObject;
import com.cyrevo.app.model.response.CommonApiResponse;
import com.cyrevo.app.model.response.Error;
import com.cyrevo.app.utils.DialogUtils;
import com.cyrevo.app.utils.PreferenceKeeper;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Arrays;

/**
 * Chat screens: hosts the screen of the "fragmentVal" extra (the friend picker that creates a room,
 * or a room's messages) with the extras as its arguments. A room's header title opens its member
 * list, and its "more" icon offers adding people and leaving the room.
 */
public class ChatActivity extends CijsiBaseActivity {

    /**
     * Null until setChatRoom runs. displayChatMemberList returns early while it is null; the menu
     * actions and isOwner read it directly, so a room screen sets it before the more icon is
     * offered.
     */
    private ChatRoomListObject chatRoom;
    /**
     * Created by the first displayPopupWindow call and kept, so later calls only toggle it.
     */
    private ListPopupWindow moreMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        setBackHeader(getString(R.string.chat));
        // Only on a fresh start: after recreation the fragment manager restores the hosted
        // fragment itself, and replacing it would swap in a new instance.
        if (savedInstanceState == null) {
            // Missing extras fall back to an empty bundle, where getInt gives 0, so the host shows
            // EScreenType's first constant.
            Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
            // An ordinal outside values() throws ArrayIndexOutOfBoundsException here.
            EScreenType screen = EScreenType.values()[extras.getInt(FRAGMENT_VAL)];
            // The whole extras bundle, FRAGMENT_VAL included, becomes the fragment's arguments.
            // The fragment is not put on the back stack, so Back leaves the activity unless the
            // fragment consumes it.
            replaceFragment(R.id.container_chat, FragmentFactory.getInstance().getFragment(screen), false, extras);
        }
    }

    /**
     * The room shown, which the member list and the more menu act on.
     */
    public void setChatRoom(ChatRoomListObject chatRoom) {
        this.chatRoom = chatRoom;
    }

    /**
     * Header of a room: left icon, title and right icon (null hides it); the title is tappable too.
     */
    public void setChatHeader(String title, int leftIconRes, Integer rightIconRes, final IChatHeaderClickLestener listener) {
        // leftIconRes is boxed on the way in and so is never null, which means the left icon is
        // always shown. Only the right icon can be hidden.
        setHeader(title, leftIconRes, rightIconRes, new IOptionMenuListener() {
            @Override
            public void onRightMenuClicked() {
                listener.onRightImageClickedListener();
            }

            @Override
            public void onLeftMenuClicked() {
                listener.onLeftImageClickedListener();
            }
        });
        // setHeader wires only the icons, so the title gets its own click here. This expects the
        // header title view to be in activity_chat's layout.
        findViewById(R.id.tv_header_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCenterTextClickedListener();
            }
        });
    }

    /**
     * The room's "more" menu: add people, leave the room.
     */
    public void displayPopupWindow() {
        if (moreMenu == null) {
            moreMenu = new ListPopupWindow(this);
            moreMenu.setAnchorView(findViewById(R.id.iv_header_right));
            // Half the screen width in pixels, e.g. 540 px on a 1080 px wide display.
            moreMenu.setWidth(getResources().getDisplayMetrics().widthPixels / 2);
            moreMenu.setAdapter(new PopUpAdapter(this, Arrays.asList(getResources().getStringArray(R.array.a2_chat_more_items))));
            moreMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    moreMenu.dismiss();
                    // Position 0 is the first entry of a2_chat_more_items. Every other position is
                    // treated as leave, which runs only after the yes button of the confirm.
                    if (position == 0) {
                        addPeople();
                    } else {
                        DialogUtils.showDialogDoubleButton(ChatActivity.this, getString(R.string.a2_leave_chat_confirm),
                                getString(R.string.yes), getString(R.string.no), new IDialogListener() {
                                    @Override
                                    public void onClick() {
                                        leaveChatRoom();
                                    }
                                });
                    }
                }
            });
        }
        // Repeated taps on the more icon toggle the same popup open and closed.
        if (moreMenu.isShowing()) {
            moreMenu.dismiss();
        } else {
            moreMenu.show();
        }
    }

    /**
     * Lays the room's participants over the chat. Its owner may pick members of a group room to
     * remove.
     */
    public void displayChatMemberList() {
        if (chatRoom == null) {
            return;
        }
        BaseFragment memberList = FragmentFactory.getInstance().getFragment(EScreenType.CHAT_MEMBER_SCREEN);
        // The factory hands back a shared instance, so a second tap while the member list is on
        // screen does nothing.
        if (memberList.isAdded()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("chat_romm", chatRoom);
        // "show" enables member removal only for the owner and only when the participant count is
        // not exactly two. For example, a 2-person room gives false even for its owner, while a
        // 3-person room gives true.
        bundle.putBoolean("show", isOwner() && chatRoom.getGroupParticipants().size() != 2);
        setFragmentArguments(memberList, bundle);
        addFragment(R.id.container_chat, memberList);
    }

    /**
     * The friend picker over the chat, in its add-to-this-room mode.
     */
    private void addPeople() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("chat_romm", chatRoom);
        bundle.putBoolean("show", true);
        BaseFragment picker = FragmentFactory.getInstance().getFragment(EScreenType.CHAT_ROOM_CREATE_SCREEN);
        // The reused picker's bundle is rewritten in place, so room data from an earlier opening
        // does not linger.
        setFragmentArguments(picker, bundle);
        addFragment(R.id.container_chat, picker);
    }

    private boolean isOwner() {
        User user = PreferenceKeeper.getInstance().getUser();
        // True only when the room has an owner whose id matches the saved user's id, ignoring
        // case. A room with no owner is never owned.
        return chatRoom.getGroupOwner() != null && user.get_id().equalsIgnoreCase(chatRoom.getGroupOwner().get_id());
    }

    /**
     * Leaves the room, tells its members through a "left" message, and closes the chat.
     */
    private void leaveChatRoom() {
        showProgressBar();
        ApiClient.getRequest().leaveChatRoomApi(chatRoom.getId()).enqueue(new ApiCallback<CommonApiResponse>(this) {
            @Override
            public void onSuccess(CommonApiResponse response) {
                hideProgressBar();
                User user = PreferenceKeeper.getInstance().getUser();
                Chat chat = new Chat();
                chat.setSender_id(user.get_id());
                chat.setSender_name(user.getName());
                chat.setMsg(getString(R.string.a2_left_chat_msg, user.getName()));
                // Owner and member departures carry different actions, so readers of the message
                // can tell them apart.
                chat.setMsgAction(isOwner() ? "owner_left_room" : "left_room");
                chat.setTimeStamp(System.currentTimeMillis());
                // push() gives the notice a fresh time-ordered key, so it lands after the room's
                // existing messages.
                FirebaseDatabase.getInstance().getReference().child("GROUPS").child(chatRoom.get_id())
                        .child("message").push().setValue(chat);
                // The screen closes as soon as the write is started; it does not wait for the
                // write to complete.
                finish();
            }

            @Override
            public void onError(Error error) {
                // On failure the screen stays open and the user remains in the room.
                hideProgressBar();
                showToast(error.getMsg());
            }
        });
    }
}
