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

/**
 * Bottom sheet that chooses which promos to list: "1" active, "2" expired, "0" both.
 */
public class PromoFilterDialog extends Dialog {

    private final Context context;
    @Bind(R.id.cb_filter_active)
    CheckBox cbFilterActive;
    @Bind(R.id.cb_filter_expired)
    CheckBox cbFilterExpired;
    private IPromoFilterListner filterListner;


    public PromoFilterDialog(final Context context, String data, IPromoFilterListner listner) {

        super(context, R.style.PickerAnim);
        this.context = context;
        this.filterListner = listner;
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_opacity)));
        getWindow().setGravity(Gravity.BOTTOM);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_filter_promo);
        ButterKnife.bind(this);
        // Any value other than "1" or "2", including "0", checks both boxes. A null data throws
        // here.
        if (data.equalsIgnoreCase("1")) {
            cbFilterActive.setChecked(true);
            cbFilterExpired.setChecked(false);
        } else if (data.equalsIgnoreCase("2")) {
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

        // The dialog is dismissed before validation, so it closes even when the toast reports that
        // nothing was selected.
        dismiss();
        boolean isActive = cbFilterActive.isChecked();
        boolean isExpird = cbFilterExpired.isChecked();
        String data = "0";
        // Both boxes checked maps to "0". Otherwise exactly one of "1" or "2" applies, and an
        // empty selection is caught below.
        if (isActive && isExpird) {
            data = "0";
        } else {
            if (isActive) {
                data = "1";
            }
            if (isExpird) {
                data = "2";
            }
        }

        Log.i("DDDDDD", "  " + isActive + "  " + isExpird + "  " + data);
        if (!isActive && !isExpird) {
            Toast.makeText(context, "Please select atleast one filter.", Toast.LENGTH_LONG).show();
        } else if (filterListner != null) {
            // The static filter in PromoListActivity is updated only when a listener is present.
            PromoListActivity.filter = data;
            filterListner.getFilter(data);
        }


    }

}
