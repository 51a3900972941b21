/* Stand-in for Google Play Licensing (see LicenseChecker). */
package com.google.android.vending.licensing.util;

public class Base64DecoderException extends Exception {
    public Base64DecoderException(String message) {
        super(message);
    }
}
