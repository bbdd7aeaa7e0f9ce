/*
 * Keeps one shared factory that maps each EScreenType to the fragment to show and remembers the
 * last fragment handed out as the current one. Some screens get a new fragment on every request.
 * Others are created once and reused for as long as the factory lives, so any state those
 * fragments hold carries over between visits. getCurrentFragment returns whatever getFragment,
 * getHotTopicsFragment or setCurrentFragment stored last.
 */
package com.cyrevo.app.fragments;

import android.util.Log;

import com.cyrevo.app.activity.PromoListActivity;
import com.cyrevo.app.enums.EScreenType;

/**
 * <h1>FragmentFactory</h1>
 * FragmentFactory class used to set the screen fragment
 */
public class FragmentFactory {

    /**
     * Instance of FragmentFactory set to null
     */
    private static FragmentFactory fragmentFactory = null;
    private final String TAG = FragmentFactory.class.getSimpleName();
    /**
     * All Fragment reference that used by the FragmentActivity
     */
    private SignInFragment signinFragment;
    private SignUpFragment signUpFragment;
    private FeedsFragment feedsFragment;
    private InboxFragment inboxFragment;
    private StatusFragment statusFragment;
    private FriendTabFragment friendTabFragment;
    private ProfileFragment profileFragment;
    private HotTopicsFragment hotTopicsFragment;
    private GroupsFragment groupsFragment;
    private GroupDetailFragment groupDetailFragment;
    private NotificationFragment notificationFragment;
    /**
     * Held for Activity_SCREEN, the mood grid, and reused across requests.
     */
    private EmojiFragment activityGridFragment;
    private PrefrenceTabFragment prefrenceTabFragment;
    private OtherProfileFragment otherProfileFragment;
    private GroupRightDrawerFragment groupRightDrawerFragment;
    private GroupMemberListFragment groupMemberListFragment;
    private PhotoVideoFragment photoVideoFragment;
    private PostDetailFragment postDetailFragment;
    private OtherUserFriendListFragment otherUserFriendListFragment;
    private OtherUserPhotoVideoFragment otherUserPhotoVideoFragment;
    private ChatFriendSelectionFragment chatFriendSelectionFragment;
    private ChatDetailFragment chatDetailFragment;
    private ChatMemberListFragment chatMemberListFragment;
    private PromoPlansFragment promoPlansFragment;
    private PromoListActivity promoPostFragment;
    /**
     * BaseFragment reference which act as placeholder for the fragment layout
     */
    private BaseFragment baseFragment;


    /**
     * Returns the shared instance, creating it on first use
     *
     * @return instance
     */
    public static FragmentFactory getInstance() {
        // Created on the first call and returned unchanged afterwards.
        if (fragmentFactory == null) {
            fragmentFactory = new FragmentFactory();
        }
        return fragmentFactory;
    }

    /**
     * Based on screen type it iterate available fragment and return the value.
     *
     * @param eScreenType Type of the screen to be loaded
     * @return Fragment
     */
    public BaseFragment getFragment(EScreenType eScreenType) {
        // Each handled case builds or fetches a fragment and makes it current. An unhandled type
        // falls to default, which leaves the current fragment untouched and returns it, or null if
        // nothing has been stored yet.
        switch (eScreenType) {

            // Login and sign-up each log the fragment name and always get a new instance.
            case LOGIN_SCREEN:
                Log.i(TAG, SignInFragment.class.getSimpleName());
                signinFragment = new SignInFragment();
                baseFragment = signinFragment;
                break;
            case SIGN_UP_SCREEN:
                Log.i(TAG, SignUpFragment.class.getSimpleName());
                signUpFragment = new SignUpFragment();
                baseFragment = signUpFragment;
                break;
            case FEED_SCREEN:
                // The feed is created once and then reused, so returning to the feed keeps the
                // same FeedsFragment and its fields.
                if (feedsFragment == null) {
                    feedsFragment = new FeedsFragment();
                }
                baseFragment = feedsFragment;
                break;
            // Friends, status and profile are rebuilt on each request, so they start with no state
            // from earlier visits.
            case FRIEND_SCREEN:
                friendTabFragment = new FriendTabFragment();
                baseFragment = friendTabFragment;
                break;
            case INBOX_SCREEN:
                // The inbox reuses one instance, like the feed.
                if (inboxFragment == null) {

                    inboxFragment = new InboxFragment();
                }
                baseFragment = inboxFragment;
                break;
            case STATUS_SCREEN:
                statusFragment = new StatusFragment();
                baseFragment = statusFragment;
                break;

            case PROFILE_SCREEN:
                profileFragment = new ProfileFragment();
                baseFragment = profileFragment;
                break;
            case GROUPS_SCREEN:
                // Groups reuse one instance.
                if (groupsFragment == null) {
                    groupsFragment = new GroupsFragment();
                }

                baseFragment = groupsFragment;
                break;
            case GROUP_DETAIL_SCREEN:
                // A group's detail screen is rebuilt on every request.
                groupDetailFragment = new GroupDetailFragment();
                baseFragment = groupDetailFragment;
                break;
            case NOTIFICATION_SCREEN:
                // Notifications are created once and then reused.
                if (notificationFragment == null) {
                    notificationFragment = new NotificationFragment();
                }
                baseFragment = notificationFragment;
                break;
            case Activity_SCREEN:
                // The same EmojiFragment comes back each time, so it can keep its inflated view
                // between visits.
                if (activityGridFragment == null) {
                    activityGridFragment = new EmojiFragment();
                }
                baseFragment = activityGridFragment;
                break;
            case PREFRENCE_SCREEN:
                // Preferences also keep a single instance.
                if (prefrenceTabFragment == null) {
                    prefrenceTabFragment = new PrefrenceTabFragment();
                }
                baseFragment = prefrenceTabFragment;
                break;
            case OTHER_PROFILE_SCREEN:
                // Another user's profile is rebuilt on each request.
                otherProfileFragment = new OtherProfileFragment();
                baseFragment = otherProfileFragment;
                break;
            case GROUP_RIGHT_DRAWER_SCREEN:
                // The group drawer, member list and photo-video screens keep a single instance
                // each.
                if (groupRightDrawerFragment == null) {
                    groupRightDrawerFragment = new GroupRightDrawerFragment();
                }
                baseFragment = groupRightDrawerFragment;
                break;

            case MEMBER_LIST_SCREEN:
                if (groupMemberListFragment == null) {
                    groupMemberListFragment = new GroupMemberListFragment();
                }
                baseFragment = groupMemberListFragment;
                break;
            case PHOTO_VIDEO_SCREEN:
                if (photoVideoFragment == null) {
                    photoVideoFragment = new PhotoVideoFragment();
                }
                baseFragment = photoVideoFragment;
                break;

            case POST_DETAIL_SCREEN:
                // Post detail, another user's friend list and photo-video, chat creation and chat
                // detail are all rebuilt per request.
                postDetailFragment = new PostDetailFragment();
                baseFragment = postDetailFragment;
                break;

            case OTHER_USER_FRIEND_LIST_SCREEN:
                otherUserFriendListFragment = new OtherUserFriendListFragment();
                baseFragment = otherUserFriendListFragment;
                break;
            case OTHER_USER_PHOTO_VIDEO_SCREEN:
                otherUserPhotoVideoFragment = new OtherUserPhotoVideoFragment();
                baseFragment = otherUserPhotoVideoFragment;
                break;

            case CHAT_ROOM_CREATE_SCREEN:
                chatFriendSelectionFragment = new ChatFriendSelectionFragment();
                baseFragment = chatFriendSelectionFragment;
                break;
            case CHAT_DETAIL_SCREEN:
                chatDetailFragment = new ChatDetailFragment();
                baseFragment = chatDetailFragment;
                break;
            case CHAT_MEMBER_SCREEN:
                // Chat members and promo plans are created once and then reused.
                if (chatMemberListFragment == null) {
                    chatMemberListFragment = new ChatMemberListFragment();
                }
                baseFragment = chatMemberListFragment;
                break;
            case PROMO_PLANS_SCREEN:
                if (promoPlansFragment == null) {
                    promoPlansFragment = new PromoPlansFragment();
                }
                baseFragment = promoPlansFragment;
                break;
            default:
                break;

        }
        return baseFragment;
    }

    public BaseFragment getCurrentFragment() {
        // May be null before the first call to getFragment.
        return baseFragment;
    }

    public void setCurrentFragment(BaseFragment baseFragment) {
        // Overrides the tracked fragment without touching the cached instances, so a later
        // getFragment for a cached screen still returns its stored fragment.
        this.baseFragment = baseFragment;
    }

    public BaseFragment getHotTopicsFragment() {
        // Hot topics has no EScreenType case. This builds a new HotTopicsFragment on every call
        // and makes it the current fragment.
        hotTopicsFragment = new HotTopicsFragment();
        baseFragment = hotTopicsFragment;
        return baseFragment;
    }
}
