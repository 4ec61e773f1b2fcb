/* Stand-in for the licence service, which can't be had here: it always refuses. */
package com.core.license;

public class LicenseChecker {
    public boolean isLicensed() {
        return false;
    }
}
