/*
 * Turns a chosen design layout into an editable poster and saves it. onCreate inflates the layout
 * whose id arrives as an int extra, and wires taps: each text view opens the text editor, and the
 * picture opens a gallery-only image picker. Both results come back through onActivityResult,
 * which tells them apart by request code. It then restyles the remembered text view or copies the
 * picked image and shows it. Saving renders the root view to a bitmap, writes the two JPEGs and
 * records the poster in two stores before opening SaveActivity.
 */
package com.ixvino.postercreator.preview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat

import com.github.dhaval2404.imagepicker.ImagePicker
import com.ixvino.postercreator.DatabaseHelper
import com.ixvino.postercreator.HomeActivity
import com.ixvino.postercreator.MainData
import com.ixvino.postercreator.Poster
import com.ixvino.postercreator.R
import com.ixvino.postercreator.gallery.Gallery
import com.ixvino.postercreator.gallery.GalleryAdapter
import com.ixvino.postercreator.gallery.GalleryDatabase
import com.ixvino.postercreator.save.SaveActivity
import com.ixvino.postercreator.text_format.TextData
import com.ixvino.postercreator.text_format.TextData2
import com.ixvino.postercreator.text_format.TextEditorActivity
import com.squareup.picasso.Picasso

import java.io.File
import kotlin.concurrent.thread
import org.joda.time.DateTime

/**
 * Shows the design layout handed over under HomeActivity.DESIGN_LAYOUT. Its fullName and position
 * texts are edited in TextEditorActivity, its picture is picked from the gallery, and Save writes the
 * poster where PosterAdapter and the gallery read it.
 */
class PreviewActivity : AppCompatActivity() {

    /**
     * The layout's root view. savePoster draws it, so the saved image is exactly what is on screen
     * at that moment, edits included.
     */
    private lateinit var design: View
    private lateinit var picture: ImageView

    // The text view whose TextEditorActivity result is awaited.
    private lateinit var editedText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default 0 is not a layout, so this activity relies on the extra being set.
        setContentView(intent.getIntExtra(HomeActivity.DESIGN_LAYOUT, 0))
        // setContentView makes the inflated layout the only child of the content frame, so child 0
        // is its root.
        design = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

        // One listener serves both text views and records which one was tapped, so the editor's
        // result is applied to that view.
        val textClickListener = View.OnClickListener {
            editedText = it as TextView
            startActivityForResult(
                Intent(this, TextEditorActivity::class.java).putExtra("data", TextData(editedText).toString()),
                REQUEST_TEXT
            )
        }
        findViewById<TextView>(R.id.fullName).setOnClickListener(textClickListener)
        findViewById<TextView>(R.id.position).setOnClickListener(textClickListener)

        picture = findViewById(R.id.picture)
        picture.setOnClickListener {
            // The image is capped at 1000 by 1000 pixels and comes back through onActivityResult
            // under the picker's own request code.
            ImagePicker.with(this).maxResultSize(1000, 1000).galleryOnly().start()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and edits return here and change nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return
        if (requestCode == REQUEST_TEXT) {
            applyTextData(TextData2.toJava(data.getStringExtra("data")))
        } else {
            // Any request code other than REQUEST_TEXT is treated as the picker's, and its Uri is
            // read from data.data.
            data.data?.let { copyPicture(it) }
        }
    }

    // Null properties were left unchanged in the editor.
    private fun applyTextData(textData: TextData2) {
        textData.text?.let { editedText.text = it }
        textData.textFont?.let { editedText.typeface = ResourcesCompat.getFont(this, it) }
        // The size is applied in pixels, not sp, so the edited number is taken as a raw pixel
        // count.
        textData.textSize?.let { editedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }
        // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
        // on anything it cannot parse.
        textData.textColor?.let { editedText.setTextColor(Color.parseColor(it)) }
        textData.gravity?.let { editedText.gravity = it }
    }

    /**
     * Each pick is copied to a new file named by the current millisecond under
     * PROFILE_PICTURE_FOLDER. The copy is then loaded into the picture view, scaled to fit and
     * center-cropped.
     */
    private fun copyPicture(uri: Uri) {
        val file = File(
            Environment.getExternalStorageDirectory(),
            MainData.PROFILE_PICTURE_FOLDER + System.currentTimeMillis() + ".jpg"
        )
        file.parentFile?.mkdirs()
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        Picasso.get().load(file).fit().centerCrop().into(picture)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_preview, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_save) return super.onOptionsItemSelected(item)
        savePoster()
        return true
    }

    /**
     * Writes "Poster Creator/<name>.jpg" and a quarter-size "Poster Creator/.Thumb/<name>.jpg",
     * records the poster and its gallery row, and opens SaveActivity on the full image.
     */
    private fun savePoster() {
        // The design must already be laid out, because a zero width or height makes createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(design.width, design.height, Bitmap.Config.ARGB_8888)
        design.draw(Canvas(bitmap))

        val galleryAdapter = GalleryAdapter(this)
        // The millisecond timestamp names the full image, the thumbnail and the database row's
        // file field alike.
        val name = System.currentTimeMillis().toString()
        val poster = galleryAdapter.getPosterFile(name)
        val thumb = File(poster.parentFile, ".Thumb/$name.jpg")
        thumb.parentFile?.mkdirs()
        poster.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        thumb.outputStream().use {
            // Integer division gives a 270 by 480 thumbnail for a 1080 by 1920 design, saved at
            // quality 90 against the full image's 100.
            Bitmap.createScaledBitmap(bitmap, bitmap.width / 4, bitmap.height / 4, true)
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }

        val fullName = findViewById<TextView>(R.id.fullName).text.toString()
        val position = findViewById<TextView>(R.id.position).text.toString()
        // The null id leaves numbering to DatabaseHelper. The timestamp is stored as the file
        // field.
        DatabaseHelper(this).insertPoster(Poster(null, fullName, name, position))

        val gallery = Gallery()
        gallery.message = "$fullName $position"
        gallery.file_name = poster.path
        // This is the same pattern GalleryTest writes and GalleryAdapter.formatDate reads back.
        gallery.date_created = DateTime.now().toString("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        // Each gallery row gets one of two heights, chosen at random.
        gallery.layout_height = if (galleryAdapter.getRandomBoolean()) 600 else 450
        val dao = GalleryDatabase.getInstance(this)!!.galleryDao()
        // The insert runs on its own thread and is not awaited, so SaveActivity can open before
        // the gallery row exists.
        thread { dao.insertGallery(gallery) }

        // The absolute path of the full JPEG, the same value stored in the gallery row.
        startActivity(Intent(this, SaveActivity::class.java).putExtra("path", poster.path))
    }

    companion object {
        private const val REQUEST_TEXT = 1
    }
}
