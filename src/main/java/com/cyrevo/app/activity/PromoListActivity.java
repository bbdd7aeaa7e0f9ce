/*
 * Lists the user's promotions in pages of AppConstant.LIST_COUNT, fetched with the static filter
 * and the radius kept in PreferenceKeeper. Every onResume and every filter choice refetches the
 * first page and replaces the rows. The endless scroll listener appends the next page, keyed by
 * the last row's updated time. The one ads list is shared with the adapter and drives both the
 * paging cursor and the empty-state view.
 */
package com.cyrevo.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrevo.app.R;
import com.cyrevo.app.adapters.PromotionListAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.listener.IOptionMenuListener;
import com.cyrevo.app.listener.IPromoFilterListner;
import com.cyrevo.app.model.apimodel.output.Post;
import com.cyrevo.app.model.apimodel.output.PromoListResponse;
import com.cyrevo.app.model.response.Error;
import com.cyrevo.app.utils.AppConstant;
import com.cyrevo.app.utils.EndlessScrollListener;
import com.cyrevo.app.utils.PreferenceKeeper;
import com.cyrevo.app.view.PromoFilterDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's promotions (ads), paged, filtered by the header's filter icon; a row leads to the
 * ad, its viewers, likers, clickers or comments.
 */
public class PromoListActivity extends CijsiBaseActivity {

    /**
     * The promotions listed: "1" active, "2" expired, "0" both. PromoFilterDialog sets it.
     */
    public static String filter = "0";

    /**
     * Rows in server order. The last row's updated value is the cursor for the next page, so rows
     * are only ever appended or replaced as a whole.
     */
    private final List<Post> ads = new ArrayList<>();
    private PromotionListAdapter adapter;
    private EndlessScrollListener scrollListener;
    private View noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_list);
        setHeader(getString(R.string.my_promotions), R.drawable.back, R.drawable.layouts_a_filter, new IOptionMenuListener() {
            @Override
            public void onRightMenuClicked() {
                // The dialog gets the current filter to preselect. Its callback ignores the passed
                // value and reloads with the static filter, which the dialog sets.
                new PromoFilterDialog(PromoListActivity.this, filter, new IPromoFilterListner() {
                    @Override
                    public void getFilter(String data) {
                        loadPromotions(false);
                    }
                });
            }

            @Override
            public void onLeftMenuClicked() {
                onBackPressed();
            }
        });
        noData = findViewById(R.id.tv_no_promotions);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_promotions);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        adapter = new PromotionListAdapter(this, ads);
        list.setAdapter(adapter);
        // Called by the scroll listener to append the next page. updateLoading in loadPromotions
        // tells it whether another page may exist.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int totalItemCount) {
                loadPromotions(true);
            }
        };
        list.addOnScrollListener(scrollListener);
    }

    /**
     * Reloads on every return, so an ad ended or reposted meanwhile shows its new state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onCreate fetches nothing, so this call is also the first load.
        loadPromotions(false);
    }

    /**
     * The first page (updated 0), or with loadMore the page after the last ad's updated time.
     */
    private void loadPromotions(final boolean loadMore) {
        // With loadMore but no rows yet, the cursor falls back to 0, which is the same request as
        // a fresh load. Updated values must parse as numbers, or parseDouble throws
        // NumberFormatException.
        double updated = loadMore && !ads.isEmpty() ? Double.parseDouble(ads.get(ads.size() - 1).getUpdated()) : 0;
        if (!loadMore) {
            showProgressBar();
        }
        ApiClient.getRequest().getPromoListAPI(filter, PreferenceKeeper.getInstance().getRadius(),
                String.valueOf(AppConstant.LIST_COUNT), updated).enqueue(new ApiCallback<PromoListResponse>(this) {
            @Override
            public void onSuccess(PromoListResponse response) {
                hideProgressBar();
                List<Post> page = response == null || response.getAds() == null ? new ArrayList<Post>() : response.getAds();
                if (!loadMore) {
                    // Cleared only now, so the old rows stay on screen until the fresh first page
                    // arrives.
                    ads.clear();
                }
                ads.addAll(page);
                adapter.updateList(ads);
                // A full page means more may follow.
                scrollListener.updateLoading(page.size() == AppConstant.LIST_COUNT);
                noData.setVisibility(ads.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Error error) {
                hideProgressBar();
                showToast(error.getMsg());
            }
        });
    }
}
