/*
 * Adds the address type, the global flag and a user info provider to the common request fields,
 * and offers a shallow clone so a page can change a copy.
 */
package com.sdk.poibase;

/**
 * Request state of the common-address (home / company) pages.
 */
public class AddressParam<A, C> extends CommonParam implements Cloneable {
    /** Address type the request is about (3 home, 4 company). */
    public int addressType;
    /** True when the request goes to the global (overseas) service. */
    public boolean isGlobalRequest;
    /**
     * Source of the token and user id that CommuteParam.getCommuteParam copies into commute
     * requests.
     */
    public UserInfoProvider getUserInfoCallback;

    /** Field-by-field copy; the user info provider is shared. */
    @SuppressWarnings("unchecked")
    @Override
    public AddressParam<A, C> clone() {
        try {
            return (AddressParam<A, C>) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable; the error marks an impossible
            // state.
            throw new AssertionError(e);
        }
    }
}
