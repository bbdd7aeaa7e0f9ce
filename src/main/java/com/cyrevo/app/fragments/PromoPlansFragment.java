package com.cyrevo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.adapters.PromoPlansAdapter;
import com.cyrevo.app.utils.PlansKeeper;

/**
 * Lists the ad plans on sale, each with a purchase button. The purchase is made by the host,
 * which PromoPlansAdapter casts to PromoPlansActivity.
 */
public class PromoPlansFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, so it is cast and returned directly.
        RecyclerView view = (RecyclerView) inflater.inflate(R.layout.fragment_promo_plans, container, false);
        view.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The host is taken from getActivity, since PromoPlansActivity need not be a
        // CijsiBaseActivity, which is all the activity field holds.
        view.setAdapter(new PromoPlansAdapter((BaseActivity) getActivity(), PlansKeeper.getPlans()));
        return view;
    }
}
