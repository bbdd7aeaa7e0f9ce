/*
 * Drives the chat screens of HomeActivity and ChatActivity: the inbox of rooms with its unread
 * mark, paging and deleting, sending and receiving messages, starting a chat with friends, and
 * adding, removing and leaving members. Users, friendships and rooms are made with ApiClient
 * requests, and actAs changes which user the following requests act for. Messages are read or
 * written directly in FirebaseDatabase under GROUPS, then the room's id, then message. Each
 * activity started goes into started; tearDown destroys whatever is left, newest first, and close
 * takes one out early. The tests wait with idleUntil on adapter counts and view states.
 */
package com.cyrevo.app;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.activity.ChatActivity;
import com.cyrevo.app.activity.HomeActivity;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.model.apimodel.output.User;
import com.cyrevo.app.model.common.Chat;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.ChatRoomListObject;
import com.cyrevo.app.model.response.CommonApiResponse;
import com.cyrevo.app.model.response.Notification;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static com.cyrevo.app.Support.actAs;
import static com.cyrevo.app.Support.click;
import static com.cyrevo.app.Support.confirm;
import static com.cyrevo.app.Support.idleUntil;
import static com.cyrevo.app.Support.nextStarted;
import static com.cyrevo.app.Support.signIn;
import static com.cyrevo.app.Support.toast;
import static com.cyrevo.app.Support.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat jobs, driven through the screens against the stand-in server and the Firebase stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** The activities a test started, destroyed after it: the app's factory reuses its fragments. */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Support.reset();
    }

    @After
    public void tearDown() {
        // Walks backwards because close removes entries from the list as it goes. This also
        // destroys later screens before the ones started under them.
        for (int i = started.size() - 1; i >= 0; i--) {
            close(started.get(i));
        }
    }

    private void close(ActivityController<?> controller) {
        // The remove check makes close harmless to repeat, so a controller closed during a test is
        // not paused and destroyed a second time in tearDown.
        if (started.remove(controller)) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Each user joins a group right after signing in, so that user's Home screen opens. The user
     * made last stays the one the requests act for until the next signIn or actAs.
     */
    private static User user(String name) throws IOException {
        User user = signIn(name);
        Support.joinNewGroup();
        return user;
    }

    /** Makes the two users friends through the app's requests: a sends, b accepts. */
    private static void friends(User a, User b) throws IOException {
        actAs(a);
        // Both replies must report success, so a refused friend request fails the test at the step
        // that caused it.
        assertTrue(ApiClient.getRequest().sendFriendRequestApi(b.get_id()).execute().body().isStatus());
        actAs(b);
        assertTrue(ApiClient.getRequest().friendRequestResponseApi(a.get_id(), 3).execute().body().isStatus());
    }

    /** Creates a room of the signed-in user with these users through the app's request. */
    private static ChatRoomListObject room(User... with) throws IOException {
        List<String> ids = new ArrayList<>();
        for (User user : with) {
            ids.add(user.get_id());
        }
        // The reply's room list holds the room first.
        // newChatWithTickedFriendsOpensTheRoomAndReusesAOneToOneRoom shows that a second request
        // for the same pair returns the existing room's id.
        return ApiClient.getRequest().createChatRoom(com.cyrevo.app.utils.AppUtils.getListStringArray(ids))
                .execute().body().getData().getRoomList().get(0);
    }

    private static List<ChatRoomListObject> inbox() throws IOException {
        // First page of at most 10 rooms, with an empty search text. The tests read index 0 as the
        // newest room.
        return ApiClient.getRequest().getChatRoomList("", 0, 10).execute().body().getData().getRoomList();
    }

    /** Whether the newest room of the signed-in user is unread, asked through the app's request. */
    private static boolean firstRoomUnread() {
        // The checked IOException is wrapped because idleUntil's condition lambda cannot throw it.
        try {
            return inbox().get(0).isUnread();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private ActivityController<HomeActivity> inboxScreen() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        started.add(home);
        // Home opens on another tab; the chat footer click puts the inbox in container_home, where
        // list finds it.
        click(home.get(), R.id.tv_footer_chat);
        return home;
    }

    private ActivityController<ChatActivity> chat(Intent intent) throws InterruptedException {
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        started.add(controller);
        idleUntil(() -> true);
        return controller;
    }

    private ActivityController<ChatActivity> openRoom(ChatRoomListObject room) throws InterruptedException {
        // The ordinal of CHAT_DETAIL_SCREEN selects the room screen, and the room goes under the
        // key "chat_romm", the same key the inbox's row click uses, as the first test checks.
        Intent intent = new Intent().putExtra(BaseActivity.FRAGMENT_VAL, EScreenType.CHAT_DETAIL_SCREEN.ordinal())
                .putExtra("chat_romm", room);
        return chat(intent);
    }

    /** The list of the screen on top of the activity's container. */
    private static RecyclerView list(android.support.v4.app.FragmentActivity activity, int container) {
        // Reads the fragment on top of the container, so once a screen such as the member list or
        // the friend picker is pushed, the same call returns that screen's list.
        Fragment top = activity.getSupportFragmentManager().findFragmentById(container);
        return (RecyclerView) top.getView().findViewById(R.id.common_rv);
    }

    private static View row(RecyclerView list, int position) throws InterruptedException {
        // A row has a view holder only after it has been laid out, so this waits for it instead of
        // returning null.
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The name shown on a row of the inbox, or null while the row is not laid out. */
    private static String name(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : text(holder.itemView, R.id.tv_user_name);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int count(RecyclerView list) {
        // An inbox with no adapter yet counts as 0 rows, so the first wait on a count does not
        // throw.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The messages stored in the Firebase stand-in for the room. */
    private static List<Chat> messages(ChatRoomListObject room) throws InterruptedException {
        List<Chat> messages = new ArrayList<>();
        boolean[] read = {false};
        FirebaseDatabase.getInstance().getReference().child("GROUPS").child(room.get_id()).child("message")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // The listener fires with the room's current contents and may fire again
                        // on later changes; read keeps those later calls from adding to the list.
                        // It is set even for an empty room, so the wait below ends either way.
                        if (!read[0]) {
                            for (DataSnapshot child : snapshot.getChildren()) {
                                messages.add(child.getValue(Chat.class));
                            }
                        }
                        read[0] = true;
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        idleUntil(() -> read[0]);
        return messages;
    }

    private static String headerTitle(ChatActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_header_center)).getText().toString();
    }

    @Test
    public void inboxListsMyRoomsNewestFirstWithTheUnreadMarkAndOpensOne() throws Exception {
        User bob = user("Bob");
        User cy = user("Cy");
        user("Ann");
        ChatRoomListObject pair = room(bob);
        ChatRoomListObject group = room(bob, cy);
        actAs(bob);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        started.add(controller);
        // Home marks its chat tab while a room is unread
        idleUntil(() -> controller.get().findViewById(R.id.tv_footer_chat).getBackground() != null);
        click(controller.get(), R.id.tv_footer_chat);
        HomeActivity home = controller.get();
        RecyclerView rooms = list(home, R.id.container_home);
        idleUntil(() -> count(rooms) == 2);
        View first = row(rooms, 0);
        // Names list the members other than the viewer, so for Bob the group room reads "Ann, Cy"
        // and the pair room "Ann". The newer group room comes first and carries the unread mark.
        assertEquals("Ann, Cy", text(first, R.id.tv_user_name));
        assertEquals("Ann", text(row(rooms, 1), R.id.tv_user_name));
        assertTrue(marked(first, R.id.tv_user_name));

        first.performClick();
        Intent opened = nextStarted(home);
        assertEquals(group.get_id(), ((ChatRoomListObject) opened.getSerializableExtra("chat_romm")).get_id());
        // Home is paused while the room covers it, as it would be on a device.
        controller.pause();
        ChatActivity chat = chat(opened).get();
        assertEquals("Ann, Cy", headerTitle(chat));
        // opening the room subscribed to it, which marked it read: back in the inbox the mark is gone
        idleUntil(() -> !firstRoomUnread());
        // The old adapter is kept so the wait can tell that resuming Home reloaded the inbox: the
        // reload sets a fresh adapter.
        RecyclerView.Adapter<?> before = rooms.getAdapter();
        controller.resume();
        idleUntil(() -> rooms.getAdapter() != before);
        assertFalse(marked(row(rooms, 0), R.id.tv_user_name));
        // Only the opened group room lost its mark; the pair room, not opened yet, is still
        // unread.
        assertTrue(marked(row(rooms, 1), R.id.tv_user_name));

        // from a notification the room is fetched by its id
        Intent fromNotification = new Intent().putExtra(BaseActivity.FRAGMENT_VAL, EScreenType.CHAT_DETAIL_SCREEN.ordinal())
                .putExtra("notification", true).putExtra("chatId", pair.get_id());
        ChatActivity notified = chat(fromNotification).get();
        idleUntil(() -> "Ann".equals(headerTitle(notified)));
    }

    private static boolean marked(View row, int id) {
        // Index 2 of getCompoundDrawables is the right-hand drawable (the order is left, top,
        // right, bottom). The unread mark is drawn there on the name.
        return ((TextView) row.findViewById(id)).getCompoundDrawables()[2] != null;
    }

    @Test
    public void inboxPagesRefreshesAndDeletesARoomForMeAlone() throws Exception {
        User bob = user("Bob");
        User cy = user("Cy");
        user("Ann");
        // Ten rooms make a full first page of 10, which is what makes scrolling to the end ask for
        // the next page.
        for (int i = 0; i < 10; i++) {
            room(bob, cy);
        }
        ActivityController<HomeActivity> controller = inboxScreen();
        HomeActivity home = controller.get();
        RecyclerView rooms = list(home, R.id.container_home);
        idleUntil(() -> count(rooms) == 10);
        // a full page asks for the next one, which is empty: the list stays
        rooms.scrollToPosition(9);
        Thread.sleep(300);
        idleUntil(() -> true);
        assertEquals(10, count(rooms));
        assertEquals(View.VISIBLE, rooms.getVisibility());

        ChatRoomListObject newest = room(bob);
        // Pausing and resuming reloads the first page, so the newest room, with Bob alone, moves
        // to row 0 and one room spills onto the second page.
        controller.pause().resume();
        idleUntil(() -> "Bob".equals(name(rooms, 0)));
        rooms.scrollToPosition(9);
        // Scrolling to row 9 again fetches the second page, which now holds that one room, giving
        // 11. The layout check waits for the list to settle before positions are read.
        idleUntil(() -> count(rooms) == 11 && !rooms.isLayoutRequested());
        // the further page is added below the rows the list was scrolled to
        assertTrue(((LinearLayoutManager) rooms.getLayoutManager()).findFirstVisibleItemPosition() > 0);

        rooms.scrollToPosition(0);
        // Deleting as Ann, the owner, removes the room from her inbox only. An owner_left_room
        // message is written to the room's messages, and Bob still has the room first in his
        // inbox.
        row(rooms, 0).findViewById(R.id.tv_delete).performClick();
        confirm();
        idleUntil(() -> count(rooms) == 10 && "Bob, Cy".equals(name(rooms, 0)));
        assertFalse(inbox().get(0).get_id().equals(newest.get_id()));
        List<Chat> messages = messages(newest);
        assertEquals("owner_left_room", messages.get(messages.size() - 1).getMsgAction());
        actAs(bob);
        assertEquals(newest.get_id(), inbox().get(0).get_id());
    }

    @Test
    public void messagesAreSentAndSeenByTheOtherMemberInOrder() throws Exception {
        User bob = user("Bob");
        User ann = user("Ann");
        ChatRoomListObject room = room(bob);
        ActivityController<ChatActivity> annChat = openRoom(room);
        ChatActivity activity = annChat.get();
        click(activity, R.id.iv_send_msg);
        // A send with an empty field is refused with a toast before anything is written, so the
        // message list stays without an adapter or rows.
        assertEquals("Chat field can't be empty.", toast());
        type(activity, R.id.edt_msg, "Hi Bob");
        click(activity, R.id.iv_send_msg);
        RecyclerView messages = list(activity, R.id.container_chat);
        idleUntil(() -> count(messages) == 1);
        assertEquals("Hi Bob", text(row(messages, 0), R.id.tv_chat));
        // View type 0 is a message from the user the screen belongs to and 1 a message from
        // another member. Ann's "Hi Bob" is type 0 on her screen and type 1 on Bob's.
        assertEquals(0, messages.getAdapter().getItemViewType(0));
        close(annChat);

        actAs(bob);
        // Ann's message left the room unread for Bob until he opens it.
        assertTrue(inbox().get(0).isUnread());
        ChatActivity bobChat = openRoom(inbox().get(0)).get();
        RecyclerView seen = list(bobChat, R.id.container_chat);
        idleUntil(() -> count(seen) == 1);
        assertEquals(1, seen.getAdapter().getItemViewType(0));
        type(bobChat, R.id.edt_msg, "Hi Ann");
        click(bobChat, R.id.iv_send_msg);
        idleUntil(() -> count(seen) == 2);
        assertEquals("Hi Ann", text(row(seen, 1), R.id.tv_chat));
        assertEquals("Hi Bob", text(row(seen, 0), R.id.tv_chat));
        // Bob has the room open, so the room stays read for him even after his own new message.
        assertFalse(inbox().get(0).isUnread());

        // a message of another kind, such as a media message, shows as its sender's message
        Chat media = new Chat();
        media.setSender_id(ann.get_id());
        media.setMsg("A photo");
        media.setMsgAction("image_msg");
        // Written straight into Firebase and not through the screen, so the row can only come from
        // the screen's listener. An image_msg action still shows its msg text as the sender's
        // message, with view type 1 for Bob.
        FirebaseDatabase.getInstance().getReference().child("GROUPS").child(room.get_id()).child("message")
                .push().setValue(media);
        idleUntil(() -> count(seen) == 3);
        assertEquals("A photo", text(row(seen, 2), R.id.tv_chat));
        assertEquals(1, seen.getAdapter().getItemViewType(2));
    }

    /** How many times the open rooms' screens were told of a change of their messages since the log was cleared. */
    private static long messageUpdates() {
        // Counts log entries tagged ChatDetailFragment whose message is "addValueEventListener".
        // The tests clear ShadowLog just before a send, so only that send's deliveries count.
        return ShadowLog.getLogsForTag("ChatDetailFragment").stream().filter(log -> "addValueEventListener".equals(log.msg)).count();
    }

    @Test
    public void aRoomHearsEachMessageOnceAfterItResumesAndNoMoreOnceClosed() throws Exception {
        User bob = user("Bob");
        user("Ann");
        ChatRoomListObject room = room(bob);
        ActivityController<ChatActivity> annChat = openRoom(room);
        // another screen covered the room and went away again
        annChat.pause().resume();
        idleUntil(() -> true);
        type(annChat.get(), R.id.edt_msg, "Hi Bob");
        ShadowLog.clear();
        click(annChat.get(), R.id.iv_send_msg);
        idleUntil(() -> count(list(annChat.get(), R.id.container_chat)) == 1);
        // One delivery after the pause and resume means the room screen did not keep a second
        // listener from before it was covered.
        assertEquals(1, messageUpdates());

        close(annChat);
        actAs(bob);
        ChatActivity bobChat = openRoom(room).get();
        type(bobChat, R.id.edt_msg, "Hi Ann");
        ShadowLog.clear();
        click(bobChat, R.id.iv_send_msg);
        idleUntil(() -> count(list(bobChat, R.id.container_chat)) == 2);
        // only Bob's open room hears it, not Ann's closed one
        assertEquals(1, messageUpdates());
    }

    @Test
    public void newChatWithTickedFriendsOpensTheRoomAndReusesAOneToOneRoom() throws Exception {
        User bob = user("Bob");
        User ann = user("Ann");
        friends(bob, ann);
        actAs(ann);
        HomeActivity home = inboxScreen().get();
        click(home, R.id.fab);
        // The fab opens ChatActivity on the friend picker. Its list has a header row at 0 that
        // holds tv_add, then one row per friend, so Bob alone gives a count of 2.
        Intent picker = nextStarted(home);
        ActivityController<ChatActivity> controller = chat(picker);
        ChatActivity activity = controller.get();
        RecyclerView friends = list(activity, R.id.container_chat);
        idleUntil(() -> count(friends) == 2);
        assertEquals("Bob", text(row(friends, 1), R.id.tv_user_name));
        row(friends, 0).findViewById(R.id.tv_add).performClick();
        // Add with nobody ticked only shows this toast, and no room starts.
        assertEquals("Please select at least one friend to start chat.", toast());

        row(friends, 1).findViewById(R.id.cb_friend_selection).performClick();
        row(friends, 0).findViewById(R.id.tv_add).performClick();
        // With Bob ticked, the picker starts the room and finishes. The room is private and comes
        // first in both inboxes.
        Intent opened = nextStarted(activity);
        assertTrue(activity.isFinishing());
        ChatRoomListObject room = (ChatRoomListObject) opened.getSerializableExtra("chat_romm");
        assertTrue(room.isPrivate());
        assertEquals("Bob", headerTitle(chat(opened).get()));
        assertEquals(room.get_id(), inbox().get(0).get_id());
        actAs(bob);
        assertEquals(room.get_id(), inbox().get(0).get_id());
        // Asking as Bob for a room with only Ann returns the same id, so a one-to-one room is
        // reused and no second one is made.
        assertEquals(room.get_id(), room(ann).get_id());
    }

    @Test
    public void ownerAddsFriendsNotInTheRoomFromTheRoomMenu() throws Exception {
        User bob = user("Bob");
        User cy = user("Cy");
        User dan = user("Dan");
        User ann = user("Ann");
        friends(bob, ann);
        friends(dan, ann);
        actAs(ann);
        ChatRoomListObject room = room(bob, cy);
        // Menu item 0 opens the friend picker for adding people. It lists only Ann's friends who
        // are not in the room, so Bob is left out and Dan is row 1.
        ChatActivity activity = menuItem(openRoom(room).get(), 0);
        RecyclerView friends = list(activity, R.id.container_chat);
        idleUntil(() -> count(friends) == 2);
        assertEquals("Dan", text(row(friends, 1), R.id.tv_user_name));
        // ticked and unticked again, nobody is selected
        View box = row(friends, 1).findViewById(R.id.cb_friend_selection);
        box.performClick();
        box.performClick();
        row(friends, 0).findViewById(R.id.tv_add).performClick();
        assertEquals("Please select at least one friend to start chat.", toast());
        box.performClick();
        row(friends, 0).findViewById(R.id.tv_add).performClick();
        // After the add, the picker leaves the back stack and the room's list shows one message:
        // the owner's note that Dan was added.
        idleUntil(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0
                && count(list(activity, R.id.container_chat)) == 1);
        assertEquals("The owner added Dan to this chat.", text(row(list(activity, R.id.container_chat), 0), R.id.tv_chat));
        actAs(dan);
        assertEquals(room.get_id(), inbox().get(0).get_id());
        // Dan's newest notification has type 10 and carries the room's id in getPostId.
        Notification added = ApiClient.getRequest().getNotificationList(0, 10).execute().body().getData().getNotifnList().get(0);
        assertEquals(10, added.getType());
        assertEquals(room.get_id(), added.getPostId());

        // only the owner adds people
        BaseResponse<CommonApiResponse> refused = ApiClient.getRequest().addParticipant(room.get_id(), "[\"" + ann.get_id() + "\"]").execute().body();
        assertFalse(refused.isStatus());
        assertEquals("Only the owner of this chat can add people.", refused.getError().getMsg());
    }

    /** The names of the rows shown ticked while the list scrolls a little at a time to its end and back. */
    private static Set<String> tickedWhileScrolling(RecyclerView list) {
        // Lays the list out at 480 by 200 px so that only a few rows are attached and views are
        // recycled while scrolling. It then scrolls 100 steps of 10 px down and 100 back up,
        // collecting every name whose box shows ticked. A recycled row that kept an old tick would
        // add a second name.
        Support.layOut(list, 480, 200);
        Set<String> ticked = new TreeSet<>();
        for (int dy : new int[]{10, -10}) {
            for (int i = 0; i < 100; i++) {
                list.scrollBy(0, dy);
                for (int c = 0; c < list.getChildCount(); c++) {
                    CheckBox box = (CheckBox) list.getChildAt(c).findViewById(R.id.cb_friend_selection);
                    if (box != null && box.isChecked()) {
                        ticked.add(text(list.getChildAt(c), R.id.tv_user_name));
                    }
                }
            }
        }
        return ticked;
    }

    @Test
    public void tickedFriendsAndMembersStayOnTheirRowsWhileTheListScrolls() throws Exception {
        List<User> others = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            others.add(signIn("User " + i));
        }
        User ann = user("Ann");
        for (User other : others) {
            friends(other, ann);
        }
        HomeActivity home = inboxScreen().get();
        click(home, R.id.fab);
        ActivityController<ChatActivity> picker = chat(nextStarted(home));
        RecyclerView friends = list(picker.get(), R.id.container_chat);
        // Ten friends plus the header row give 11 items.
        idleUntil(() -> count(friends) == 11);
        View first = row(friends, 1);
        first.findViewById(R.id.cb_friend_selection).performClick();
        assertEquals(Collections.singleton(text(first, R.id.tv_user_name)), tickedWhileScrolling(friends));
        close(picker);

        // the owner ticks a member of a long list to remove
        ChatActivity activity = openRoom(room(others.toArray(new User[0]))).get();
        // Tapping the title opens the member list: a header row plus the 10 other members, so 11
        // items again.
        click(activity, R.id.tv_header_center);
        RecyclerView members = list(activity, R.id.container_chat);
        idleUntil(() -> count(members) == 11);
        View member = row(members, 1);
        member.findViewById(R.id.cb_friend_selection).performClick();
        assertEquals(Collections.singleton(text(member, R.id.tv_user_name)), tickedWhileScrolling(members));
    }

    private static ChatActivity menuItem(ChatActivity activity, int position) throws InterruptedException {
        // Taps the header's right icon and clicks the popup ListView row at position, after
        // waiting until that row exists. The tests use 0 to add people and 1 to leave.
        click(activity, R.id.iv_header_right);
        ListView items = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        idleUntil(() -> items.getChildCount() > position);
        items.performItemClick(items.getChildAt(position), position, position);
        idleUntil(() -> true);
        return activity;
    }

    @Test
    public void titleListsTheMembersAndTheOwnerRemovesSome() throws Exception {
        User bob = user("Bob");
        User cy = user("Cy");
        User ann = user("Ann");
        ChatRoomListObject room = room(bob, cy);
        actAs(bob);
        ActivityController<ChatActivity> bobController = openRoom(room);
        ChatActivity bobChat = bobController.get();
        assertEquals("Ann, Cy", headerTitle(bobChat));
        click(bobChat, R.id.tv_header_center);
        // For Bob, who is a member but not the owner, the member list hides tv_add, and the server
        // refuses his removal request with its own message.
        assertEquals(View.GONE, row(list(bobChat, R.id.container_chat), 0).findViewById(R.id.tv_add).getVisibility());
        BaseResponse<CommonApiResponse> refused = ApiClient.getRequest().removeParticipantsApi(room.get_id(), "[\"" + cy.get_id() + "\"]").execute().body();
        assertEquals("Only the owner of this chat can remove members.", refused.getError().getMsg());

        close(bobController);
        actAs(ann);
        ChatActivity activity = openRoom(room).get();
        // The title lists the members other than the viewer, so Ann sees "Bob, Cy".
        assertEquals("Bob, Cy", headerTitle(activity));
        click(activity, R.id.tv_header_center);
        RecyclerView members = list(activity, R.id.container_chat);
        idleUntil(() -> count(members) == 3);
        assertEquals("Bob", text(row(members, 1), R.id.tv_user_name));
        row(members, 1).findViewById(R.id.cb_friend_selection).performClick();
        row(members, 0).findViewById(R.id.tv_add).performClick();
        assertEquals("Removed from the chat.", toast());
        RecyclerView messages = list(activity, R.id.container_chat);
        idleUntil(() -> count(messages) == 1);
        // The removal is written into the room as a message, and Bob's inbox no longer has the
        // room.
        assertEquals("Bob removed by Ann. This member is no longer in the chat.", text(row(messages, 0), R.id.tv_chat));
        actAs(bob);
        assertTrue(inbox().isEmpty());
    }

    @Test
    public void memberLeavesTheRoomFromItsMenuWhileTheOthersSeeIt() throws Exception {
        User bob = user("Bob");
        User cy = user("Cy");
        User ann = user("Ann");
        ChatRoomListObject room = room(bob, cy);
        ActivityController<ChatActivity> annChat = openRoom(room);
        RecyclerView messages = list(annChat.get(), R.id.container_chat);
        actAs(bob);
        ActivityController<ChatActivity> controller = openRoom(room);
        // Menu item 1 leaves the room once the dialog is confirmed. Bob's screen finishes and his
        // inbox is empty.
        menuItem(controller.get(), 1);
        confirm();
        idleUntil(() -> controller.get().isFinishing());
        assertTrue(inbox().isEmpty());

        actAs(ann);
        idleUntil(() -> count(messages) == 1);
        assertEquals("Bob has left this chat", text(row(messages, 0), R.id.tv_chat));
        // Ann had the room open (subscribed) while Bob left; after she closes it, Cy's leaving marks it unread
        assertFalse(inbox().get(0).isUnread());
        close(annChat);
        actAs(cy);
        // Cy leaves through the request alone, without opening a screen, and that still marks the
        // room unread for Ann.
        assertTrue(ApiClient.getRequest().leaveChatRoomApi(room.get_id()).execute().body().isStatus());
        actAs(ann);
        assertTrue(inbox().get(0).isUnread());
    }
}
