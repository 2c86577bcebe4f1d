/*
 * Plain holder for a text position as float left and top.
 */
package com.brarofen.januspro.Holders;

public class FaceTextHolder {
    public float left;
    public float top;

    public FaceTextHolder(float left, float top) {
        this.left = left;
        this.top = top;
    }
}
