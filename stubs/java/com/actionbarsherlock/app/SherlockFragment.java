// Replacement written for this project: stands in for ActionBarSherlock's app.SherlockFragment
// (com.actionbarsherlock), which no registry serves here. An androidx Fragment that hands out its
// activity as a SherlockFragmentActivity.
package com.actionbarsherlock.app;

import androidx.fragment.app.Fragment;

public class SherlockFragment extends Fragment {

    /** The host activity, or null while the fragment is not attached. */
    public SherlockFragmentActivity getSherlockActivity() {
        // A host that is not a SherlockFragmentActivity fails here with ClassCastException, unlike
        // ActionBarSherlock, which rejects it in onAttach with IllegalStateException.
        return (SherlockFragmentActivity) getActivity();
    }
}
