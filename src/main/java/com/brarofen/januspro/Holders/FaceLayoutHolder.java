/*
 * Plain value holder for a rectangle given by float left, top, width and height, tagged with an
 * int region.
 */
package com.brarofen.januspro.Holders;

public class FaceLayoutHolder {

    public float left;
    public float top;
    public float width;
    public float height;
    public int region;

    public FaceLayoutHolder(float left, float top, float width, float height, int region) {
        this.left   = left;
        this.top    = top;
        this.width  = width;
        this.height = height;
        this.region = region;
    }
}
