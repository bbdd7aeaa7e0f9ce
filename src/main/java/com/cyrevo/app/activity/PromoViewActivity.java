/*
 * Lists, page by page, the people behind one promoted post's clicks, views or likes, chosen by the
 * promoTyep extra. loadPeople asks the server for LIST_COUNT entries from a start offset, passing
 * the post id, the type and the post creator's id. It appends what arrives to the list the adapter
 * shares. The endless scroll listener turns its page number into that offset.
 */
package com.cyrevo.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyrevo.app.R;
import com.cyrevo.app.adapters.PromotionViewAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.listener.EndlessScrollListener;
import com.cyrevo.app.model.apimodel.output.Post;
import com.cyrevo.app.model.apimodel.output.PromoView;
import com.cyrevo.app.model.apimodel.output.PromoViewResponse;
import com.cyrevo.app.model.response.Error;
import com.cyrevo.app.utils.AppConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * The people who clicked ("promoTyep" "1"), viewed ("2") or liked ("3") the promoted post of the
 * "postData" extra, paged.
 */
public class PromoViewActivity extends CijsiBaseActivity {

    private final List<PromoView> people = new ArrayList<>();
    private PromotionViewAdapter adapter;
    private String promoType;
    private Post post;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_view);
        promoType = getIntent().getStringExtra("promoTyep");
        post = getIntent().getParcelableExtra("postData");
        // "1".equals tolerates a missing extra. Any type other than "1" or "3", including null,
        // gets the views title.
        int title = "1".equals(promoType) ? R.string.a2_promo_clicks
                : "3".equals(promoType) ? R.string.a2_promo_likes : R.string.a2_promo_views;
        setBackHeader(getString(title));

        RecyclerView list = (RecyclerView) findViewById(R.id.rv_promo_people);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        adapter = new PromotionViewAdapter(this, people);
        list.setAdapter(adapter);
        list.addOnScrollListener(new EndlessScrollListener(layoutManager, AppConstant.LIST_COUNT) {
            @Override
            public void onLoadMore(int current_page) {
                // Page 1 is offset 0, the load onCreate already makes. Page 2 begins at LIST_COUNT
                // and page 3 at 2 × LIST_COUNT.
                loadPeople((current_page - 1) * AppConstant.LIST_COUNT);
            }
        });
        loadPeople(0);
    }

    private void loadPeople(final int startIndex) {
        // Only the first page shows the blocking progress bar; later pages load behind the list.
        if (startIndex == 0) {
            showProgressBar();
        }
        ApiClient.getRequest().getPromoViewClickLikeAPI(post.getId(), promoType, post.getCreatedBy().getId(),
                AppConstant.LIST_COUNT, startIndex).enqueue(new ApiCallback<PromoViewResponse>(this) {
            @Override
            public void onSuccess(PromoViewResponse response) {
                hideProgressBar();
                if (response != null && response.getUser() != null) {
                    // Rows are only appended, never cleared, so each offset must be requested
                    // once. A null response or user list leaves the rows as they are.
                    people.addAll(response.getUser());
                    // The adapter holds this same list.
                    adapter.notifyDataSetChanged();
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
