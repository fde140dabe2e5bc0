/*
 * Lets the user supply an image either from a camera app or by picking an existing jpeg or png.
 * launchCameraImport makes a fixed output file, wraps it in a content URI, builds a chooser with
 * createCameraIntent and starts it with request code 1; isCameraRequest recognises that code, and
 * copyResultToFile then leaves a camera capture in the output file or copies the picked image into
 * the caller's file.
 */
package app.alveren;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.telrorio.android.R;
import app.util.FileCopyUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraIntents {
    /**
     * Only the URI is kept; the path argument is accepted and not stored.
     */
    public static class CameraOutput {
        public Uri uri;
        public CameraOutput(Uri uri, String cameraFilePath) {
            this.uri = uri;
        }
    }

    /**
     * Always returns the same path, so each capture overwrites the previous one. mkdir's result is
     * not checked, and the jpg file itself is not created here.
     */
    public static File createImageFile(File filesDir) {
        File cameraimportFolder = new File(filesDir, "tmpcameraimport");
        cameraimportFolder.mkdir();
        File camera_out = new File(cameraimportFolder, "camera.jpg");
        return camera_out;
    }

    public static Intent createCameraIntent(CameraOutput cameraUriAndPath, PackageManager packageManager, String title) {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<Intent> cameraIntents = new ArrayList<>();

        // Below API 30 one capture intent is offered per camera app; from API 30 on only the
        // generic capture intent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Each activity that handles image capture becomes an explicit intent naming its
            // component and package, all pointing EXTRA_OUTPUT at the same URI.
            final List<ResolveInfo> listCam = packageManager.queryIntentActivities(intent, 0);

            for (final ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent camIntent = new Intent(intent);
                camIntent.setComponent(new ComponentName(packageName, res.activityInfo.name));
                camIntent.setPackage(packageName);
                camIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUriAndPath.uri);
                cameraIntents.add(camIntent);
            }
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUriAndPath.uri);
            cameraIntents.add(intent);
        }

        final Intent galleryIntent = new Intent();
        // The gallery side asks for any image type; on KitKat and later EXTRA_MIME_TYPES narrows
        // the choice to jpeg and png.
        galleryIntent.setType("image/*");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        }
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        final Intent chooserIntent = Intent.createChooser(galleryIntent, title);

        // Camera entries are added only when the device reports a camera, so on a device without
        // one the chooser offers the gallery alone.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));
        }

        return chooserIntent;
    }

    public static void copyResultToFile(Intent intent, File out_file, Context context) throws IOException {
        boolean isCamera;

        // A null result is treated as a camera capture; a non-null intent counts as one only if
        // its action is ACTION_IMAGE_CAPTURE, and a missing action means a gallery pick.
        if(intent == null){
            isCamera= true;
        } else {
            final String action = intent.getAction();
            if (action == null) {
                isCamera = false;
            } else {
                isCamera = action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
            }
        }
        if(isCamera){
            // The image is within the camera file.
        } else {
            // On the gallery path a result without data throws IOException; out_file is written
            // only on this path.
            final Uri selectedImageUri = intent.getData();
            if (selectedImageUri == null) {
                throw new IOException("Intent URI is null");
            }
            FileCopyUtils.copyUriToFile(selectedImageUri, out_file, context);
        }
    }

    public static boolean isCameraRequest(int requestCode) {
        // Must stay equal to the request code passed to startActivityForResult in
        // launchCameraImport.
        if (requestCode == 1) {
            return true;
        }
        return false;
    }

    public static void launchCameraImport(Fragment fragment) {
        final Activity activity = fragment.getActivity();
        // When the fragment is not attached to an activity nothing is launched and no file is
        // made.
        if (activity != null) {
            File file = CameraIntents.createImageFile(activity.getFilesDir());
            // The authority must match a FileProvider declared for the app, and the file must lie
            // under one of its configured paths, or getUriForFile throws IllegalArgumentException.
            Uri cameraImageUri = FileProvider.getUriForFile(activity, "app.telrorio.android.fileprovider", file);
            CameraOutput cameraOutput =
                    new CameraOutput(cameraImageUri, file.getAbsolutePath());
            Intent captureIntent = CameraIntents.createCameraIntent(cameraOutput,
                    activity.getPackageManager(), activity.getString(R.string.cameraimport_select_image_prompt));
            fragment.startActivityForResult(captureIntent, 1);
        }
    }
}
