/* Stand-in for Google Play Licensing (see LicenseChecker). */
package com.google.android.vending.licensing;

public interface Policy {
    int LICENSED = 256;
    int NOT_LICENSED = 561;
    int RETRY = 291;
}
