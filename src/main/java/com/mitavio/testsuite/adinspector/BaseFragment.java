/*
 * Base of AdnListFragment. getLifecycleActivity returns the host as a FragmentActivity, taken
 * straight from getActivity.
 */
package com.mitavio.testsuite.adinspector;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class BaseFragment extends Fragment {

    /** The activity the fragment is attached to, or null once detached. */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
