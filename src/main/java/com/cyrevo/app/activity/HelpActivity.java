package com.cyrevo.app.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyrevo.app.R;
import com.cyrevo.app.adapters.PromoHelpAdapter;
import com.cyrevo.app.utils.NoPageTransformer;
import com.cyrevo.app.utils.PreferenceKeeper;

/**
 * Help pages shown after the first login; Continue goes on to Home with group access or to
 * Group without it.
 */
public class HelpActivity extends BaseActivity {

    /**
     * Boolean extra: whether the user has group access.
     */
    public static final String IS_GROUP_ACCESS = "isGroupAccess";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_help);
        pager.setAdapter(new PromoHelpAdapter(this));
        pager.setPageTransformer(false, new NoPageTransformer());
        findViewById(R.id.tv_help_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goOn();
            }
        });
    }

    private void goOn() {
        // Seen once: later logins go straight on.
        PreferenceKeeper.getInstance().setIsFirstLogin(false);
        // The extra decides when present. Without it, the stored group access does.
        boolean groupAccess = getIntent().getBooleanExtra(IS_GROUP_ACCESS, PreferenceKeeper.getInstance().getIsGroupAccess());
        launchActivityMain(groupAccess ? HomeActivity.class : GroupActivity.class);
    }
}
