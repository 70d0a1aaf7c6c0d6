/*
 * Holds one template entry: the preview drawable shown in the grid, the layout passed to the
 * preview screen, and a name logged to analytics.
 */
package com.ixvino.postercreator;

public class Design {
    public int design_layout;
    public String design_name;
    public  int design_picture;

    public Design(int design_picture, int design_layout, String design_name) {
        this.design_picture = design_picture;
        this.design_layout = design_layout;
        this.design_name = design_name;
    }
}
