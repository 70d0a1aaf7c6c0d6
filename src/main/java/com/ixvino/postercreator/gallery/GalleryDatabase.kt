/*
 * Room database holding the gallery table, stored as poster_creator_db at schema version 1.
 * getInstance builds it on its first call and returns that same object on every later call.
 */
package com.ixvino.postercreator.gallery

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = arrayOf(Gallery::class), version = 1)
abstract class GalleryDatabase : RoomDatabase() {
    abstract fun galleryDao(): GalleryDao

    companion object {

        private var instance: GalleryDatabase? = null

        fun getInstance(context: Context) :GalleryDatabase?{
            if(instance == null) {
                // Uses the context passed on the first call; contexts passed on later calls are
                // ignored.
                instance = Room.databaseBuilder(context, GalleryDatabase::class.java, "poster_creator_db").build()
            }
            return instance
        }
    }
}
