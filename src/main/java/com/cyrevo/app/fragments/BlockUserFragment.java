/*
 * Shows a paged list of blocked users and lets each one be unblocked. onCreateView binds the
 * views, onViewCreated sets up the list, and onActivityCreated attaches a scroll listener that
 * uses the layout manager made in onViewCreated, so that order matters. Page 1 loads on each
 * onResume and onViewUpdate, and the scroll listener asks for later pages. Each response fills the
 * shared adapter, and an unblock call removes its row and switches between the list and the
 * no-data text.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrevo.app.R;
import com.cyrevo.app.adapters.BlockUserAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.listener.EndlessScrollListener;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.BlockUserListResponse;
import com.cyrevo.app.model.response.ChatBlockNotifSenderUser;
import com.cyrevo.app.model.response.CommonApiResponse;
import com.cyrevo.app.utils.AppConstant;
import com.cyrevo.app.view.DividerItemDecoration;
import com.cyrevo.app.view.ItemOffsetDecoration;

import java.util.List;

import retrofit2.Call;

public class BlockUserFragment extends TabBaseFragment {


    /**
     * Created in initSetView and handed to the scroll listener in onActivityCreated, which
     * therefore has to run after it.
     */
    private LinearLayoutManager layoutManager;

    @Bind(R.id.common_rv)
    RecyclerView common_rv;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    @Bind(R.id.srl_list)
    SwipeRefreshLayout srl_list;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    private static final String TAG = BlockUserFragment.class.getSimpleName();
    /**
     * Offset of the first row requested; with a page size of 10, page 3 starts at 20.
     */
    private int startIndex;
    /**
     * Built on the first non-empty response and kept in the fragment, so it survives a recreated
     * view and later responses update it instead of building a new one.
     */
    private BlockUserAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_fragment, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSetView();
    }


    private void initSetView() {
        // Pull-to-refresh and the floating button are switched off, so reloads come only from
        // onResume, onViewUpdate and scrolling.
        srl_list.setEnabled(false);
        fab.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(activity);
        common_rv.setLayoutManager(layoutManager);
        // Runs once for each newly created view, so each RecyclerView gets one divider and one
        // offset decoration.
        common_rv.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.pref_divider)));
        common_rv.addItemDecoration(new ItemOffsetDecoration(activity.getResources().getDimensionPixelOffset(R.dimen.dp_5)));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each scroll-triggered load passes its page number to hitApiToGetBlockUserList, which
        // turns it into a row offset.
        common_rv.addOnScrollListener(new EndlessScrollListener(layoutManager, AppConstant.LIST_COUNT) {
            @Override
            public void onLoadMore(int current_page) {
                hitApiToGetBlockUserList(current_page);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads page 1; when an adapter already exists, this replaces
        // its rows instead of appending.
        hitApiToGetBlockUserList(1);
    }

    private void hitApiToGetBlockUserList(final int currentPage) {
        // Page 1 gives offset 0; page n asks for LIST_COUNT rows starting after the first n-1
        // pages.
        startIndex = (currentPage - 1) * AppConstant.LIST_COUNT;
        IApiRequest iApiRequest = ApiClient.getRequest();
        Call<BaseResponse<BlockUserListResponse>> call = iApiRequest.getBlockUserList(startIndex, AppConstant.LIST_COUNT);

        call.enqueue(new ApiCallback<BlockUserListResponse>(activity) {
            @Override
            public void onSuccess(BlockUserListResponse blockUserListResponse) {
                activity.hideProgressBar();

                // An empty first page shows the no-data text; an empty later page keeps the rows
                // already loaded.
                if (blockUserListResponse.getUser().size() > 0) {
                    tv_no_data.setVisibility(View.GONE);
                    common_rv.setVisibility(View.VISIBLE);
                    // currentPage travels with the rows so that setDataInRecyclerView can choose
                    // between append and replace.
                    setDataInRecyclerView(blockUserListResponse.getUser(), currentPage);
                } else if (currentPage == 1) {
                    tv_no_data.setVisibility(View.VISIBLE);
                    common_rv.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                // A failed page leaves the current rows and the visibility as they were.
                activity.hideProgressBar();
                activity.showToast(msg.getMsg());
            }
        });
    }


    private void setDataInRecyclerView(List<ChatBlockNotifSenderUser> items, int currentPage) {
        // The adapter is built once. Later results append for a later page and replace the list
        // for page 1.
        if (adapter == null) {
            // The first non-empty page, whatever its number, becomes the adapter's initial list.
            // Item clicks do nothing; only the unblock button acts.
            adapter = new BlockUserAdapter(activity, items, new BlockUserAdapter.IBlockUserItemClickedListener() {
                @Override
                public void onBlockUserItemClicked(ChatBlockNotifSenderUser item) {

                }

                @Override
                public void onUnBlockBtnClicked(final ChatBlockNotifSenderUser item) {
                    IApiRequest iApiRequest = ApiClient.getRequest();
                    // The unblock request sends the item's id, and the row stays until the server
                    // answers with success.
                    Call<BaseResponse<CommonApiResponse>> call = iApiRequest.unblockUserApi(item.get_id());
                    call.enqueue(new ApiCallback<CommonApiResponse>(activity) {
                        @Override
                        public void onSuccess(CommonApiResponse blockUserResponse) {
                            activity.showToast(blockUserResponse.getMessage());
                            // After the row is removed, the remaining count picks the view:
                            // removing the only row left shows the no-data text.
                            adapter.removeBlockUserFromList(item);
                            if(adapter.getItemCount()>0)
                            {
                                tv_no_data.setVisibility(View.GONE);
                                common_rv.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                tv_no_data.setVisibility(View.VISIBLE);
                                common_rv.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(com.cyrevo.app.model.response.Error msg) {
                            // On failure the row stays in the list and only the server's message
                            // is shown.
                            activity.showToast(msg.getMsg());
                        }
                    });
                }
            });
        } else {
            if (currentPage > 1)
                adapter.updateList(items);
            else adapter.resetList(items);
        }
        // The adapter is set once a view; a page appended later reaches the list through its notify.
        if (common_rv.getAdapter() != adapter)
            common_rv.setAdapter(adapter);
    }


    /**
     * Refreshing from the tab base reloads page 1, the same as onResume.
     */
    @Override
    public void onViewUpdate() {
        Log.i(TAG,"all Fr");
        hitApiToGetBlockUserList(1);
    }
}
