/*
 * Holds a set of text style changes as nullable fields and converts them to and from Gson JSON
 * through toString and toJava. Gson leaves out null fields by default, so a field that was never
 * set produces no key, and toJava leaves a missing key null. For example, an object with only text
 * "Hi" set serializes to {"text":"Hi"}.
 */
package com.ixvino.postercreator.text_format;

import com.google.gson.Gson;

public class TextData2 {
    /**
     * Null stands for "not changed". In the editor, textFont holds a font resource ID, textSize a
     * pixel size and textColor a string that Color.parseColor accepts.
     */
    private String text = null;
    private Integer textFont = null;
    private Integer textSize = null;
    private String textColor = null;
    private Integer gravity = null;

    public TextData2(){}

    public TextData2(String text, Integer textFont, Integer textSize, String textColor, Integer gravity) {
        this.text = text;
        this.textFont = textFont;
        this.textSize = textSize;
        this.textColor = textColor;
        this.gravity = gravity;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextFont(Integer textFont) {
        this.textFont = textFont;
    }

    public void setTextSize(Integer textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setGravity(Integer gravity) {
        this.gravity = gravity;
    }

    public String getText() {
        return text;
    }

    public Integer getTextFont() {
        return textFont;
    }

    public Integer getTextSize() {
        return textSize;
    }

    public String getTextColor() {
        return textColor;
    }

    public Integer getGravity() {
        return gravity;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static TextData2 toJava(String data){
        Gson gson = new Gson();
        return gson.fromJson(data, TextData2.class);
    }

}
