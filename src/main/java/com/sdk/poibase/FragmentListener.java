/*
 * Callback pair told when a fragment is attached or detached.
 */
package com.sdk.poibase;

import androidx.fragment.app.Fragment;

public interface FragmentListener {
    void onFragmentAttached(Fragment fragment);

    void onFragmentDetached(Fragment fragment);
}
