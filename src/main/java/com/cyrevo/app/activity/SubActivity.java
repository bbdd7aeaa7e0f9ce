package com.cyrevo.app.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.cyrevo.app.R;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.fragments.BaseFragment;
import com.cyrevo.app.fragments.FragmentFactory;
import com.cyrevo.app.listener.IDataListener;
import com.cyrevo.app.model.common.Group;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the screen named by the "fragmentVal" extra (an EScreenType ordinal) in container_sub;
 * the extras are also that fragment's arguments. Also takes photos and videos from the camera or
 * the gallery for the status and profile screens.
 */
public class SubActivity extends CijsiBaseActivity {

    /**
     * Media states of captureMedia.
     */
    public static final int PHOTO_CAMERA = 0;
    public static final int PHOTO_GALLERY = 1;
    public static final int VIDEO_GALLERY = 2;
    public static final int VIDEO_CAMERA = 3;
    public static final int PHOTO_GALLERY_MULTIPLE = 4;

    private static final int REQUEST_CAPTURE = 2001;
    private static final int REQUEST_PICK = 2002;
    private static final int REQUEST_EDIT = 2003;

    /**
     * The counter keeps names distinct when two files are made in the same millisecond;
     * newMediaFile is synchronized for it.
     */
    private static int mediaCount;

    private IDataListener mediaListener;
    private int mediaState;
    /**
     * Where the camera or the editor is asked to write.
     */
    private File outputFile;
    private String editSource;
    /**
     * The group last picked in the group drawer.
     */
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);
        setBackHeader("");
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
            // Without a "fragmentVal" extra, getInt gives 0 and the first EScreenType is shown.
            EScreenType screen = EScreenType.values()[extras.getInt(FRAGMENT_VAL)];
            BaseFragment fragment = FragmentFactory.getInstance().getFragment(screen);
            replaceFragment(R.id.container_sub, fragment, false, extras);
        }
    }

    /**
     * Shows the group picker over the status form with the given groups; Back closes it.
     */
    public void showGroupDrawer(ArrayList<Group> groups) {
        BaseFragment drawer = FragmentFactory.getInstance().getFragment(EScreenType.GROUP_RIGHT_DRAWER_SCREEN);
        // If the factory's drawer fragment is already added, it keeps its old list and is not
        // added twice.
        if (drawer.isAdded()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", groups);
        setFragmentArguments(drawer, bundle);
        addFragment(R.id.container_sub, drawer);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    // --------------------------------------------------------------------------------- media

    /**
     * Takes a photo or video (see the state constants) and hands its local file path to the
     * listener: a String, or a List of Strings for PHOTO_GALLERY_MULTIPLE.
     */
    public void captureMedia(boolean isCamera, int mediaState, IDataListener listener) {
        this.mediaListener = listener;
        this.mediaState = mediaState;
        // Video or photo follows the state alone, so isCamera with PHOTO_GALLERY takes a photo
        // with the camera.
        boolean video = mediaState == VIDEO_GALLERY || mediaState == VIDEO_CAMERA;
        if (isCamera) {
            outputFile = newMediaFile(video ? ".mp4" : ".jpg");
            Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            putOutput(intent, outputFile);
            startForResult(intent, REQUEST_CAPTURE);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(video ? "video/*" : "image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Multiple selection is only a request; a single pick can still come back in getData
            // rather than ClipData.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mediaState == PHOTO_GALLERY_MULTIPLE);
            startForResult(intent, REQUEST_PICK);
        }
    }

    /**
     * Opens a local image in the device's photo editor (the Aviary editor is not available) and
     * hands the edited image's path to the listener.
     */
    public void applyAviaryFilteration(Uri image, IDataListener listener) {
        this.mediaListener = listener;
        // getPath treats the uri as a file path, so this expects a file-style uri of a local
        // image.
        File source = new File(image.getPath());
        editSource = source.getAbsolutePath();
        // Each call replaces outputFile, so only the latest capture or edit target is checked on
        // return.
        outputFile = newMediaFile(".jpg");
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setDataAndType(providerUri(source), "image/*");
        putOutput(intent, outputFile);
        startForResult(intent, REQUEST_EDIT);
    }

    private void startForResult(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // With no app to handle the intent, only the toast shows and the listener is never
            // called.
            showToast(getString(R.string.no_app_found));
        }
    }

    private Uri providerUri(File file) {
        // The authority must match the FileProvider declared in the manifest: the package name
        // plus ".fileprovider".
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
    }

    private void putOutput(Intent intent, File file) {
        Uri uri = providerUri(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // URI grant flags cover the data and ClipData of an intent, not extras, so the output uri
        // is also set as ClipData to get the write grant.
        intent.setClipData(ClipData.newRawUri("", uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the listener uncalled.
        if (resultCode != RESULT_OK || mediaListener == null) {
            return;
        }
        final List<Uri> picked = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        // Multiple picks arrive as ClipData; a single pick arrives in getData.
        if (requestCode == REQUEST_PICK && clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                picked.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            picked.add(data.getData());
        }
        switch (requestCode) {
            case REQUEST_CAPTURE:
            case REQUEST_EDIT:
                // The file the app was asked to write, else the content it handed back; an editor
                // that did neither changed the image in place.
                if (outputFile != null && outputFile.length() > 0) {
                    mediaListener.getImagePath(outputFile.getAbsolutePath());
                } else if (!picked.isEmpty()) {
                    copyAndDeliver(picked);
                } else if (requestCode == REQUEST_EDIT) {
                    mediaListener.getImagePath(editSource);
                }
                break;
            case REQUEST_PICK:
                if (!picked.isEmpty()) {
                    copyAndDeliver(picked);
                }
                break;
        }
    }

    /**
     * Copies picked content into local files off the main thread, then hands the paths on.
     */
    private void copyAndDeliver(final List<Uri> uris) {
        // The listener and state are captured now, so a captureMedia call during the copy cannot
        // redirect these results.
        final IDataListener listener = mediaListener;
        final boolean multiple = mediaState == PHOTO_GALLERY_MULTIPLE;
        final String extension = mediaState == VIDEO_GALLERY || mediaState == VIDEO_CAMERA ? ".mp4" : ".jpg";
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final List<String> paths = new ArrayList<>();
                for (Uri uri : uris) {
                    String path = copyToFile(uri, extension);
                    if (path != null) {
                        paths.add(path);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only if every copy failed is the user told; single failures just drop
                        // out of the list.
                        if (paths.isEmpty()) {
                            showToast(getString(R.string.media_not_read));
                        } else {
                            // Outside PHOTO_GALLERY_MULTIPLE the listener gets the first path as a
                            // String.
                            listener.getImagePath(multiple ? paths : paths.get(0));
                        }
                    }
                });
            }
        });
    }

    private String copyToFile(Uri uri, String extension) {
        File file = newMediaFile(extension);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            // A null stream counts as unreadable content.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream; a 0 can only come from an empty buffer, so > 0
            // ends the loop at the same point.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            // A failed copy leaves its partial file in the cache folder.
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing more to release
            }
        }
    }

    /**
     * A new file in the cache folder that res/xml/media_paths.xml shares with other apps.
     */
    private synchronized File newMediaFile(String extension) {
        File dir = new File(getCacheDir(), "media");
        // The mkdirs result is ignored; it is false also when the folder already exists.
        dir.mkdirs();
        // The name is "media_", the current millis, "_", the counter, then the extension, e.g.
        // media_<millis>_3.jpg.
        return new File(dir, "media_" + System.currentTimeMillis() + "_" + (mediaCount++) + extension);
    }
}
