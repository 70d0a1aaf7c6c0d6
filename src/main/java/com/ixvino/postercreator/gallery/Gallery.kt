package com.ixvino.postercreator.gallery

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "gallery")
class Gallery {
    @PrimaryKey(autoGenerate = true)
    var id: Int=0
    var layout_height: Int=0
    var message: String=""
    var file_name:String=""
    /**
     * Must match yyyy-MM-dd'T'HH:mm:ss.SSSZ, the pattern GalleryAdapter parses.
     */
    var date_created: String=""
}
