/*
 * Bundles an area name with parallel arrays of region names and two sets of int values.
 */
package com.brarofen.januspro.Holders;

public class RegionGraphHolder {

    public String areaName;
    public String[] regionNames;
    public int[] myValues;
    public int[] avgValues;

    public RegionGraphHolder(String areaName, String[] regionNames, int[] myValues, int[] avgValues) {
        this.areaName   = areaName;
        this.regionNames= regionNames;
        this.myValues = myValues;
        this.avgValues = avgValues;
    }

    /**
     * True only for exactly two region names; the lengths of the value arrays are not checked.
     */
    public boolean isFullValue(){
        return regionNames.length == 2;
    }

    public int getCount(){
        return regionNames.length;
    }
}
