/*
 * Plain data for one saved poster row; the constructor takes its arguments in the order id, name,
 * file, position.
 */
package com.ixvino.postercreator;

public class Poster {

    String name;
    String file;
    String position;
    String id;

    public Poster(String id ,String name, String file, String position) {
        this.id = id;
        this.name = name;
        this.file = file;
        this.position = position;
    }
}
