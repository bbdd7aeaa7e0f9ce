/*
 * Drives a fixed four-row privacy screen from one shared PrivacySettingData object. Each row gets
 * a spinner of the privacy_arr choices, set on bind from the stored 1-based access level. When the
 * user picks a choice, position + 1 is written back into the adapter's current data object, which
 * the screen reads through getPrivacySettingData. updateData swaps that object without refreshing
 * the rows, so the visible spinners change only after the adapter is notified.
 */
package com.cyrevo.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevo.app.R;
import com.cyrevo.app.model.response.PrivacySettingData;

import java.util.ArrayList;
import java.util.Arrays;

public class PrivacySettingAdapter extends RecyclerView.Adapter<PrivacySettingAdapter.PrivacyViewHolder> {

	public class PrivacyViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.tv_title)
		TextView tv_title;
		@Bind(R.id.spn_privacy)
		Spinner spn_privacy;
		@Bind(R.id.divider)
		View divider;
		@Bind(R.id.rl_bottom_layout)
		RelativeLayout rl_bottom_layout;

		private String title;

		public PrivacyViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public void bindData(final int pos, PrivacySettingData data) {

			// The row position picks the title: 0 is profile, 1 friends, 2 photos, 3 videos. These
			// four cases cover every position, since getItemCount is 4.
			switch (pos) {
				case 0:
					title = context.getResources().getString(R.string.profile);
					break;
				case 1:
					title = context.getResources().getString(R.string.friends_);
					break;
				case 2:
					title = context.getResources().getString(R.string.photos_);
					break;
				case 3:
					title = context.getResources().getString(R.string.videos_);
					break;
			}
			setSpinner(pos, data);
			tv_title.setText(title);
		}

		private void setSpinner(final int pos, PrivacySettingData data) {
			String[] array = context.getResources().getStringArray(R.array.privacy_arr);
			ArrayList<String> priv_list = new ArrayList<>(Arrays.asList(array));

			PrivacySpinnerAdapter customSpinnerAdapter = new PrivacySpinnerAdapter(context, priv_list);
			// The adapter is set before setDataInSpinner so that setSelection has items to index
			// into.
			spn_privacy.setAdapter(customSpinnerAdapter);
			setDataInSpinner(pos, data);
			spn_privacy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

					// Access levels are stored 1-based, spinner positions are 0-based
					switch (pos) {
						case 0:
							// This writes to the adapter's data field, not to the data parameter,
							// so after updateData a pick lands in the newest object. For example,
							// choosing position 2 on the photos row stores 3.
							PrivacySettingAdapter.this.data.setIsProfileAccess(position + 1);
							break;
						case 1:
							PrivacySettingAdapter.this.data.setIsFriendAccess(position + 1);
							break;
						case 2:
							PrivacySettingAdapter.this.data.setIsPhotosAccess(position + 1);
							break;
						case 3:
							PrivacySettingAdapter.this.data.setIsVideosAccess(position + 1);
							break;
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		}

		private void setDataInSpinner(final int pos, PrivacySettingData data) {
			switch (pos) {
				case 0:
					// This reverses the listener's mapping. A stored level of 2 selects spinner
					// position 1, the second entry.
					spn_privacy.setSelection(data.getIsProfileAccess() - 1);
					break;
				case 1:
					spn_privacy.setSelection(data.getIsFriendAccess() - 1);
					break;
				case 2:
					spn_privacy.setSelection(data.getIsPhotosAccess() - 1);
					break;
				case 3:
					spn_privacy.setSelection(data.getIsVideosAccess() - 1);
					break;
			}
		}

		@OnClick(R.id.iv_dropdown)
		void openSpinner() {
			// Opens the spinner's dropdown as if the spinner itself were tapped, so the separate
			// icon acts as its trigger.
			spn_privacy.performClick();
		}
	}

	private PrivacySettingData data;
	private Context context;

	public PrivacySettingAdapter(Context context, PrivacySettingData data) {
		this.context = context;
		this.data = data;
	}

	public void updateData(PrivacySettingData data) {
		this.data = data;
	}

	@Override
	public PrivacyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.privacy_item, parent, false);
		return new PrivacyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final PrivacyViewHolder holder, final int position) {

		// Both are hidden on every bind, so no row shows the divider or the bottom layout.
		holder.divider.setVisibility(View.GONE);
		holder.rl_bottom_layout.setVisibility(View.GONE);
		holder.bindData(position, data);

	}

	@Override
	public int getItemCount() {
		// Fixed at four to match the four cases handled in bindData, setDataInSpinner and the
		// selection listener.
		return 4;
	}

	public PrivacySettingData getPrivacySettingData() {
		return data;
	}
}
