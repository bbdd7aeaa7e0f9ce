package com.cyrevo.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.fragments.AbstractBaseFragment;
import com.cyrevo.app.fragments.BaseFragment;
import com.cyrevo.app.listener.IHotTopicResponseListener;
import com.cyrevo.app.model.apimodel.output.HotTopic;
import com.cyrevo.app.model.apimodel.output.HotTopicResponse;
import com.cyrevo.app.model.apimodel.output.LikePostResponse;
import com.cyrevo.app.model.apimodel.output.Post;
import com.cyrevo.app.model.response.Error;
import com.cyrevo.app.model.response.NotificationPrivacyData;
import com.cyrevo.app.model.response.PrivacySettingData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Base of the screens that host BaseFragments: fragment switching, back handling through the
 * shown fragment, and the activity-side state and calls those fragments use.
 */
public class CijsiBaseActivity extends BaseActivity {

    /**
     * Runs each task on a thread of its own. The media uploads prepare a Looper on the thread
     * they run on, which a reused thread would already have.
     */
    public final Executor executor = new Executor() {
        @Override
        public void execute(Runnable task) {
            new Thread(task).start();
        }
    };

    private PrivacySettingData privacySettingData;
    private NotificationPrivacyData notificationPrivacyData;

    /**
     * The container the last fragment was put in; its top fragment is asked first on Back.
     */
    private int currentContainerId;

    // ----------------------------------------------------------------------------- fragments

    public void replaceFragment(int containerId, BaseFragment fragment) {
        replaceFragment(containerId, fragment, false);
    }

    public void replaceFragment(int containerId, BaseFragment fragment, boolean addToBackStack, Bundle args) {
        setFragmentArguments(fragment, args);
        replaceFragment(containerId, fragment, addToBackStack);
    }

    /**
     * Shows the fragment in the container; with addToBackStack, Back returns to what was there.
     */
    public void replaceFragment(int containerId, Fragment fragment, boolean addToBackStack) {
        // Recorded before the commit, so Back asks this container's fragment first.
        currentContainerId = containerId;
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // Does not throw when run after the state is saved, as from an API callback, but such a
        // change can be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Lays the fragment over the container's content, closed again by Back.
     */
    public void addFragment(int containerId, Fragment fragment) {
        // Adding an already added fragment again would throw.
        if (fragment.isAdded()) {
            return;
        }
        currentContainerId = containerId;
        getSupportFragmentManager().beginTransaction().add(containerId, fragment)
                .addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Gives the fragment these arguments. Factory fragments are reused, so a fragment that
     * already has a bundle gets its contents replaced rather than a new one.
     */
    public void setFragmentArguments(Fragment fragment, Bundle args) {
        // Passing the fragment's own bundle would be cleared before being copied, leaving it
        // empty, so that case returns early.
        if (args == null || args == fragment.getArguments()) {
            return;
        }
        if (fragment.getArguments() == null) {
            // A copy, so later changes to the caller's bundle do not reach the fragment.
            fragment.setArguments(new Bundle(args));
        } else {
            // setArguments throws once a fragment is active, so a reused fragment gets its
            // existing bundle refilled in place.
            fragment.getArguments().clear();
            fragment.getArguments().putAll(args);
        }
    }

    /**
     * The fragment on top of the container last used.
     */
    public Fragment getShownFragment() {
        // Before any fragment is placed this is null, and Back takes the default path.
        return currentContainerId == 0 ? null : getSupportFragmentManager().findFragmentById(currentContainerId);
    }

    @Override
    public void onBackPressed() {
        Fragment shown = getShownFragment();
        // A fragment returning true has handled Back itself.
        if (shown instanceof AbstractBaseFragment && ((AbstractBaseFragment) shown).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    // ------------------------------------------------------------------------------------ API

    /**
     * Likes or unlikes the post (the opposite of its current state); on success the post, the
     * box and the count show the new state.
     */
    public void addLikeApi(final Post post, final CheckBox likeBox, final TextView likeCount) {
        // The request sends the wanted state, the opposite of the current one.
        ApiClient.getRequest().addLike(post.getId(), !post.isLiked()).enqueue(new ApiCallback<LikePostResponse>(this) {
            @Override
            public void onSuccess(LikePostResponse response) {
                // The box is set from the old flag before the post flips. Swapping these two lines
                // would show the old state.
                likeBox.setChecked(!post.isLiked());
                post.setLiked(!post.isLiked());
                Integer count = response == null || response.getPost() == null ? null : response.getPost().getLikeCount();
                if (count != null) {
                    post.setLikeCount(count);
                }
                // A zero or missing count shows an empty label, for example 3 shows "3" and 0
                // shows "". A missing count leaves the post's stored count unchanged.
                likeCount.setText(count == null || count == 0 ? "" : count.toString());
            }

            @Override
            public void onError(Error error) {
                showToast(error.getMsg());
            }
        });
    }

    /**
     * Loads the hot topics of a group ("" for the home feed) and hands them to the listener.
     */
    public void hotTopicApi(String groupId, final IHotTopicResponseListener listener) {
        showProgressBar();
        ApiClient.getRequest().hotTopicApi(groupId).enqueue(new ApiCallback<HotTopicResponse>(this) {
            @Override
            public void onSuccess(HotTopicResponse response) {
                hideProgressBar();
                List<HotTopic> topics = response == null ? null : response.getHotTopic();
                // A missing list arrives as an empty one, so the listener never gets null.
                listener.onSuccess(topics == null ? new ArrayList<HotTopic>() : topics);
            }

            @Override
            public void onError(Error error) {
                hideProgressBar();
                showToast(error.getMsg());
            }
        });
    }

    // ---------------------------------------------------------------------- settings state

    public PrivacySettingData getPrivacySettingData() {
        return privacySettingData;
    }

    public void setPrivacySettingData(PrivacySettingData privacySettingData) {
        this.privacySettingData = privacySettingData;
    }

    public NotificationPrivacyData getNotificationPrivacyData() {
        return notificationPrivacyData;
    }

    public void setNotificationPrivacyData(NotificationPrivacyData notificationPrivacyData) {
        this.notificationPrivacyData = notificationPrivacyData;
    }
}
