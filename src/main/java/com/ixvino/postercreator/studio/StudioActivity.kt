/*
 * Editing screen where taps on the two text fields go to one shared text listener and taps on the
 * picture go to an image listener. A picked image comes back through onActivityResult. A
 * successful result passes its Uri to the image listener, an ImagePicker error shows the picker's
 * message, and any other result shows a cancel toast.
 */
package com.ixvino.postercreator.studio

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.ixvino.postercreator.R
import com.ixvino.postercreator.studio.text.StudioTextListener
import com.github.dhaval2404.imagepicker.ImagePicker
import com.makeramen.roundedimageview.RoundedImageView

class StudioActivity : AppCompatActivity() {

    /**
     * Both listeners are created in onCreate, before any click or result can reach them.
     */
    lateinit var pictureClickListener: StudioImageListener
    lateinit var textClickListener: StudioTextListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_studio)
        setSupportActionBar(findViewById(R.id.toolbar))
        textClickListener = StudioTextListener()
        pictureClickListener = StudioImageListener()
        findViewById<TextView>(R.id.position).setOnClickListener(textClickListener)
        findViewById<TextView>(R.id.fullName).setOnClickListener(textClickListener)
        findViewById<RoundedImageView>(R.id.picture).setOnClickListener(pictureClickListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any OK result carrying a Uri is treated as a picked
        // picture.
        if (resultCode == Activity.RESULT_OK) {
            val fileUri = data?.data
            // Recorded per view, so Remove background and Crop can work on it. A null Uri changes nothing.
            fileUri?.let { pictureClickListener.setPictureOnImgView(it) }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show()
        }
    }
}
