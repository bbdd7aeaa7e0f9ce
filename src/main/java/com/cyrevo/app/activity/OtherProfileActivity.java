package com.cyrevo.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.cyrevo.app.R;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.fragments.BaseFragment;
import com.cyrevo.app.fragments.FragmentFactory;

/**
 * Another user's profile: hosts the screen of the "fragmentVal" extra (the profile, with the
 * "user_id" and "user_name" extras) in container_sub, where that user's friends, photos and videos
 * open on top of it.
 */
public class OtherProfileActivity extends CijsiBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_profile);
        // A missing extras bundle becomes empty, so the lookups below read null and 0 instead of
        // throwing.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        setBackHeader(extras.getString("user_name"));
        // After recreation the fragment manager restores the shown fragment itself; replacing it
        // again would add a second copy.
        if (savedInstanceState == null) {
            // Without a "fragmentVal" extra, getInt gives 0 and the first EScreenType is shown.
            EScreenType screen = EScreenType.values()[extras.getInt(FRAGMENT_VAL)];
            replaceFragment(R.id.container_sub, FragmentFactory.getInstance().getFragment(screen), false, extras);
        }
    }

    /**
     * Shows the screen in container_sub with these arguments and animations (in the order of
     * FragmentTransaction.setCustomAnimations); with addToBackStack, Back returns to the profile.
     */
    public void launchFragment(EScreenType screen, Bundle args, boolean addToBackStack, int enterAnim, int exitAnim,
                               int popEnterAnim, int popExitAnim) {
        BaseFragment fragment = FragmentFactory.getInstance().getFragment(screen);
        setFragmentArguments(fragment, args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
                .replace(R.id.container_sub, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // The commit is allowed after state is saved; such a transaction can be lost if the
        // activity is then recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Makes this screen's fragment the factory's current one again, after another profile screen
     * was opened from it.
     */
    public void setCurrentFragment() {
        Fragment shown = getShownFragment();
        if (shown instanceof BaseFragment) {
            FragmentFactory.getInstance().setCurrentFragment((BaseFragment) shown);
        }
    }
}
