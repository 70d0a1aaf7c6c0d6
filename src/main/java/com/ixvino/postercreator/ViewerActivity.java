/*
 * Displays one saved poster. The "name" extra becomes the window title as given. The "filename"
 * extra is the base name of a JPEG in the poster folder on external storage, which Picasso decodes
 * into the picture view asynchronously.
 */
package com.ixvino.postercreator;

import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Shows the saved full image "Poster Creator/" + filename + ".jpg", titled with the poster's name.
 */
public class ViewerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);
        setTitle(getIntent().getStringExtra("name"));
        // The extra carries no extension, so a caller passes "p1" to show "Poster Creator/p1.jpg".
        File file = new File(Environment.getExternalStorageDirectory() + "/Poster Creator/" + getIntent().getStringExtra("filename") + ".jpg");
        Picasso.get().load(file).into((ImageView) findViewById(R.id.picture));
    }
}
