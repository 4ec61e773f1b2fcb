/*
 * Returns a new LicenseChecker on each call and keeps no state.
 */
package com.core.license;

public class LicenseFactory {
    public LicenseChecker provideLicenseChecker() {
        return new LicenseChecker();
    }
}
