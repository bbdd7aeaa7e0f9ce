/*
 * Lists promo plans in a RecyclerView. Each row shows a plan's name, price and post count, and its
 * purchase button asks the hosting PromoPlansActivity to buy that plan by id. The list is held as
 * given, and a null list shows as empty.
 */
package com.cyrevo.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.activity.PromoPlansActivity;
import com.cyrevo.app.utils.PlansKeeper.Plans;
import com.cyrevo.app.view.CustomTextView;

import java.util.List;

public class PromoPlansAdapter extends RecyclerView.Adapter<PromoPlansAdapter.PromoListHolder> {

    private List<Plans> plans;
    /**
     * Typed as BaseActivity, but setData casts it to PromoPlansActivity when the button is
     * clicked. Passing any other activity therefore fails with ClassCastException only when the
     * button is tapped.
     */
    private BaseActivity activity;

    public PromoPlansAdapter(BaseActivity activity, List<Plans> mPlans) {
        this.activity = activity;
        this.plans = mPlans;
    }

    @Override
    public PromoListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_promo_plans, parent, false);
        return new PromoListHolder(v);
    }

    @Override
    public void onBindViewHolder(PromoListHolder holder, int position) {
        final Plans plan = plans.get(position);
        holder.setData(plan);
    }

    @Override
    public int getItemCount() {
        return plans == null ? 0 : plans.size();
    }

    public class PromoListHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_plan_name)
        CustomTextView tvPlanName;
        @Bind(R.id.tv_plan_price)
        CustomTextView tvPlanPrice;
        @Bind(R.id.tv_plan_desc)
        CustomTextView tvPlanDes;
        @Bind(R.id.btn_plan_purchage)
        Button btnPlanPurchage;

        public PromoListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final Plans plan) {
            tvPlanName.setText(plan.getName());
            // The price is appended after a dollar sign as returned. A plan count of 5 reads "Post
            // up to 5 Advertisment".
            tvPlanPrice.setText("$" + plan.getPlanPrice());
            tvPlanDes.setText("Post up to " + plan.getPlanCount() + " Advertisment");
            // setData runs on every bind and replaces the old listener, so a recycled button buys
            // the plan currently shown.
            btnPlanPurchage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PromoPlansActivity) activity).purchagePlans(plan.getPlanId());
                }
            });
        }
    }
}
