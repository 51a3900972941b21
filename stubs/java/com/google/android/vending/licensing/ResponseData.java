/* Stand-in for Google Play Licensing (see LicenseChecker): the license response fields, '|'-joined. */
package com.google.android.vending.licensing;

public class ResponseData {
    public int responseCode;
    public int nonce;
    public String packageName;
    public String versionCode;
    public String userId;
    public long timestamp;

    public static ResponseData parse(String responseData) {
        // Unlike Play Licensing, no ':' extras suffix is split off first, so such a suffix stays
        // on the timestamp and fails parseLong.
        String[] fields = responseData.split("\\|");
        if (fields.length < 6) {
            throw new IllegalArgumentException("Wrong number of fields.");
        }
        ResponseData data = new ResponseData();
        data.responseCode = Integer.parseInt(fields[0]);
        data.nonce = Integer.parseInt(fields[1]);
        data.packageName = fields[2];
        data.versionCode = fields[3];
        data.userId = fields[4];
        data.timestamp = Long.parseLong(fields[5]);
        return data;
    }

    @Override
    public String toString() {
        return responseCode + "|" + nonce + "|" + packageName + "|" + versionCode + "|" + userId + "|" + timestamp;
    }
}
