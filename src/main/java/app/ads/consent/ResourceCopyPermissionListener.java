/*
 * Reacts to a single permission request. On grant, it copies a bundled raw sound into a folder
 * under the public Downloads directory named after the app. On denial, it shows an error. The
 * folder name is the app_name string with spaces turned into underscores, and the file name is
 * that folder name lower-cased plus ".mp3". Every outcome is reported through the activity's alert
 * manager.
 */
package app.ads.consent;

import android.os.Environment;
import android.util.Log;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.R;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import meme.real.no.fake.marcianito.button.MainActivity;

public final class ResourceCopyPermissionListener implements PermissionListener {
    public final MainActivity activity;

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // A denial only shows the error; nothing is retried here.
        this.activity.getAlertManager().showErrorMessage("The app needs permissions for continue :S");
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // An app name of "My App" gives My_App, so the sound goes to Downloads/My_App/my_app.mp3.
        String appName = activity.getString(R.string.app_name).replace(" ", "_");
        File file = new File(folder.getAbsolutePath() + "/" + appName);
        if (!file.exists()) {
            // The mkdirs result is not checked. If the folder cannot be made, opening the output
            // stream fails with FileNotFoundException and the error message is shown.
            file.mkdirs();
        }
        Log.i("Test", "copyResources");

        int resId = meme.real.no.fake.marcianito.button.R.raw.effect;

        InputStream is = activity.getResources().openRawResource(resId);

        String justAppName = folder.getAbsolutePath() + "/" + appName;
        String normalizedAppName = appName.replace(" ", "_").toLowerCase();
        // A sound saved before is kept and not written again.
        File out = new File(justAppName, normalizedAppName + ".mp3");
        if (out.exists()) {
            activity.getAlertManager().showSuccessMessage("Save successfully!");
            return;
        }

        // Both streams are closed whether the copy succeeds or fails.
        try (is; FileOutputStream fos = new FileOutputStream(out)) {
            // Copies in 1024-byte chunks until read returns -1. A final chunk shorter than the
            // buffer writes only its len bytes.
            byte[] buf = new byte[1024];
            while (true) {
                int len = is.read(buf, 0, buf.length);
                if (len != -1) {
                    fos.write(buf, 0, len);
                } else {
                    is.close();
                    fos.close();
                    activity.getAlertManager().showSuccessMessage("Save successfully!");
                    return;
                }
            }
        } catch (FileNotFoundException e) {
            // Raised when the output file cannot be opened, such as when the folder is missing; no
            // file was created, so nothing is deleted.
            Log.i("Testing", "copyResources - " + e.getLocalizedMessage());
            activity.getAlertManager().showErrorMessage("The sound could not be saved :S");
        } catch (IOException e) {
            Log.i("Testing", "copyResources - " + e.getLocalizedMessage());
            // A partial file is removed so that the next save writes the sound again.
            out.delete();
            activity.getAlertManager().showErrorMessage("The sound could not be saved :S");
        }
    }

    public ResourceCopyPermissionListener(MainActivity activity) {
        this.activity = activity;
    }
}
