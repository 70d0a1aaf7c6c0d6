package com.ixvino.postercreator;

/**
 * One saved poster row: id is the database _id as text, and file is a base name that gets ".jpg"
 * appended.
 */
public class Poster {

    String names;
    String file;
    String position;
    String id;

    public Poster(String id ,String names, String file, String position) {
        this.id = id;
        this.names = names;
        this.file = file;
        this.position = position;
    }
}
