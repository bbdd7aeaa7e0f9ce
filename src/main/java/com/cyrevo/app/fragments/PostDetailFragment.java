/*
 * Shows one post and its comments as a paged list. Once the view exists it reads flags from the
 * fragment arguments, sets the header, prepares the list and its endless-scroll listener, and
 * fetches the post if the host activity's intent carries a post id. Only a successful post fetch
 * asks for the first comment page. Comment requests are keyed by a last-updated time: an empty
 * string is a fresh load that replaces the adapter, any other value appends a page.
 * Pull-to-refresh, sending a comment and scrolling near the end all re-enter this chain.
 */
package com.cyrevo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevo.app.R;
import com.cyrevo.app.adapters.PostDetailAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.listener.IDialogListener;
import com.cyrevo.app.listener.IOptionMenuListener;
import com.cyrevo.app.model.apimodel.output.Comment;
import com.cyrevo.app.model.apimodel.output.CommentResponse;
import com.cyrevo.app.model.apimodel.output.Post;
import com.cyrevo.app.model.apimodel.output.PostResponse;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.utils.AppConstant;
import com.cyrevo.app.utils.EndlessScrollListener;

import java.util.List;

import retrofit2.Call;

public class PostDetailFragment extends AbstractBaseFragment {

    /**
     * Kept across onCreateView calls so the layout is inflated once and reused when the fragment's
     * view is built again.
     */
    private View view;
    /**
     * Comes from the activity intent extras, not the fragment arguments; if there are no extras it
     * stays unset and no post request is made.
     */
    private String postId;

    @Bind(R.id.srl_comment)
    SwipeRefreshLayout srlComment;
    @Bind(R.id.iv_sendComment)
    ImageView ivSendComment;
    @Bind(R.id.rv_comment)
    public RecyclerView rvComment;
    @Bind(R.id.et_comment)
    public EditText etComment;
    private PostDetailAdapter commentAdapter;
    private EndlessScrollListener endlessScrollListener;
    private String TAG = PostDetailFragment.class.getSimpleName();
    /**
     * Both flags default to false when the arguments are missing or lack the key.
     */
    private boolean isHotTopic;
    private String header = "";
    /**
     * Filled by the post request and handed to each new adapter in setData.
     */
    private Post postItem;
    private boolean isFromPromoComment;


    public PostDetailFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls return the same view object.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_comment, container, false);
        }

        // Binding runs on every call so the fields point at the views of the kept layout.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            isHotTopic = bundle.getBoolean("hot_topic");
            isFromPromoComment = bundle.getBoolean("isFromPromoComment");
        }
        // A true hot_topic argument gives the hot-topic title; anything else, including no
        // arguments, gives the post-detail title.
        if (isHotTopic) {
            header = getString(R.string.hot_topic);
        } else {
            header = getString(R.string.post_detail);
        }

        activity.setHeader(header, R.drawable.back, null, new IOptionMenuListener() {
            @Override
            public void onRightMenuClicked() {
            }

            @Override
            public void onLeftMenuClicked() {
                activity.onBackPressed();
            }
        });

        Bundle extras = activity.getIntent().getExtras();

        // The list and its scroll listener are set up before the request, so they exist when the
        // response arrives.
        setRecyclerView();

        if (extras != null) {
            postId = extras.getString("post_id");
            postDetailApi();
        }
    }

    private void postDetailApi() {

        // The progress bar shown here is hidden in both the success and the error callback.
        activity.showProgressBar();
        IApiRequest request = ApiClient.getRequest();
        Call<BaseResponse<PostResponse>> call = request.getPostDetailAPI(postId);
        call.enqueue(new ApiCallback<PostResponse>(activity) {
            @Override
            public void onSuccess(PostResponse postResponse) {
                activity.hideProgressBar();

                if (postResponse != null) {
                    Log.d(TAG, "onSuccess() called with: postResponse = [" + postResponse + "]");
                } else {
                    // No post came back: told as a failed request, and no comments are asked for.
                    activity.showToast(activity.getString(R.string.api_request_failed));
                    return;
                }
                postItem = postResponse.getPost();
                // The empty string makes the comment request a fresh load, so setData builds a new
                // adapter with the post just stored.
                commentListApi("");
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                activity.hideProgressBar();
                activity.showToast(msg.getMsg());
                Log.d(TAG, "onError() called with: msg = [" + msg + "]");
            }
        });
    }

    private void commentListApi(String lastUpdatedTime) {
        IApiRequest apirequest = ApiClient.getRequest();
        // The page size goes out as text; the same constant is compared with the returned count to
        // decide on more pages.
        Call<BaseResponse<CommentResponse>> call =
                apirequest.getCommentList(postId, lastUpdatedTime, String.valueOf(AppConstant.LIST_COUNT));
        // While the layout shows its refresh spinner no request is sent at all, which is why
        // onRefresh turns the spinner off before reloading.
        if (!srlComment.isRefreshing()) {

            call.enqueue(new ApiCallback<CommentResponse>(activity) {
                @Override
                public void onSuccess(CommentResponse baseResponse) {
                    Log.d(TAG, "onSuccess() called with: baseResponse = [" + baseResponse + "]");
                    if (baseResponse != null && srlComment.isRefreshing())
                        srlComment.setRefreshing(false);
                    if (baseResponse == null) {
                        activity.showToast(activity.getString(R.string.api_request_failed));
                        return;
                    }

                    // A full page means more comments may exist, so loading on scroll is enabled
                    // again; a shorter page leaves it as it was. If LIST_COUNT were 20, 20
                    // returned comments re-enable it and 12 do not.
                    if (baseResponse.getComments().size() == AppConstant.LIST_COUNT) {
                        endlessScrollListener.updateLoading(true);
                    }
                    // Only a fresh load goes back to the top; an appended page keeps the place.
                    if (lastUpdatedTime.equals(""))
                        rvComment.scrollToPosition(0);
                    // A fresh load creates a new adapter with the returned list; otherwise the
                    // page is appended to the existing adapter.
                    if (lastUpdatedTime.equals("")) {
                        setData(baseResponse.getComments());
                    } else {
                        commentAdapter.updateList(baseResponse.getComments());
                    }

                }

                @Override
                public void onError(com.cyrevo.app.model.response.Error msg) {
                    activity.showToast(msg.getMsg());
                    if (srlComment.isRefreshing())
                        srlComment.setRefreshing(false);

                    Log.d(TAG, "onError() called with: msg = [" + msg + "]");
                }
            });
        }
    }

    /**
     * Each fresh load replaces the adapter, carrying the loaded post and the promo-comment flag
     * along with the comments.
     */
    private void setData(List<Comment> commentDataArrayList) {
        commentAdapter = new PostDetailAdapter(activity, commentDataArrayList, postItem, isFromPromoComment);
        rvComment.setAdapter(commentAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The spinner is turned off first because commentListApi skips its request while
        // refreshing; the post and its comments then reload from the start.
        srlComment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srlComment.setRefreshing(false);
                postDetailApi();
            }
        });
    }

    private void setRecyclerView() {
        // Looks the list up again in the kept view, so it is the same view the binding set.
        rvComment = (RecyclerView) view.findViewById(R.id.rv_comment);
        rvComment.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        rvComment.setLayoutManager(mLayoutManager);
        // The kept view may come back with the listener of an earlier onViewCreated: drop it.
        rvComment.removeOnScrollListener(endlessScrollListener);

        // Each further page starts from the last-updated time the adapter gives for the item count
        // seen by the listener.
        endlessScrollListener = new EndlessScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int totalItemCount) {
                commentListApi(commentAdapter.getLastUpdatedTime(totalItemCount));
            }
        };
        rvComment.addOnScrollListener(endlessScrollListener);

    }

    @OnClick(R.id.iv_sendComment)
    void sendComment() {
        // The activity posts the text from the comment field; when its listener fires, the
        // comments reload from the start.
        activity.addCommentApi(etComment, postId, new IDialogListener() {
            @Override
            public void onClick() {
                commentListApi("");
            }
        });
    }
    @Override
    public void onClickFooter(int tabId) {

    }

    /**
     * Returns false for every back press.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
