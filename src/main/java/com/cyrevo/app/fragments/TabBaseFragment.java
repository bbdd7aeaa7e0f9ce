package com.cyrevo.app.fragments;

/**
 * Abstract base class of tab fragments.
 */

public abstract class TabBaseFragment extends BaseFragment {

    /**
     * Called to ask the tab to refresh its view.
     */
    public abstract void onViewUpdate();


}
