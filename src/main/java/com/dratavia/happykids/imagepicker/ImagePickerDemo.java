/*
 * Sample screen showing picker results inside a ViewSwitcher: a grid adapter for several images
 * and a drawee view for a single one. The two buttons get listeners holding this activity, and
 * results come back to onActivityResult keyed by request codes 100 and 200.
 */
package com.dratavia.happykids.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ViewSwitcher;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.happykids.R;

import java.util.ArrayList;

public class ImagePickerDemo extends Activity {

    GridView gridGallery;
    GalleryAdapter adapter;
    ViewSwitcher viewSwitcher;
    SimpleDraweeView imgSinglePick;
    Button btnGalleryPick;
    Button btnGalleryPickMul;
    Handler handler;
    private void initViews(){
        handler = new Handler();
        gridGallery = (GridView)findViewById(R.id.gridGallery);
        gridGallery.setFastScrollEnabled(true);
        adapter = new GalleryAdapter(getApplicationContext());
        adapter.setMultiSelect(false);
        gridGallery.setAdapter(adapter);

        viewSwitcher = (ViewSwitcher)findViewById(R.id.viewSwitcher);
        // Starts on child 1, the side that onActivityResult also shows for single results.
        viewSwitcher.setDisplayedChild(1);

        imgSinglePick = (SimpleDraweeView)findViewById(R.id.imgSinglePick);
        btnGalleryPick = (Button)findViewById(R.id.btnGalleryPick);
        btnGalleryPick.setOnClickListener(new PickActionListener(this));
        btnGalleryPickMul = (Button)findViewById(R.id.btnGalleryPickMul);
        btnGalleryPickMul.setOnClickListener(new MultiPickActionListener(this));
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK){
            adapter.clear();
            viewSwitcher.setDisplayedChild(1);
            String single_path = data.getStringExtra("path");
            imgSinglePick.setImageURI(Uri.parse("file://" + single_path));
        }else if (requestCode == 200 && resultCode == Activity.RESULT_OK){
            // Request 200 reads "path" as a String array, wraps each entry in a PhotoItem with
            // only its path set, and shows the grid (child 0).
            String[] all_path = data.getStringArrayExtra("path");
            ArrayList<PhotoItem> dataT = new ArrayList<>();
            for (String s:all_path){
                PhotoItem item = new PhotoItem();
                item.path = s;
                dataT.add(item);
            }
            viewSwitcher.setDisplayedChild(0);
            adapter.setItems(dataT);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.image_picker_demo);
        initViews();
    }
}
