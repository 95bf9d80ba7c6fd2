/*
 * Immutable pair of a coordinate type code and a Role, read by the location module. Role's helpers
 * are identity checks, so OTHER answers false to both.
 */
package com.didi.sdk.business.api;

/**
 * The driver's audit facts the location module reads: the coordinate system code of the account's
 * region and the account's role.
 */
public class AuditInfo {

    @LocateBridge.CoordinateTypeCode
    private final int coordinateType;
    /**
     * The constructor does not check this for null, so getRole can return null and callers must
     * guard before calling isDriver or isPassenger.
     */
    private final Role role;

    public AuditInfo(int coordinateType, Role role) {
        this.coordinateType = coordinateType;
        this.role = role;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public Role getRole() {
        return role;
    }

    public enum Role {
        DRIVER, PASSENGER, OTHER;

        public boolean isDriver() {
            return this == DRIVER;
        }

        public boolean isPassenger() {
            return this == PASSENGER;
        }
    }
}
