/*
 * Watches the MediaStore external images collection and reports new screenshots to a
 * ScreenshotListener. register stores the activity and starts observing. Each onChange for an
 * image URI checks the storage read permission, then either processes the change or saves the URI
 * and requests the permission; handlePermissionResult resumes the saved URI once the permission is
 * granted. Processing queries the newest image, skipping one whose name contains FROM_ASS. It
 * reports the image only if the path lies under a screenshots folder, the image was added within
 * ten seconds of now, and the path differs from the last one reported.
 */
package com.quavivan.util;

import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.logging.AppLog;

import com.quavivan.ui.base.BaseActivity;

public class  ScreenshotObserver extends ContentObserver {
    /**
     * queryLatestScreenshot reads every column by name with getColumnIndexOrThrow, so each column
     * it reads must be listed here.
     */
    private final static String[] PROJECTION = new String[] {
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns._ID,
    };

    private ContentResolver resolver;
    private ScreenshotListener listener;
    /**
     * Set by register before observation starts, then used as the context for permission checks
     * and requests.
     */
    private BaseActivity activity;
    /**
     * Path of the last reported screenshot, used to drop repeat notifications for the same file.
     */
    private String lastPath;

    public ScreenshotObserver(Handler handler, ContentResolver resolver, ScreenshotListener listener) {
        super(handler);
        this.resolver = resolver;
        this.listener = listener;
    }

    /**
     * Holds only the latest URI waiting on permission; a newer change overwrites it.
     */
    private Uri pendingUri = null;
    private void checkPermissionAndProcess(Uri uri) {
        int permission = ContextCompat
                .checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
        if (permission == PackageManager.PERMISSION_GRANTED) {
            processScreenshot(uri);
        } else {
            // Remember the uri so it can be processed once the permission is granted
            pendingUri = uri;
            // handlePermissionResult matches request code 668 to recognise the answer to this
            // request.
            ActivityCompat.requestPermissions(activity,
                    new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                    668);
        }
    }

    private class ScreenshotInfo{
        long id;
        String displayName, path;
        long dateAdded;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    private ScreenshotInfo queryLatestScreenshot(Uri uri){
        Cursor cursor = null;
        try {
            // Sorted newest first, so the first row is the latest image under the changed URI.
            cursor = resolver.query(
                    uri,
                    PROJECTION, null, null, "date_added DESC");

            // A missing or empty result yields null, which processScreenshot logs and treats as no
            // screenshot.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
            String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
            String path = cursor.getString(cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

            long dateAdded = cursor
                    .getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));

            if(displayName.contains("FROM_ASS")){
                // Skip the FROM_ASS image and use the next newest entry instead
                if(cursor.moveToNext()) {
                    id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
                    displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                    path = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    dateAdded = cursor
                            .getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
                } else{
                    return null;
                }
            }

            ScreenshotInfo result = new ScreenshotInfo();
            result.id = id;
            result.displayName = displayName;
            result.path = path;
            result.dateAdded = dateAdded;
            return result;
        } finally {
            // Closing in finally releases the cursor on every path, including the early returns
            // and any exception from getColumnIndexOrThrow.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private boolean isScreenshotPath(String path){
        // Only the folder match ignores case. For example, Pictures/Screenshots/s.png lowercases
        // to contain screenshots/ and passes.
        return path.toLowerCase().contains("screenshots/") && !path.contains("FROM_ASS");
    }

    /**
     * Both values are in seconds. With now 1000, a dateAdded of 992 differs by 8 and counts as
     * recent, but 989 does not. Math.abs also accepts times slightly in the future.
     */
    private boolean isRecent(long now, long dateAdded){
        //0-10 SCREENSHOT dateadded-now difference
        return Math.abs(now- dateAdded)<=10L;
    }

    private boolean processScreenshot(Uri uri){

        if(uri==null){
            AppLog.warn("URI IS NULL!");
            return false;
        }
        ScreenshotInfo result = queryLatestScreenshot(uri);
        if (result==null) {
            AppLog.warn("[Result] result is null!!");
            return false;
        }

        // Checked before the time window, so one file reported by several change callbacks fires
        // the listener at most once in a row.
        if( lastPath!=null && lastPath.equals(result.path)){
            AppLog.verbose("[Result] duplicate!!");
            return false;
        }


        // Converted to seconds to match MediaStore's DATE_ADDED, which isRecent compares against.
        long now = System.currentTimeMillis() / 1000;

        if (isScreenshotPath(result.path) && isRecent(now, result.dateAdded)) {
            // lastPath changes only on success, so a rejected image never blocks a later match.
            lastPath = result.path;
            // With no listener, the path is still recorded and true is returned.
            if(listener!=null) {
                listener.onScreenshot(lastPath);

            }
            return true;

        } else{
             AppLog.warn("[Result] No ScreenShot : %s", result.displayName);

        }
        return false;
    }
    public boolean handlePermissionResult(int requestCode, String[] permissions, int[] grantResults){
        // Any other request code returns false, so the caller can route the result elsewhere.
        if(requestCode==668) {
            AppLog.debug("Got permission(%s) results(%s)", AssetsFormatter.formatStrings (permissions),
                    AssetsFormatter.formatInts (grantResults)
            );
            // Only the first grant result is read, since the request asks for one permission. If
            // pendingUri is null, processScreenshot logs it and returns false.
            if(grantResults.length>0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                try {
                    processScreenshot(pendingUri);
                } catch (Exception e) {
                    AppLog.warn(e, "onRequestPermissionsResult error : %s", e.toString());
                }
            }else{
                AppLog.warn("USER DENIED US THE ABILITY TO MONITOR THEIR SCREENSHOT BEHAVIOUR");
            }
            // Returns true for request 668 whether the permission was granted or denied,
            // signalling that the result was consumed.
            return true;
        }

        return false;
    }
    public void register(BaseActivity activity){
        this.activity = activity;
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true,
                this);
    }

    public void unregister(){
        resolver.unregisterContentObserver(this);
    }

    @Override
    public synchronized void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // The prefix test accepts the collection URI itself and any item URI under it. register
        // observes with descendants included, so such item URIs arrive.
        if(uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())){
            try {
                // Exceptions from the permission calls or the query are logged rather than passed
                // back to the caller of onChange.
                checkPermissionAndProcess(uri);
            } catch (Exception e) {
                AppLog.warn(e, "onChange2 error : %s", e.toString());
            }
        }else{
            AppLog.verbose("[Finish] not EXTERNAL_CONTENT_URI ");
        }
    }

    /**
     * Receives the stored data path of each accepted screenshot, never the same path twice in a
     * row.
     */
    public interface ScreenshotListener{
        void onScreenshot(String filePath);
    }
}
