/*
 * Fragment base that keeps its host activity and loads one page of posts over the network.
 * onAttach stores the host when it is a CijsiBaseActivity, and getPostApi then uses it to show and
 * hide the progress bar and to build the callback. Results go to whatever IPostDataListener was
 * set through setListener, which is read when the response arrives.
 */
package com.cyrevo.app.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;

import com.cyrevo.app.activity.CijsiBaseActivity;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.model.apimodel.output.Post;
import com.cyrevo.app.model.apimodel.output.PostListResponse;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.utils.AppConstant;
import com.cyrevo.app.utils.EndlessScrollListener;

import java.util.List;

import retrofit2.Call;

public class BaseFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = BaseFragment.class.getSimpleName();
    /**
     * Stays null unless the host context is a CijsiBaseActivity; getPostApi dereferences it
     * directly, so it needs an attached host of that type.
     */
    protected CijsiBaseActivity activity;
    private IPostDataListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CijsiBaseActivity) {
            activity = (CijsiBaseActivity) context;
        }
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Loads one page of up to count posts. Results go to the listener, and a null
     * upDatedAt marks a fresh load rather than load-more.
     */
    public void getPostApi(final SwipeRefreshLayout srlFeed, String adsIds, final String groupId, int count, final String upDatedAt, boolean isLoadMore, final EndlessScrollListener endlessScrollListener, double radius) {
        IApiRequest iApiRequest = ApiClient.getRequest();
        Call<BaseResponse<PostListResponse>> call = iApiRequest.getPost(groupId, String.valueOf(count), upDatedAt, adsIds,radius);

        // Only a plain first load shows the activity's progress bar; a running pull-to-refresh or
        // a load-more call shows none, yet both the success and error paths hide it.
        if (!srlFeed.isRefreshing() && !isLoadMore) {
            activity.showProgressBar();
        }
        call.enqueue(new ApiCallback<PostListResponse>(activity) {
            @Override
            public void onSuccess(PostListResponse postListResponse) {
                activity.hideProgressBar();
                // The refresh spinner is stopped on any answer, a null response too.
                if (srlFeed.isRefreshing()){
                    srlFeed.setRefreshing(false);
                }

                if (postListResponse!=null) {
                    Log.d(TAG, "onSuccess() called with: postListResponse = [" + postListResponse.getPost() + "]");
                    // Only a full page, exactly LIST_COUNT posts, calls updateLoading(true) on the
                    // scroll listener; a shorter list or a null list does not.
                    if (postListResponse.getPost()!=null && postListResponse.getPost().size() == AppConstant.LIST_COUNT) {
                        if (endlessScrollListener != null)
                            endlessScrollListener.updateLoading(true);
                    }
                    // The load-more flag given to the listener comes from upDatedAt, not from the
                    // isLoadMore argument, which only decides the progress bar.
                    if (upDatedAt == null)

                    {
                        if(listener!=null)
                            listener.getPost(postListResponse.getPost(), false);
                    }
                    else
                    {
                        if(listener!=null)
                            listener.getPost(postListResponse.getPost(), true);
                    }
                }

            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                activity.showToast(msg.getMsg());
                Log.d(TAG, "onError() called with: msg = [" + msg + "]");
                activity.hideProgressBar();
                if (srlFeed.isRefreshing()){
                    srlFeed.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The listener is read inside the callback, so one set after the call starts but before its
     * answer still gets the posts; while it is null the posts are dropped.
     */
    public void setListener(IPostDataListener listener) {
        this.listener = listener;
    }


    public interface IPostDataListener {
        void getPost(List<Post> posts, boolean isLoadMore);
    }
}
