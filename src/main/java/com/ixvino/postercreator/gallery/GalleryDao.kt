/*
 * Room access to the gallery table. Both reads return rows ordered by the date_created string in
 * descending order, one as observable LiveData and one as a plain blocking list. Update and delete
 * find their row by the primary key id.
 */
package com.ixvino.postercreator.gallery

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface GalleryDao {
    @Query("SELECT * FROM gallery ORDER BY date_created DESC")
    fun getGalleryListLive(): LiveData<List<Gallery>>

    @Query("SELECT * FROM gallery ORDER BY date_created DESC")
    fun getGalleryList():List<Gallery>

    @Insert
    fun insertGallery(gallery: Gallery)

    @Update
    fun updateGallery(gallery: Gallery)

    @Delete
    fun deleteGallery(gallery: Gallery)
}
