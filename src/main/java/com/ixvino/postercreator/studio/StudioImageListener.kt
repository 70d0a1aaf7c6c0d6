/*
 * Opens an editing dialog for whichever image view was clicked. The dialog offers camera, gallery
 * or combined picking, plus background removal and cropping of the picture already shown. Each
 * click stores the clicked view and its context, and every later step works on that stored view.
 * The pick and edit actions start other activities whose results go back to the hosting activity
 * rather than to this listener. The id-to-URI map, filled by setPictureOnImgView, decides whether
 * cropping and cutout have a source.
 */
package com.ixvino.postercreator.studio

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.ixvino.postercreator.R
import com.esafirm.imagepicker.features.ReturnMode
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.gabrielbb.cutout.CutOut
import com.squareup.picasso.Picasso
import com.theartofdev.edmodo.cropper.CropImage

import java.io.File
import java.util.HashMap

class StudioImageListener : View.OnClickListener {
    val REQUEST_IMAGE_CAPTURE: Int = 0
    val REQUEST_GALLERY_IMAGE: Int = 1

    private val TAG = "StudioImageListener"
    private val maxResolution = 1080
    private val maxSize = 1024

    lateinit var context: Context

    lateinit var editDialog: AlertDialog

    lateinit var imageView: ImageView

    var selectedImage: Uri? = null

    var newFile: File? = null

    private var CODE = 0

    // Picture URI per image view id
    var pictureUrlMap = HashMap<String, String>()

    /**
     * Precondition: onClick must have set imageView first, or the lateinit access throws. Picasso
     * center-crops the image to the view's bounds, and the URI replaces any earlier entry for the
     * same view.
     */
    fun setPictureOnImgView(uri: Uri) {
        Picasso.get()
            .load(uri)
            .centerCrop()
            .fit()
            .into(imageView)

        // The key is the id as a string, so views without an id all share the key "-1".
        pictureUrlMap[imageView.id.toString()] = uri.toString()
        Log.i(TAG, "setPictureOnImgView: ${imageView.id.toString()} - ${uri.toString()}" )
    }

    override fun onClick(v: View?) {

        Log.i(TAG, "onClick: AM WATCHING")
        // A null view does nothing, and no dialog appears.
        v?.let {
            // The cast throws if this listener is attached to anything but an ImageView.
            imageView = v as ImageView
            context = v.context
            // On an ImageView, findViewById only checks the view itself, so the root is normally
            // null and the inflated layout is returned unattached.
            val dialogView = LayoutInflater.from(context)
                .inflate(
                    R.layout.studio_image_editor,
                    v.findViewById<LinearLayout>(R.id.container)
                )
            dialogView.findViewById<TextView>(R.id.takeFromCamera).setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    ImagePicker.with(v.context as Activity).maxResultSize(1000, 1000)
                        .cameraOnly()
                        .start()

                    editDialog.dismiss()
                }

            })

            dialogView.findViewById<TextView>(R.id.chooseFromGallery).setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {

                    ImagePicker.with(v.context as Activity).maxResultSize(1000, 1000)
                        .galleryOnly()
                        .start()

                    editDialog.dismiss()
                }

            })
            // With no stored picture, these rows are only dimmed to 40% opacity. They stay
            // clickable and show a toast instead.
            if (getImageViewUrl() == null){
                dialogView.findViewById<LinearLayout>(R.id.removeBackgroundContainer).alpha = 0.4F
                dialogView.findViewById<LinearLayout>(R.id.cropImageContainer).alpha = 0.4F
            }

            dialogView.findViewById<TextView>(R.id.removeBackground).setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val selectedPicture = getImageViewUrl()
                    if (selectedPicture == null){
                        Toast.makeText(context, "No Picture to work with", Toast.LENGTH_SHORT).show()
                    }else{
                        CutOut.activity()
                            .src(Uri.parse(selectedPicture))
                            .noCrop()
                            .start(context as Activity)
                        editDialog.dismiss()
                    }
                }

            })

            dialogView.findViewById<TextView>(R.id.cropImage).setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val selectedPicture = getImageViewUrl()
                    if (selectedPicture == null){
                        Toast.makeText(context, "No Picture to work with", Toast.LENGTH_SHORT).show()
                    }else{
                        CropImage.activity(Uri.parse(selectedPicture))
                            .start(context as Activity);

                        editDialog.dismiss()
                    }
                }

            })


            dialogView.findViewById<TextView>(R.id.chooseFromBoth)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {

                        com.esafirm.imagepicker.features.ImagePicker.create(context as Activity).includeVideo(false).single().returnMode(ReturnMode.GALLERY_ONLY).showCamera(true).start()
                        editDialog.dismiss()


                    }

                })


            // Every click builds a new dialog and overwrites the previous reference.
            editDialog = AlertDialog.Builder(context)
                .setView(dialogView)
                .create()

            editDialog.show()

        }
    }

    /**
     * Returns null for a view that has never received a picture through setPictureOnImgView.
     */
    private fun getImageViewUrl(): String?{
        return pictureUrlMap[imageView.id.toString()]
    }


}
