/*
 * Shows a promoted post through POST_DETAIL_SCREEN, with an expiry line and one action button,
 * both chosen once in onCreate from the intent's extras. For a running ad, the button asks for
 * confirmation; endAd then tells the server to expire the post and closes the screen. For an ended
 * ad, repostAd fetches the full post and hands it to the status screen, flagged with
 * isFromPrompPost, before closing. postId, read once from the extras, is the key both server calls
 * use.
 */
package com.cyrevo.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrevo.app.R;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.fragments.FragmentFactory;
import com.cyrevo.app.listener.IDialogListener;
import com.cyrevo.app.model.apimodel.output.PostResponse;
import com.cyrevo.app.model.apimodel.output.PromoViewResponse;
import com.cyrevo.app.model.response.Error;
import com.cyrevo.app.utils.AppUtils;
import com.cyrevo.app.utils.DialogUtils;

/**
 * One promoted post (the "post_id" extra) with its comments, and below it the time left
 * ("extime") and an action: a running ad can be ended now, an ended one ("isExpired") posted
 * again as a new ad from the status screen.
 */
public class PromoPostActivity extends CijsiBaseActivity {

    private String postId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_post);
        setBackHeader("");
        // The launching intent must carry extras.
        Bundle extras = getIntent().getExtras();
        postId = extras.getString("post_id");
        // A missing extime reads as 0 and counts as running, so such an ad shows as running unless
        // isExpired is set. An extime of -1 shows it as ended.
        long timeLeft = extras.getLong("extime");
        // Same rule as the promotion list: time left and not flagged expired.
        final boolean running = timeLeft >= 0 && !extras.getBoolean("isExpired");

        TextView expiry = (TextView) findViewById(R.id.tv_promo_expiry);
        expiry.setText(running ? getString(R.string.a2_expires_in, AppUtils.getExpireTime(timeLeft)) : getString(R.string.a2_ad_ended));
        TextView action = (TextView) findViewById(R.id.tv_promo_action);
        // running is fixed at creation, so the button keeps the action it was given while this
        // screen stays open.
        action.setText(running ? R.string.a2_end_ad : R.string.a2_repost_ad);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (running) {
                    DialogUtils.showDialogDoubleButton(PromoPostActivity.this, getString(R.string.a2_end_ad_confirm),
                            getString(R.string.yes), getString(R.string.no), new IDialogListener() {
                                @Override
                                public void onClick() {
                                    endAd();
                                }
                            });
                } else {
                    repostAd();
                }
            }
        });

        // On recreation the fragment manager restores the detail screen, so it is added only on a
        // first start.
        if (savedInstanceState == null) {
            // The detail screen reads "post_id" from this activity's intent.
            replaceFragment(R.id.container_promo_post,
                    FragmentFactory.getInstance().getFragment(EScreenType.POST_DETAIL_SCREEN), false, extras);
        }
    }

    private void endAd() {
        showProgressBar();
        ApiClient.getRequest().postExpireAPI(postId).enqueue(new ApiCallback<PromoViewResponse>(this) {
            @Override
            public void onSuccess(PromoViewResponse response) {
                hideProgressBar();
                showToast(getString(R.string.a2_ad_ended));
                // Closes only after the server confirms. On error the screen stays open and the ad
                // is unchanged.
                finish();
            }

            @Override
            public void onError(Error error) {
                hideProgressBar();
                showToast(error.getMsg());
            }
        });
    }

    /**
     * Opens the status screen filled with this post, where posting creates a new ad.
     */
    private void repostAd() {
        showProgressBar();
        ApiClient.getRequest().getPostDetailAPI(postId).enqueue(new ApiCallback<PostResponse>(this) {
            @Override
            public void onSuccess(PostResponse response) {
                hideProgressBar();
                // If the response has no post, only the progress bar is hidden and the screen
                // stays open.
                if (response != null && response.getPost() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("post", response.getPost());
                    bundle.putBoolean("isFromPrompPost", true);
                    launchSubActivity(EScreenType.STATUS_SCREEN.ordinal(), bundle);
                    // Finished after launching, so Back from the status screen does not return to
                    // this ended ad.
                    finish();
                }
            }

            @Override
            public void onError(Error error) {
                hideProgressBar();
                showToast(error.getMsg());
            }
        });
    }
}
