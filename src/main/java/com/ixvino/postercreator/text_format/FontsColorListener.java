/*
 * Callback that receives a chosen text color as a string.
 */
package com.ixvino.postercreator.text_format;

public interface FontsColorListener {
    public void setColor(String color);
}
