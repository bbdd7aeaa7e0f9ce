/*
 * Lets the user choose which promos to list with two checkboxes, active and expired, encoded as a
 * filter code: "0" for both, "1" for active only and "2" for expired only. The constructor checks
 * the boxes from the incoming code and shows the dialog at once. onFilterApply, bound by
 * ButterKnife to the apply view, turns the boxes back into a code.
 */
package com.cyrevo.app.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.PromoListActivity;
import com.cyrevo.app.listener.IPromoFilterListner;

public class PromoFilterDialog extends Dialog {

    private final Context context;
    @Bind(R.id.cb_filter_active)
    CheckBox cbFilterActive;
    @Bind(R.id.cb_filter_expired)
    CheckBox cbFilterExpired;
    /**
     * May be null, in which case applying only dismisses the dialog or shows the warning.
     */
    private IPromoFilterListner filterListener;


    public PromoFilterDialog(final Context context, String filter, IPromoFilterListner listener) {

        super(context, R.style.PickerAnim);
        this.context = context;
        this.filterListener = listener;
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_opacity)));
        getWindow().setGravity(Gravity.BOTTOM);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_filter_promo);
        ButterKnife.bind(this);
        // Any value other than "1" or "2", including "0", checks both boxes. A null filter throws
        // here.
        if (filter.equalsIgnoreCase("1")) {
            cbFilterActive.setChecked(true);
            cbFilterExpired.setChecked(false);
        } else if (filter.equalsIgnoreCase("2")) {
            cbFilterActive.setChecked(false);
            cbFilterExpired.setChecked(true);
        } else {
            cbFilterActive.setChecked(true);
            cbFilterExpired.setChecked(true);
        }
        show();
    }

    @OnClick(R.id.tv_filter_apply)
    public void onFilterApply() {

        dismiss();
        boolean isActive = cbFilterActive.isChecked();
        boolean isExpired = cbFilterExpired.isChecked();
        // Trace: active only gives "1", expired only gives "2" and both gives "0"; neither leaves
        // "0", but that case is rejected below.
        String filter = "0";
        if (isActive && isExpired) {
            filter = "0";
        } else {
            if (isActive) {
                filter = "1";
            }
            if (isExpired) {
                filter = "2";
            }
        }

        Log.i("DDDDDD", "  " + isActive + "  " + isExpired + "  " + filter);
        // With neither box checked, a toast asks for a choice and nothing is stored or reported.
        // Otherwise the static PromoListActivity.filter is updated before the listener receives
        // the same code.
        if (!isActive && !isExpired) {
            Toast.makeText(context, "Please select atleast one filter.", Toast.LENGTH_LONG).show();
        } else if (filterListener != null) {
            PromoListActivity.filter = filter;
            filterListener.getFilter(filter);
        }


    }

}
