package com.ixvino.postercreator;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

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
        File file = new File(Environment.getExternalStorageDirectory() + "/Poster Creator/" + getIntent().getStringExtra("filename") + ".jpg");
        ImageView picture = findViewById(R.id.picture);
        picture.setImageURI(Uri.fromFile(file));
    }
}
