/*
 * Shows saved posters from the gallery table as rows, each with a picture sized to its stored
 * height, a relative date and a menu. changeList is the way new data arrives, and it also drops
 * any active filter. getFilter narrows the rows by message text. Tapping a row opens SaveActivity
 * with the image path. The menu's delete removes the image file and its database row on a
 * background thread.
 */
package com.ixvino.postercreator.gallery

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.ixvino.postercreator.R
import com.ixvino.postercreator.save.SaveActivity
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.concurrent.thread
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Holds the full list (galleryList) and the list on screen (galleryListFiltered). Row count and
 * every click handler read the filtered one.
 */
class GalleryAdapter(val context: Context) : RecyclerView.Adapter<GalleryAdapter.GalleryHolder>(), Filterable {
    private val TAG: String = "GalleryAdapter"
    inner class GalleryHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    var galleryListFiltered: List<Gallery> = ArrayList()
    var galleryList: List<Gallery> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryHolder {
        return GalleryHolder(LayoutInflater.from(context).inflate(R.layout.row_gallery, parent, false))
    }

    override fun getItemCount(): Int {
        return galleryListFiltered.size
    }

    override fun onBindViewHolder(holder: GalleryHolder, position: Int) {
        val itemView = holder.itemView


        val pictureContainer = itemView.findViewById<LinearLayout>(R.id.pictureContainer)
        // The height comes from the stored record and is applied in pixels, so each row can have
        // its own height.
        pictureContainer.layoutParams.height = galleryListFiltered[position].layout_height

        val mDatetimeText = itemView.findViewById<TextView>(R.id.mDateTime)

        // Taken at every bind, so the today or Yesterday label follows the current day whenever
        // rows are rebound.
        val today = DateTime.now()

        mDatetimeText.setText(formatDate(today, galleryListFiltered[position].date_created))

        // fit() scales the image to the view's measured size, so it follows the height set above.
        Picasso.get().load(File(galleryListFiltered[position].file_name)).fit().centerCrop().into(itemView.findViewById<RoundedImageView>(R.id.mPicture))

        // position is captured at bind time. The click reads galleryListFiltered[position] later,
        // so it relies on the list not having changed since this bind.
        holder.itemView.setOnClickListener {
            context.startActivity(
                Intent(context, SaveActivity::class.java).putExtra(
                    "path",
                    galleryListFiltered[position].file_name
                )
            )
        }

        val mMoreBtn = itemView.findViewById<ImageView>(R.id.btn_more)

        mMoreBtn.setOnClickListener {
            val menu = PopupMenu(context, it)
            menu.menuInflater.inflate(R.menu.more_gallery, menu.menu)

            menu.setOnMenuItemClickListener {
                when (it.itemId){
                    R.id.delete->{
                        AlertDialog.Builder(context)
                            .setMessage("Are you sure?")
                            .setPositiveButton("Yes") { _, _ ->
                                thread {
                                    // Runs off the main thread because Room rejects queries on the
                                    // main thread by default. The adapter's lists are not touched
                                    // here; they change only when changeList or the filter
                                    // replaces them.
                                    File(galleryListFiltered[position].file_name).delete()
                                    GalleryDatabase.getInstance(context)!!.galleryDao().deleteGallery(galleryListFiltered[position])
                                }
                            }
                            .setNegativeButton("No", null)
                            .create()
                            .show()
                        // True marks the menu click as handled; any other item id returns false.
                        return@setOnMenuItemClickListener true
                    }

                    else -> {
                        return@setOnMenuItemClickListener false
                    }
                }
            }
            menu.show()
        }
    }

    /**
     * Builds a path in the external storage's Poster Creator folder; for example, name "a" gives
     * …/Poster Creator/a.jpg.
     */
    fun getPosterFile(name: String): File {
        return File(Environment.getExternalStorageDirectory().toString() + "/Poster Creator/$name.jpg")
    }

    fun getRandomBoolean(): Boolean {
        // Math.random returns a value in [0, 1), so this is true about half the time.
        return Math.random() < 0.5
    }

    /**
     * Gives a clock time for the current day, "Yesterday" for the day before, and otherwise a
     * short date. For example, an entry from this afternoon shows as 3:05 PM, while one from last
     * week shows as month/day/two-digit year.
     */
    fun formatDate(today : DateTime, date_string: String?) : String {

        // Expects timestamps with milliseconds and a numeric offset; parseDateTime throws
        // IllegalArgumentException for a string that does not match this pattern.
        val formatter: DateTimeFormatter =
            DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        var myFormatImmediate = SimpleDateFormat("h:mm a", Locale.getDefault())
        var myFormatOld = SimpleDateFormat("M/d/yy", Locale.getDefault())

        // parse given date string to date using the format
        val myDate = formatter.parseDateTime(date_string)


        // extract date using the calendar
        val gc = myDate.toCalendar(Locale.getDefault())

        var date = ""
        // Compares calendar days only, so the time of day plays no part in the choice.
        if (myDate.toLocalDate() == today.toLocalDate()) {
            date = myFormatImmediate.format(gc.time)
        }
        else if (myDate.toLocalDate() == today.minusDays(1).toLocalDate())
        {
            date = "Yesterday"
        }
        else{
            date = myFormatOld.format(gc.time)
        }
        return date
    }

    fun changeList(list : List<Gallery>) {
        galleryList= list
        // Both fields point to the same list, so any earlier filter result is dropped until the
        // filter runs again.
        galleryListFiltered = list
        Log.d(TAG, ">>>> changeList.: " + galleryListFiltered.size)
        Log.d(TAG, ">>>> changeList: " + galleryList.size)

        // Rebinds every row, since no difference between old and new list is worked out.
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {

                val charString = charSequence.toString().trim()
                // Kept local: this runs on the filter's worker thread, and only publishResults
                // changes the list on screen.
                val filtered = if (charString.isEmpty()) {
                    // After trimming, a blank query such as "  " restores the full list.
                    galleryList
                } else {
                    val filteredList = ArrayList<Gallery>()
                    Log.d(TAG, ">>>> performFiltering:*$charString*")
                    for (row in galleryList) {
                        Log.d(TAG, ">>>> performFiltering: *${row.message}* *$charString*")
                        // case-insensitive match on the message
                        if (row.message.toLowerCase().contains(charString.toLowerCase()) ) {
                            filteredList.add(row)
                        }
                    }

                    filteredList
                }

                val filterResults = Filter.FilterResults()
                Log.d(TAG, ">>>> performFiltering: " + filterResults.count)
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
                // Runs on the main thread, where replacing the visible list and notifying is
                // allowed.
                galleryListFiltered = filterResults.values as MutableList<Gallery>
                notifyDataSetChanged()
                Log.d(TAG, ">>>> publishResults:" + galleryList.size)
                Log.d(TAG, ">>>> publishResults.:" + galleryListFiltered.size)
            }
        }
    }
}
