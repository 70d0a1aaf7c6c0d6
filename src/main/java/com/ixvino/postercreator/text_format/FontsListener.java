/*
 * Callback that receives a chosen font as a resource ID.
 */
package com.ixvino.postercreator.text_format;

public interface FontsListener {
    public void setFont(int font);
}
