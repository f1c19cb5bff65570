/*
 * Lists gallery images in a grid for single or multiple picking and can take a new camera photo,
 * optionally cropping it, which it hands back to the caller. The intent action chooses the mode,
 * and the extras supply preselected paths, crop switches, aspect ratio, output size and crop
 * destination. Camera and crop results both return through onActivityResult. A camera photo is
 * first rotated upright from its EXIF orientation, then either sent to the cropper or returned,
 * and a crop result is returned. mCurrentPhotoPath links takePhoto to that handling and is kept
 * across recreation in the saved instance state.
 */
package com.dratavia.happykids.imagepicker;

import android.content.Intent;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.camera.CropImageIntentBuilder;
import com.dratavia.app.BaseActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.BitmapUtils;
import com.dratavia.happykids.cache.StoragePaths;
import com.dratavia.widgets.NavigationBar;
import com.dratavia.widgets.NavigationActionListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ImagePickerActivity extends BaseActivity implements NavigationActionListener {
    private final static String TAG = ImagePickerActivity.class.getSimpleName();
    /**
     * These request codes let onActivityResult tell a camera result from a crop result.
     */
    private final static int REQUEST_TAKE_PICTURE = 1;
    private final static int REQUEST_CROP_IMAGE = 2;

    /**
     * Actions selecting multiple or single pick. They are compared ignoring case, and a null
     * action closes the activity in onCreate.
     */
    public final static String ACTION_MULTIPLE_PICK = "com.dratavia.ACTION_MULTIPLE_PICK";
    public final static String ACTION_PICK = "com.dratavia.ACTION_PICK";

    public final static String EXTRA_SELECTED_PATHS = "selected_paths";
    public final static String EXTRA_CROP = "crop";
    public final static String EXTRA_PATHS = "paths";

    public final static String EXTRA_ASPECT_X = "aspectX";
    public final static String EXTRA_ASPECT_Y = "aspectY";
    public final static String EXTRA_OUTPUT_X = "outputX";
    public final static String EXTRA_OUTPUT_Y = "outputY";
    public final static String EXTRA_CIRCLE = "circle";
    public final static String EXTRA_CROP_SAVE_PATH = "cropSavePath";

    GridView gridGallery;
    Handler handler;
    GalleryAdapter mAdapter;
    ImageView imgNoMedia;
    View btn_Ok;
    TextView tv_count;
    private NavigationBar navigation_bar;
    String action;
    /**
     * File the camera writes into. It is set in takePhoto and read after the camera returns, and
     * it is saved as "current_path" because the activity may be recreated while the camera is
     * open.
     */
    String mCurrentPhotoPath;

    private ArrayList<String> mSelectedPaths = null;
    boolean mCropEnabled;
    private boolean mCircleEnabled;
    private int mAspectX;
    private int mAspectY;
    private int mOutputX;
    private int mOutputY;
    /**
     * Crop destination from the intent, or derived from the source's name in cropImage when none
     * was given.
     */
    private String mCropSavePath;

    /**
     * Starts the cropper on the image with the aspect ratio and output size taken from the intent.
     * Without a save path it uses the source's file name in the pictures directory, e.g.
     * ".../IMG_1.jpg" is cropped to "<pictures dir>/IMG_1.jpg"; that path then stays set for later
     * crops.
     */
    final void cropImage(String imagePath) {
        File imageFile = new File(imagePath);
        if (TextUtils.isEmpty(mCropSavePath)) {
            File cropFile = new File(StoragePaths.getPicturesDir(), imageFile.getName());
            mCropSavePath = cropFile.getAbsolutePath();
        }
        CropImageIntentBuilder options = new CropImageIntentBuilder(mAspectX, mAspectY, mOutputX, mOutputY, Uri.fromFile(new File(mCropSavePath)));
        options.setCircleCrop(mCircleEnabled);
        options.setOutlineColor(getResources().getColor(R.color.home_tab_color));
        options.setOutlineCircleColor(getResources().getColor(R.color.home_tab_color));
        options.setSourceImage(Uri.fromFile(imageFile));
        startActivityForResult(options.getIntent(this), REQUEST_CROP_IMAGE);
    }

    /**
     * A result code distinct from the platform's RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    public static final int RESULT_FAILED = -100;

    /**
     * Requires action to be non-null, which onCreate ensures. Multiple pick shows the bottom bar
     * with the selection count and marks the preselected paths, and single pick hides the bar. An
     * action matching neither sets no item click listener and leaves the bar as laid out.
     */
    private void initViews() {
        navigation_bar = (NavigationBar) findViewById(R.id.navigation_bar);
        navigation_bar.setActionListener(this);

        handler = new Handler();
        gridGallery = (GridView) findViewById(R.id.gridGallery);
        gridGallery.setFastScrollEnabled(true);
        mAdapter = new GalleryAdapter(getApplicationContext());
        tv_count = (TextView) findViewById(R.id.tv_count);
        if (action.equalsIgnoreCase(ACTION_MULTIPLE_PICK)) {
            findViewById(R.id.llBottomContainer).setVisibility(View.VISIBLE);
            gridGallery.setOnItemClickListener(mItemMulClickListener);
            mAdapter.setMultiSelect(true);
            if (mSelectedPaths != null) {
                mAdapter.setSelectedPaths(mSelectedPaths);
                tv_count.setText(mSelectedPaths.size() + "");
            }
        } else if (action.equalsIgnoreCase(ACTION_PICK)) {
            findViewById(R.id.llBottomContainer).setVisibility(View.GONE);
            gridGallery.setOnItemClickListener(mItemSingleClickListener);
            mAdapter.setMultiSelect(false);
        }
        gridGallery.setAdapter(mAdapter);
        imgNoMedia = (ImageView) findViewById(R.id.imgNoMedia);
        btn_Ok = findViewById(R.id.btn_ok);
        btn_Ok.setOnClickListener(mOkClickListener);
        mAdapter.setItems(loadImages());
        // Once loading is done, the no-media image shows if the gallery query returned nothing.
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (mAdapter.isEmpty()) {
            imgNoMedia.setVisibility(View.VISIBLE);
        } else {
            imgNoMedia.setVisibility(View.GONE);
        }
    }

    View.OnClickListener mOkClickListener = new OkClickListener(this);

    /**
     * Nothing happens when no camera app resolves the intent. On IOException the camera is not
     * started, and mCurrentPhotoPath keeps its earlier value.
     */
    final void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = StoragePaths.createImageFile();
                mCurrentPhotoPath = photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } catch (IOException ex) {
                ex.printStackTrace();
                return;
            }
            // The camera writes into photoFile, and its outcome comes back to onActivityResult
            // under REQUEST_TAKE_PICTURE.
            startActivityForResult(takePictureIntent, REQUEST_TAKE_PICTURE);
        }
    }

    /**
     * Reads each image's file path and _ID from external storage, highest _ID first. Any exception
     * is printed and whatever was read so far is returned, so a failed query gives an empty grid
     * rather than a crash.
     */
    private ArrayList<PhotoItem> loadImages() {
        ArrayList<PhotoItem> imgList = new ArrayList<>();
        try {
            final String[] columns = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
            final String orderBy = MediaStore.Images.Media._ID + " DESC";

            //Stores all the images from the gallery in Cursor
            Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, orderBy);

            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    PhotoItem item = new PhotoItem();
                    item.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // dateAdded is filled from the _ID column, the same value the ordering uses.
                    item.dateAdded = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    imgList.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imgList;
    }

    AdapterView.OnItemClickListener mItemMulClickListener = new PickerItemClickListener(this);

    AdapterView.OnItemClickListener mItemSingleClickListener = new SingleItemClickListener(this);

    /**
     * Broadcasts a media scan for the camera file so that it appears in the media store the
     * gallery is read from.
     */
    private void scanMediaFile() {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(mCurrentPhotoPath);
        Uri contentUri = Uri.fromFile(file);
        scanIntent.setData(contentUri);
        sendBroadcast(scanIntent);
    }

    /**
     * Anything but RESULT_OK is ignored, so a cancelled camera or crop leaves the picker open.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_TAKE_PICTURE) {
                try {
                    ExifInterface exif = new ExifInterface(mCurrentPhotoPath);
                    // A missing tag reads as ORIENTATION_NORMAL, which reaches the default case
                    // and leaves the file untouched.
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            // Rotates the file's pixels by the angle the tag reports, e.g. a
                            // ROTATE_90 photo is turned 90 degrees.
                            BitmapUtils.rotateImage(mCurrentPhotoPath, 90.0F);
                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            BitmapUtils.rotateImage(mCurrentPhotoPath, 180.0F);
                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            BitmapUtils.rotateImage(mCurrentPhotoPath, 270.0F);
                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
                            break;
                        default:
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // With cropping on, a camera result goes to the cropper first; the crop result then
            // re-enters here as REQUEST_CROP_IMAGE and takes the else branch. With cropping off,
            // the camera result is returned directly.
            if (mCropEnabled && requestCode != REQUEST_CROP_IMAGE) {
                cropImage(mCurrentPhotoPath);
            } else {
                // The scan uses mCurrentPhotoPath, the camera file, even when a crop is being
                // returned.
                scanMediaFile();
                Intent intent = null;
                // Multiple pick returns the preselected paths plus the camera photo, or its crop
                // when cropping is on. Any other action finishes with a null intent.
                if (action.equalsIgnoreCase(ACTION_MULTIPLE_PICK)) {
                    ArrayList<String> result = new ArrayList<>();
                    if (mSelectedPaths != null) {
                        result.addAll(mSelectedPaths);
                    }
                    result.add(mCropEnabled ? mCropSavePath : mCurrentPhotoPath);
                    intent = new Intent().putExtra(EXTRA_PATHS, result);
                } else if (action.equalsIgnoreCase(ACTION_PICK)) {
                    // Single pick returns one path under the "path" key.
                    intent = new Intent().putExtra("path", mCropEnabled ? mCropSavePath : mCurrentPhotoPath);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * When extras are absent the defaults are a 1:1 aspect ratio and 512x512 output.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_image_picker);
        action = getIntent().getAction();
        // Without an action the mode is unknown, so the activity closes before any view is set up.
        if (action == null) {
            finish();
            return;
        }
        mSelectedPaths = getIntent().getStringArrayListExtra(EXTRA_SELECTED_PATHS);
        mCropEnabled = getIntent().getBooleanExtra(EXTRA_CROP, false);
        mCircleEnabled = getIntent().getBooleanExtra(EXTRA_CIRCLE, false);
        mAspectX = getIntent().getIntExtra(EXTRA_ASPECT_X, 1);
        mAspectY = getIntent().getIntExtra(EXTRA_ASPECT_Y, 1);
        mOutputX = getIntent().getIntExtra(EXTRA_OUTPUT_X, 512);
        mOutputY = getIntent().getIntExtra(EXTRA_OUTPUT_Y, 512);
        mCropSavePath = getIntent().getStringExtra(EXTRA_CROP_SAVE_PATH);
        initViews();
        // The camera path is restored after initViews, using the key written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("current_path", mCurrentPhotoPath);
        }
    }

    /**
     * Finishing without setResult hands RESULT_CANCELED back to the caller.
     */
    @Override public void onLeftAction() {
        finish();
    }

    @Override public void onMainAction() {

    }

    @Override public void onRightAction() {

    }

    /**
     * Cancels the adapter's pending loads once the activity stops.
     */
    @Override protected void onStop() {
        super.onStop();
        if (mAdapter != null) {
            mAdapter.cancelLoading();
        }
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Keeps the current value when the key is absent.
        mCurrentPhotoPath = savedInstanceState.getString("current_path", mCurrentPhotoPath);

    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        outState.putString("current_path", mCurrentPhotoPath);
        super.onSaveInstanceState(outState);
    }
}
