/*
 * Bundles an area name with parallel arrays of region names, values and colors.
 */
package com.brarofen.januspro.Holders;

public class SkinToneGraphHolder {

    public String areaName;
    public String[] regionNames;
    public int[] regionValues;
    public int[] colors;

    public SkinToneGraphHolder(String areaName, String[] regionNames, int[] regionValues, int[] colors) {
        this.areaName   = areaName;
        this.regionNames= regionNames;
        this.regionValues = regionValues;
        this.colors     = colors;
    }

    /**
     * Requires both names and values to have length two; colors are not checked, and getCount uses
     * the name array alone.
     */
    public boolean isFullValue(){
        return regionNames.length == 2 && regionValues.length == 2;
    }

    public int getCount(){
        return regionNames.length;
    }
}
