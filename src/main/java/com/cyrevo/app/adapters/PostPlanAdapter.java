/*
 * Backs a RecyclerView of promo plan rows by inflating promo_plan_item for each holder, without
 * binding any data into the rows.
 */
package com.cyrevo.app.adapters;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevo.app.R;
import com.cyrevo.app.model.common.PromoPlan;

import java.util.List;

public class PostPlanAdapter extends RecyclerView.Adapter<PostPlanAdapter.PostPlanViewHolder> {

	private List<PromoPlan> planList;
	private Activity activity;
	private Fragment fragment;

	public PostPlanAdapter() {
	}

	public class PostPlanViewHolder extends RecyclerView.ViewHolder {

		public PostPlanViewHolder(View itemView) {
			super(itemView);
		}
	}

	@Override
	public PostPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing false for attachToRoot lets RecyclerView attach the row itself. The parent is
		// still used to resolve the row's layout params.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.promo_plan_item, parent, false);
		return new PostPlanViewHolder(view);
	}

	@Override
	public void onBindViewHolder(PostPlanViewHolder holder, int position) {

	}

	@Override
	public int getItemCount() {
		// planList is never assigned in this class, so the list is empty until it is.
		return planList == null ? 0 : planList.size();
	}
}
