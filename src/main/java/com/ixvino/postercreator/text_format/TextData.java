package com.ixvino.postercreator.text_format;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Holds one TextView's text, size, typeface style, color and gravity. It travels as Gson JSON through
 * toString and toJava, and is also Serializable.
 */
public class TextData implements Serializable {
    private String text;
    private float textSize;
    private String typeface;
    private int textColor;
    private int gravity;


    public TextData() {
    }

    public TextData(TextView textView) {
        this.text = textView.getText().toString();
        this.textSize = textView.getTextSize();
        Gson gson = new Gson();
        // A Typeface wraps a native font that JSON cannot carry, so only its style (bold, italic)
        // is kept, as a Gson JSON string that setDataOnTextView decodes with the same conversion.
        this.typeface = gson.toJson(textView.getTypeface() == null ? Typeface.NORMAL : textView.getTypeface().getStyle());
        this.textColor = textView.getCurrentTextColor();
        this.gravity = textView.getGravity();
    }

    public void setDataOnTextView(TextView textView) {
        textView.setTextColor(this.textColor);
        Gson gson = new Gson();
        textView.setTypeface(Typeface.create(textView.getTypeface(), gson.fromJson(this.typeface, int.class)));
        textView.setText(this.text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        textView.setGravity(this.gravity);
    }

    public void setText(String text){
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String getTypeface() {
        return typeface;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getGravity() {
        return gravity;
    }

    public void setTypeface(String typeface) {
        this.typeface = typeface;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * This reverses toString: it parses JSON produced by Gson for this class back into an
     * instance.
     */
    public static TextData toJava(String data){
        Gson gson = new Gson();
        return gson.fromJson(data, TextData.class);
    }
}
