/*
 * Requires subclasses to handle footer clicks by id and back presses.
 */
package com.cyrevo.app.fragments;

abstract public class AbstractBaseFragment extends BaseFragment {
    abstract public void onClickFooter(int id);

    abstract public boolean onBackPressed();

}
