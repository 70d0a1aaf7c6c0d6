/*
 * Holds one shared relative folder path for profile pictures, as a mutable static.
 */
package com.ixvino.postercreator;

public class MainData {

    public static String PROFILE_PICTURE_FOLDER="Poster Creator/.ProfilePictures/";
}
