/*
 * Holds one measurement record as public fields that Gson fills from a JSON object and writes back
 * to one. Each annotated field is bound to the key in its @SerializedName. When reading, Gson
 * creates the object through the implicit no-argument constructor and then sets each field whose
 * key appears in the input. Keys missing from the JSON leave ints, floats and longs at 0 and
 * Strings at null. Most fields form groups that share a key prefix and a numeric suffix, sometimes
 * with _AVG, _REF, _T/_U or Comment_ keys beside them. Every field is a primitive or a String, so
 * a filled instance also passes whole through Java serialization.
 */
package com.brarofen.januspro.Gsons;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape. Adding, removing
 * or retyping any field changes that value, and a stream written with the earlier shape then fails
 * on read with InvalidClassException.
 */
public class Gson_data implements Serializable {
    /**
     * The annotation fixes the JSON key separately from the Java name. A field can be renamed in
     * code without changing the wire format, but editing the annotation string changes which key
     * is read and written. Gson ignores any input key that matches no field, so a misspelled key
     * drops its value without an error.
     */
    @SerializedName("Product")
    public String Product;
    /**
     * Because this is an int, Gson reads 42 but rejects 42.5 with a JsonSyntaxException. That
     * exception aborts parsing of the whole object; it does not just skip this field.
     */
    @SerializedName("SERIAL")
    public int SERIAL;
    /**
     * Gson's reflective adapter does not assign a JSON null to a primitive field, so the field
     * stays 0. That is the same result as an absent key, so code reading this object cannot tell
     * "sent as 0", "sent as null" and "not sent" apart.
     */
    @SerializedName("STATUS")
    public int STATUS;
    /**
     * The text is stored exactly as received, and nothing in this class parses or checks it. On
     * output, Gson's default settings omit a String field that is null, while primitive fields are
     * always written, even when 0.
     */
    @SerializedName("MEASURE_DT")
    public String MEASURE_DT;
    @SerializedName("MEASURE_NO")
    public int MEASURE_NO;
    @SerializedName("FACE_NO")
    public int FACE_NO;
    @SerializedName("SHOP_CD")
    public String SHOP_CD;
    @SerializedName("SUB_SHOP_CD")
    public String SUB_SHOP_CD;
    @SerializedName("GENDER")
    public String GENDER;
    /**
     * An int, so it defaults to 0 when the key is absent; a 0 here does not mean the value was
     * present.
     */
    @SerializedName("CUR_AGE")
    public int CUR_AGE;
    @SerializedName("F_MEMO")
    public String F_MEMO;
    @SerializedName("LOCATION_CD")
    public String LOCATION_CD;
    @SerializedName("UPDATE_DT")
    public String UPDATE_DT;
    @SerializedName("CREATE_DT")
    public String CREATE_DT;
    /**
     * SK_B holds eight indexed ints plus SK_B_AVG. The average is just another received field and
     * is not computed here, so changing an indexed value leaves SK_B_AVG as it was. The SK_R and
     * SK_G groups below follow the same pattern.
     */
    @SerializedName("SK_B_1")
    public int SK_B_1;
    @SerializedName("SK_B_2")
    public int SK_B_2;
    @SerializedName("SK_B_3")
    public int SK_B_3;
    @SerializedName("SK_B_4")
    public int SK_B_4;
    @SerializedName("SK_B_5")
    public int SK_B_5;
    @SerializedName("SK_B_6")
    public int SK_B_6;
    @SerializedName("SK_B_7")
    public int SK_B_7;
    @SerializedName("SK_B_8")
    public int SK_B_8;
    @SerializedName("SK_B_AVG")
    public int SK_B_AVG;
    @SerializedName("SK_R_1")
    public int SK_R_1;
    @SerializedName("SK_R_2")
    public int SK_R_2;
    @SerializedName("SK_R_3")
    public int SK_R_3;
    @SerializedName("SK_R_4")
    public int SK_R_4;
    @SerializedName("SK_R_5")
    public int SK_R_5;
    @SerializedName("SK_R_6")
    public int SK_R_6;
    @SerializedName("SK_R_7")
    public int SK_R_7;
    @SerializedName("SK_R_8")
    public int SK_R_8;
    @SerializedName("SK_R_AVG")
    public int SK_R_AVG;
    @SerializedName("SK_G_1")
    public int SK_G_1;
    @SerializedName("SK_G_2")
    public int SK_G_2;
    @SerializedName("SK_G_3")
    public int SK_G_3;
    @SerializedName("SK_G_4")
    public int SK_G_4;
    @SerializedName("SK_G_5")
    public int SK_G_5;
    @SerializedName("SK_G_6")
    public int SK_G_6;
    @SerializedName("SK_G_7")
    public int SK_G_7;
    @SerializedName("SK_G_8")
    public int SK_G_8;
    @SerializedName("SK_G_AVG")
    public int SK_G_AVG;
    /**
     * The SK_C group is float while SK_B, SK_R and SK_G are int. An integral JSON value such as 7
     * reads here as 7.0f, but the same fractional value sent to an int group member fails the
     * whole parse.
     */
    @SerializedName("SK_C_1")
    public float SK_C_1;
    @SerializedName("SK_C_2")
    public float SK_C_2;
    @SerializedName("SK_C_3")
    public float SK_C_3;
    @SerializedName("SK_C_4")
    public float SK_C_4;
    @SerializedName("SK_C_5")
    public float SK_C_5;
    @SerializedName("SK_C_6")
    public float SK_C_6;
    @SerializedName("SK_C_7")
    public float SK_C_7;
    @SerializedName("SK_C_8")
    public float SK_C_8;
    @SerializedName("SK_C_AVG")
    public float SK_C_AVG;
    /**
     * This group has ten indexed entries, not eight like the SK_ groups, plus ZONEPIXEL_CNT_AVG,
     * all as ints.
     */
    @SerializedName("ZONEPIXEL_CNT_1")
    public int ZONEPIXEL_CNT_1;
    @SerializedName("ZONEPIXEL_CNT_2")
    public int ZONEPIXEL_CNT_2;
    @SerializedName("ZONEPIXEL_CNT_3")
    public int ZONEPIXEL_CNT_3;
    @SerializedName("ZONEPIXEL_CNT_4")
    public int ZONEPIXEL_CNT_4;
    @SerializedName("ZONEPIXEL_CNT_5")
    public int ZONEPIXEL_CNT_5;
    @SerializedName("ZONEPIXEL_CNT_6")
    public int ZONEPIXEL_CNT_6;
    @SerializedName("ZONEPIXEL_CNT_7")
    public int ZONEPIXEL_CNT_7;
    @SerializedName("ZONEPIXEL_CNT_8")
    public int ZONEPIXEL_CNT_8;
    @SerializedName("ZONEPIXEL_CNT_9")
    public int ZONEPIXEL_CNT_9;
    @SerializedName("ZONEPIXEL_CNT_10")
    public int ZONEPIXEL_CNT_10;
    @SerializedName("ZONEPIXEL_CNT_AVG")
    public int ZONEPIXEL_CNT_AVG;
    /**
     * A float keeps about seven significant decimal digits, so a JSON value of 123456789 is stored
     * as 123456792. Under Gson's default settings, toJson throws IllegalArgumentException if any
     * float field holds NaN or an infinity, for example the result of 0f/0f.
     */
    @SerializedName("LAB_L")
    public float LAB_L;
    @SerializedName("LAB_A")
    public float LAB_A;
    @SerializedName("LAB_B")
    public float LAB_B;
    @SerializedName("ITA")
    public float ITA;
    /**
     * A free-text String; null if the key is absent, and then left out when the object is written
     * back with default settings.
     */
    @SerializedName("Skin_Warning")
    public String Skin_Warning;
    @SerializedName("Sensitivity_UV")
    public int Sensitivity_UV;
    /**
     * SkinBrightness runs over thirteen indices with no matching _AVG key. The text for this group
     * is in the separate Comment_SkinBrightness field further down.
     */
    @SerializedName("SkinBrightness_1")
    public float SkinBrightness_1;
    @SerializedName("SkinBrightness_2")
    public float SkinBrightness_2;
    @SerializedName("SkinBrightness_3")
    public float SkinBrightness_3;
    @SerializedName("SkinBrightness_4")
    public float SkinBrightness_4;
    @SerializedName("SkinBrightness_5")
    public float SkinBrightness_5;
    @SerializedName("SkinBrightness_6")
    public float SkinBrightness_6;
    @SerializedName("SkinBrightness_7")
    public float SkinBrightness_7;
    @SerializedName("SkinBrightness_8")
    public float SkinBrightness_8;
    @SerializedName("SkinBrightness_9")
    public float SkinBrightness_9;
    @SerializedName("SkinBrightness_10")
    public float SkinBrightness_10;
    @SerializedName("SkinBrightness_11")
    public float SkinBrightness_11;
    @SerializedName("SkinBrightness_12")
    public float SkinBrightness_12;
    @SerializedName("SkinBrightness_13")
    public float SkinBrightness_13;
    /**
     * SpotPL also runs over indices 1 to 13. It is distinct from the eight SP_PL_ fields declared
     * later, which use different JSON keys.
     */
    @SerializedName("SpotPL_1")
    public float SpotPL_1;
    @SerializedName("SpotPL_2")
    public float SpotPL_2;
    @SerializedName("SpotPL_3")
    public float SpotPL_3;
    @SerializedName("SpotPL_4")
    public float SpotPL_4;
    @SerializedName("SpotPL_5")
    public float SpotPL_5;
    @SerializedName("SpotPL_6")
    public float SpotPL_6;
    @SerializedName("SpotPL_7")
    public float SpotPL_7;
    @SerializedName("SpotPL_8")
    public float SpotPL_8;
    @SerializedName("SpotPL_9")
    public float SpotPL_9;
    @SerializedName("SpotPL_10")
    public float SpotPL_10;
    @SerializedName("SpotPL_11")
    public float SpotPL_11;
    @SerializedName("SpotPL_12")
    public float SpotPL_12;
    @SerializedName("SpotPL_13")
    public float SpotPL_13;
    /**
     * SP_UV has indices 1 to 8, but SP_UV_AVG is declared further down beside SP_PL_AVG. Binding
     * is by key, so members of a group need not be declared together.
     */
    @SerializedName("SP_UV_1")
    public float SP_UV_1;
    @SerializedName("SP_UV_2")
    public float SP_UV_2;
    @SerializedName("SP_UV_3")
    public float SP_UV_3;
    @SerializedName("SP_UV_4")
    public float SP_UV_4;
    @SerializedName("SP_UV_5")
    public float SP_UV_5;
    @SerializedName("SP_UV_6")
    public float SP_UV_6;
    @SerializedName("SP_UV_7")
    public float SP_UV_7;
    @SerializedName("SP_UV_8")
    public float SP_UV_8;
    /**
     * SpotUV runs over thirteen indices, like SpotPL, with its own comment key Comment_SpotUV.
     */
    @SerializedName("SpotUV_1")
    public float SpotUV_1;
    @SerializedName("SpotUV_2")
    public float SpotUV_2;
    @SerializedName("SpotUV_3")
    public float SpotUV_3;
    @SerializedName("SpotUV_4")
    public float SpotUV_4;
    @SerializedName("SpotUV_5")
    public float SpotUV_5;
    @SerializedName("SpotUV_6")
    public float SpotUV_6;
    @SerializedName("SpotUV_7")
    public float SpotUV_7;
    @SerializedName("SpotUV_8")
    public float SpotUV_8;
    @SerializedName("SpotUV_9")
    public float SpotUV_9;
    @SerializedName("SpotUV_10")
    public float SpotUV_10;
    @SerializedName("SpotUV_11")
    public float SpotUV_11;
    @SerializedName("SpotUV_12")
    public float SpotUV_12;
    @SerializedName("SpotUV_13")
    public float SpotUV_13;
    /**
     * SP_PL has indices 1 to 8, and its average SP_PL_AVG is declared directly after SP_PL_8.
     */
    @SerializedName("SP_PL_1")
    public float SP_PL_1;
    @SerializedName("SP_PL_2")
    public float SP_PL_2;
    @SerializedName("SP_PL_3")
    public float SP_PL_3;
    @SerializedName("SP_PL_4")
    public float SP_PL_4;
    @SerializedName("SP_PL_5")
    public float SP_PL_5;
    @SerializedName("SP_PL_6")
    public float SP_PL_6;
    @SerializedName("SP_PL_7")
    public float SP_PL_7;
    @SerializedName("SP_PL_8")
    public float SP_PL_8;
    @SerializedName("SP_PL_AVG")
    public float SP_PL_AVG;
    @SerializedName("SP_UV_AVG")
    public float SP_UV_AVG;
    /**
     * Comment texts for three groups are stored as given. Each is null when its key is missing.
     */
    @SerializedName("Comment_SkinBrightness")
    public String Comment_SkinBrightness;
    @SerializedName("Comment_SpotPL")
    public String Comment_SpotPL;
    @SerializedName("Comment_SpotUV")
    public String Comment_SpotUV;
    /**
     * WR has only the suffixes 1, 3, 4, 5, 6, 9 and 10. Code that builds keys as "WR_" + i for i
     * from 1 to 10 would name WR_2, WR_7 and WR_8, which no field binds, so Gson drops those
     * values on read.
     */
    @SerializedName("WR_AVG")
    public float WR_AVG;
    @SerializedName("WR_1")
    public float WR_1;
    @SerializedName("WR_3")
    public float WR_3;
    @SerializedName("WR_4")
    public float WR_4;
    @SerializedName("WR_5")
    public float WR_5;
    @SerializedName("WR_6")
    public float WR_6;
    @SerializedName("WR_9")
    public float WR_9;
    @SerializedName("WR_10")
    public float WR_10;
    /**
     * Wrinkle covers every index from 1 to 13, unlike the sparse WR group above.
     */
    @SerializedName("Wrinkle_1")
    public float Wrinkle_1;
    @SerializedName("Wrinkle_2")
    public float Wrinkle_2;
    @SerializedName("Wrinkle_3")
    public float Wrinkle_3;
    @SerializedName("Wrinkle_4")
    public float Wrinkle_4;
    @SerializedName("Wrinkle_5")
    public float Wrinkle_5;
    @SerializedName("Wrinkle_6")
    public float Wrinkle_6;
    @SerializedName("Wrinkle_7")
    public float Wrinkle_7;
    @SerializedName("Wrinkle_8")
    public float Wrinkle_8;
    @SerializedName("Wrinkle_9")
    public float Wrinkle_9;
    @SerializedName("Wrinkle_10")
    public float Wrinkle_10;
    @SerializedName("Wrinkle_11")
    public float Wrinkle_11;
    @SerializedName("Wrinkle_12")
    public float Wrinkle_12;
    @SerializedName("Wrinkle_13")
    public float Wrinkle_13;
    @SerializedName("Comment_Wrinkle")
    public String Comment_Wrinkle;
    /**
     * PR uses the suffix set 1, 2, 5, 7, 8. FLUSH, GB_FLUSH, E_SEBUM, SB_CNT, PP_RATIO and PP_CNT
     * use the same set.
     */
    @SerializedName("PR_AVG")
    public float PR_AVG;
    @SerializedName("PR_1")
    public float PR_1;
    @SerializedName("PR_2")
    public float PR_2;
    @SerializedName("PR_5")
    public float PR_5;
    @SerializedName("PR_7")
    public float PR_7;
    @SerializedName("PR_8")
    public float PR_8;
    /**
     * Pore runs over thirteen contiguous indices, like Wrinkle.
     */
    @SerializedName("Pore_1")
    public float Pore_1;
    @SerializedName("Pore_2")
    public float Pore_2;
    @SerializedName("Pore_3")
    public float Pore_3;
    @SerializedName("Pore_4")
    public float Pore_4;
    @SerializedName("Pore_5")
    public float Pore_5;
    @SerializedName("Pore_6")
    public float Pore_6;
    @SerializedName("Pore_7")
    public float Pore_7;
    @SerializedName("Pore_8")
    public float Pore_8;
    @SerializedName("Pore_9")
    public float Pore_9;
    @SerializedName("Pore_10")
    public float Pore_10;
    @SerializedName("Pore_11")
    public float Pore_11;
    @SerializedName("Pore_12")
    public float Pore_12;
    @SerializedName("Pore_13")
    public float Pore_13;
    @SerializedName("Comment_Pore")
    public String Comment_Pore;
    /**
     * FLUSH and GB_FLUSH each carry an extra _REF key besides _AVG and the five indexed values.
     */
    @SerializedName("FLUSH_AVG")
    public float FLUSH_AVG;
    @SerializedName("FLUSH_1")
    public float FLUSH_1;
    @SerializedName("FLUSH_2")
    public float FLUSH_2;
    @SerializedName("FLUSH_5")
    public float FLUSH_5;
    @SerializedName("FLUSH_7")
    public float FLUSH_7;
    @SerializedName("FLUSH_8")
    public float FLUSH_8;
    @SerializedName("FLUSH_REF")
    public float FLUSH_REF;
    @SerializedName("GB_FLUSH_AVG")
    public float GB_FLUSH_AVG;
    @SerializedName("GB_FLUSH_1")
    public float GB_FLUSH_1;
    @SerializedName("GB_FLUSH_2")
    public float GB_FLUSH_2;
    @SerializedName("GB_FLUSH_5")
    public float GB_FLUSH_5;
    @SerializedName("GB_FLUSH_7")
    public float GB_FLUSH_7;
    @SerializedName("GB_FLUSH_8")
    public float GB_FLUSH_8;
    @SerializedName("GB_FLUSH_REF")
    public float GB_FLUSH_REF;
    /**
     * E_SEBUM adds _T and _U keys to the five-index set but has no _AVG.
     */
    @SerializedName("E_SEBUM_T")
    public float E_SEBUM_T;
    @SerializedName("E_SEBUM_U")
    public float E_SEBUM_U;
    @SerializedName("E_SEBUM_1")
    public float E_SEBUM_1;
    @SerializedName("E_SEBUM_2")
    public float E_SEBUM_2;
    @SerializedName("E_SEBUM_5")
    public float E_SEBUM_5;
    @SerializedName("E_SEBUM_7")
    public float E_SEBUM_7;
    @SerializedName("E_SEBUM_8")
    public float E_SEBUM_8;
    /**
     * SB_CNT values are ints, so a fractional JSON count fails the parse, while SebumCnt further
     * down is float and accepts one.
     */
    @SerializedName("SB_CNT_AVG")
    public int SB_CNT_AVG;
    @SerializedName("SB_CNT_1")
    public int SB_CNT_1;
    @SerializedName("SB_CNT_2")
    public int SB_CNT_2;
    @SerializedName("SB_CNT_5")
    public int SB_CNT_5;
    @SerializedName("SB_CNT_7")
    public int SB_CNT_7;
    @SerializedName("SB_CNT_8")
    public int SB_CNT_8;
    @SerializedName("Comment_Sebum")
    public String Comment_Sebum;
    /**
     * E_PORPHYRIN is split: T, U, 1 and 2 are declared here, and 5, 7 and 8 after the PP_CNT
     * fields. Gson binds by key, so the split has no effect on reading.
     */
    @SerializedName("E_PORPHYRIN_T")
    public float E_PORPHYRIN_T;
    @SerializedName("E_PORPHYRIN_U")
    public float E_PORPHYRIN_U;
    @SerializedName("E_PORPHYRIN_1")
    public float E_PORPHYRIN_1;
    @SerializedName("E_PORPHYRIN_2")
    public float E_PORPHYRIN_2;
    @SerializedName("PP_RATIO_AVG")
    public float PP_RATIO_AVG;
    @SerializedName("PP_RATIO_1")
    public float PP_RATIO_1;
    @SerializedName("PP_RATIO_2")
    public float PP_RATIO_2;
    @SerializedName("PP_RATIO_5")
    public float PP_RATIO_5;
    @SerializedName("PP_RATIO_7")
    public float PP_RATIO_7;
    @SerializedName("PP_RATIO_8")
    public float PP_RATIO_8;
    /**
     * PP_CNT values are ints, while the PP_RATIO values just above are floats.
     */
    @SerializedName("PP_CNT_AVG")
    public int PP_CNT_AVG;
    @SerializedName("PP_CNT_1")
    public int PP_CNT_1;
    @SerializedName("PP_CNT_2")
    public int PP_CNT_2;
    @SerializedName("PP_CNT_5")
    public int PP_CNT_5;
    @SerializedName("PP_CNT_7")
    public int PP_CNT_7;
    @SerializedName("PP_CNT_8")
    public int PP_CNT_8;
    /**
     * These complete the E_PORPHYRIN group begun above.
     */
    @SerializedName("E_PORPHYRIN_5")
    public float E_PORPHYRIN_5;
    @SerializedName("E_PORPHYRIN_7")
    public float E_PORPHYRIN_7;
    @SerializedName("E_PORPHYRIN_8")
    public float E_PORPHYRIN_8;
    @SerializedName("Comment_Porphyrin")
    public String Comment_Porphyrin;
    /**
     * MOISTURE has only indices 1, 7 and 8 besides its average.
     */
    @SerializedName("MOISTURE_AVG")
    public float MOISTURE_AVG;
    @SerializedName("MOISTURE_1")
    public float MOISTURE_1;
    @SerializedName("MOISTURE_7")
    public float MOISTURE_7;
    @SerializedName("MOISTURE_8")
    public float MOISTURE_8;
    @SerializedName("Comment_Moisture")
    public String Comment_Moisture;
    /**
     * EL, EL_ANGLE and EL_CNT share the suffixes 5, 7 and 8. Only EL has an _AVG, and EL_CNT is
     * int while the other two are float.
     */
    @SerializedName("EL_AVG")
    public float EL_AVG;
    @SerializedName("EL_5")
    public float EL_5;
    @SerializedName("EL_7")
    public float EL_7;
    @SerializedName("EL_8")
    public float EL_8;
    @SerializedName("EL_ANGLE_5")
    public float EL_ANGLE_5;
    @SerializedName("EL_ANGLE_7")
    public float EL_ANGLE_7;
    @SerializedName("EL_ANGLE_8")
    public float EL_ANGLE_8;
    @SerializedName("EL_CNT_5")
    public int EL_CNT_5;
    @SerializedName("EL_CNT_7")
    public int EL_CNT_7;
    @SerializedName("EL_CNT_8")
    public int EL_CNT_8;
    /**
     * EP runs over thirteen indices, and so does ES below.
     */
    @SerializedName("EP_1")
    public float EP_1;
    @SerializedName("EP_2")
    public float EP_2;
    @SerializedName("EP_3")
    public float EP_3;
    @SerializedName("EP_4")
    public float EP_4;
    @SerializedName("EP_5")
    public float EP_5;
    @SerializedName("EP_6")
    public float EP_6;
    @SerializedName("EP_7")
    public float EP_7;
    @SerializedName("EP_8")
    public float EP_8;
    @SerializedName("EP_9")
    public float EP_9;
    @SerializedName("EP_10")
    public float EP_10;
    @SerializedName("EP_11")
    public float EP_11;
    @SerializedName("EP_12")
    public float EP_12;
    @SerializedName("EP_13")
    public float EP_13;
    @SerializedName("ES_1")
    public float ES_1;
    @SerializedName("ES_2")
    public float ES_2;
    @SerializedName("ES_3")
    public float ES_3;
    @SerializedName("ES_4")
    public float ES_4;
    @SerializedName("ES_5")
    public float ES_5;
    @SerializedName("ES_6")
    public float ES_6;
    @SerializedName("ES_7")
    public float ES_7;
    @SerializedName("ES_8")
    public float ES_8;
    @SerializedName("ES_9")
    public float ES_9;
    @SerializedName("ES_10")
    public float ES_10;
    @SerializedName("ES_11")
    public float ES_11;
    @SerializedName("ES_12")
    public float ES_12;
    @SerializedName("ES_13")
    public float ES_13;

    /**
     * The four fields from here on have no annotation, so Gson uses the Java field name as the key
     * under its default naming policy. Renaming one changes the JSON key. A custom
     * FieldNamingPolicy on the Gson instance would also rewrite these names, but not the annotated
     * ones.
     */
    public String Token;
    public String En_Token;
    public String En_ServerTime;
    /**
     * A long holds values above 2147483647 exactly; an int would reject them and a float would
     * round them.
     */
    public long ServerTime;

    /**
     * TEMPDATA1 has ten indexed floats plus its own _AVG, received like the rest rather than
     * computed.
     */
    @SerializedName("TEMPDATA1_1")
    public float  TEMPDATA1_1;
    @SerializedName("TEMPDATA1_2")
    public float  TEMPDATA1_2;
    @SerializedName("TEMPDATA1_3")
    public float TEMPDATA1_3;
    @SerializedName("TEMPDATA1_4")
    public float TEMPDATA1_4;
    @SerializedName("TEMPDATA1_5")
    public float TEMPDATA1_5;
    @SerializedName("TEMPDATA1_6")
    public float TEMPDATA1_6;
    @SerializedName("TEMPDATA1_7")
    public float TEMPDATA1_7;
    @SerializedName("TEMPDATA1_8")
    public float TEMPDATA1_8;
    @SerializedName("TEMPDATA1_9")
    public float TEMPDATA1_9;
    @SerializedName("TEMPDATA1_10")
    public float TEMPDATA1_10;
    @SerializedName("TEMPDATA1_AVG")
    public float TEMPDATA1_AVG;

    /**
     * TEMPDATA2 mirrors TEMPDATA1 with the same ten indices and _AVG.
     */
    @SerializedName("TEMPDATA2_1")
    public float    TEMPDATA2_1;
    @SerializedName("TEMPDATA2_2")
    public float    TEMPDATA2_2;
    @SerializedName("TEMPDATA2_3")
    public float    TEMPDATA2_3;
    @SerializedName("TEMPDATA2_4")
    public float    TEMPDATA2_4;
    @SerializedName("TEMPDATA2_5")
    public float    TEMPDATA2_5;
    @SerializedName("TEMPDATA2_6")
    public float    TEMPDATA2_6;
    @SerializedName("TEMPDATA2_7")
    public float    TEMPDATA2_7;
    @SerializedName("TEMPDATA2_8")
    public float    TEMPDATA2_8;
    @SerializedName("TEMPDATA2_9")
    public float    TEMPDATA2_9;
    @SerializedName("TEMPDATA2_10")
    public float    TEMPDATA2_10;
    @SerializedName("TEMPDATA2_AVG")
    public float    TEMPDATA2_AVG;

    /**
     * SkinAge values are ints over indices 1 to 8, so each must arrive as a whole number.
     */
    @SerializedName("SkinAge_1")
    public int  SkinAge_1;
    @SerializedName("SkinAge_2")
    public int  SkinAge_2;
    @SerializedName("SkinAge_3")
    public int SkinAge_3;
    @SerializedName("SkinAge_4")
    public int SkinAge_4;
    @SerializedName("SkinAge_5")
    public int SkinAge_5;
    @SerializedName("SkinAge_6")
    public int SkinAge_6;
    @SerializedName("SkinAge_7")
    public int  SkinAge_7;
    @SerializedName("SkinAge_8")
    public int  SkinAge_8;

    /**
     * SebumCnt values are floats over thirteen indices, unlike the int SB_CNT fields above.
     */
    @SerializedName("SebumCnt_1")
    public float SebumCnt_1 ;
    @SerializedName("SebumCnt_2")
    public float SebumCnt_2 ;
    @SerializedName("SebumCnt_3")
    public float SebumCnt_3 ;
    @SerializedName("SebumCnt_4")
    public float  SebumCnt_4;
    @SerializedName("SebumCnt_5")
    public float  SebumCnt_5;
    @SerializedName("SebumCnt_6")
    public float  SebumCnt_6;
    @SerializedName("SebumCnt_7")
    public float  SebumCnt_7;
    @SerializedName("SebumCnt_8")
    public float  SebumCnt_8;
    @SerializedName("SebumCnt_9")
    public float  SebumCnt_9;
    @SerializedName("SebumCnt_10")
    public float  SebumCnt_10;
    @SerializedName("SebumCnt_11")
    public float  SebumCnt_11;
    @SerializedName("SebumCnt_12")
    public float  SebumCnt_12;
    @SerializedName("SebumCnt_13")
    public float  SebumCnt_13;

    /**
     * Elasticity runs over thirteen indices; its text is in Comment_Elasticity below.
     */
    @SerializedName("Elasticity_1")
    public float Elasticity_1;
    @SerializedName("Elasticity_2")
    public float Elasticity_2;
    @SerializedName("Elasticity_3")
    public float Elasticity_3;
    @SerializedName("Elasticity_4")
    public float Elasticity_4;
    @SerializedName("Elasticity_5")
    public float Elasticity_5;
    @SerializedName("Elasticity_6")
    public float Elasticity_6;
    @SerializedName("Elasticity_7")
    public float Elasticity_7;
    @SerializedName("Elasticity_8")
    public float Elasticity_8;
    @SerializedName("Elasticity_9")
    public float Elasticity_9;
    @SerializedName("Elasticity_10")
    public float Elasticity_10;
    @SerializedName("Elasticity_11")
    public float Elasticity_11;
    @SerializedName("Elasticity_12")
    public float Elasticity_12;
    @SerializedName("Elasticity_13")
    public float Elasticity_13;

    /**
     * Moi runs over indices 1 to 13. The blank line after Moi_8 does not split the group, because
     * each field is bound by its own key.
     */
    @SerializedName("Moi_1")
    public float Moi_1;
    @SerializedName("Moi_2")
    public float Moi_2;
    @SerializedName("Moi_3")
    public float Moi_3;
    @SerializedName("Moi_4")
    public float Moi_4;
    @SerializedName("Moi_5")
    public float Moi_5;
    @SerializedName("Moi_6")
    public float Moi_6;
    @SerializedName("Moi_7")
    public float Moi_7;
    @SerializedName("Moi_8")
    public float Moi_8;

    @SerializedName("Moi_9")
    public float Moi_9;
    @SerializedName("Moi_10")
    public float Moi_10;
    @SerializedName("Moi_11")
    public float Moi_11;
    @SerializedName("Moi_12")
    public float Moi_12;
    @SerializedName("Moi_13")
    public float Moi_13;

    /**
     * PorphyrinRatio runs over thirteen indices, separate from the five-index PP_RATIO group.
     */
    @SerializedName("PorphyrinRatio_1")
    public float  PorphyrinRatio_1;
    @SerializedName("PorphyrinRatio_2")
    public float  PorphyrinRatio_2;
    @SerializedName("PorphyrinRatio_3")
    public float  PorphyrinRatio_3;
    @SerializedName("PorphyrinRatio_4")
    public float  PorphyrinRatio_4;
    @SerializedName("PorphyrinRatio_5")
    public float  PorphyrinRatio_5;
    @SerializedName("PorphyrinRatio_6")
    public float  PorphyrinRatio_6;
    @SerializedName("PorphyrinRatio_7")
    public float  PorphyrinRatio_7;
    @SerializedName("PorphyrinRatio_8")
    public float  PorphyrinRatio_8;
    @SerializedName("PorphyrinRatio_9")
    public float  PorphyrinRatio_9;
    @SerializedName("PorphyrinRatio_10")
    public float  PorphyrinRatio_10;
    @SerializedName("PorphyrinRatio_11")
    public float  PorphyrinRatio_11;
    @SerializedName("PorphyrinRatio_12")
    public float  PorphyrinRatio_12;
    @SerializedName("PorphyrinRatio_13")
    public float  PorphyrinRatio_13;

    /**
     * The left and right values are floats, read as given with no range check.
     */
    @SerializedName("CHIN_ANGLE_L")
    public float   CHIN_ANGLE_L;
    @SerializedName("CHIN_ANGLE_R")
    public float   CHIN_ANGLE_R;

    /**
     * Gson's String adapter takes a JSON number here as its text, so 3 becomes "3". A JSON object
     * or array in this key fails the parse.
     */
    @SerializedName("Balance_Left")
    public String Balance_Left;
    @SerializedName("Balance_Right")
    public String Balance_Right;

    @SerializedName("Comment_Elasticity")
    public String Comment_Elasticity;

    /**
     * The first two TEMP_DATA_NUM fields are ints and the last two are floats, so only 3 and 4
     * accept fractional values.
     */
    @SerializedName("TEMP_DATA_NUM_1")
    public int TEMP_DATA_NUM_1;
    @SerializedName("TEMP_DATA_NUM_2")
    public int TEMP_DATA_NUM_2;
    @SerializedName("TEMP_DATA_NUM_3")
    public float TEMP_DATA_NUM_3;
    @SerializedName("TEMP_DATA_NUM_4")
    public float TEMP_DATA_NUM_4;

    /**
     * These two Strings are null unless the input carries their keys.
     */
    @SerializedName("TEMP_DATA_TEXT_1")
    public String TEMP_DATA_TEXT_1;
    @SerializedName("TEMP_DATA_TEXT_2")
    public String TEMP_DATA_TEXT_2;

    /**
     * Octagon has eight indexed floats, read independently of one another.
     */
    @SerializedName("Octagon_1")
    public float     Octagon_1;
    @SerializedName("Octagon_2")
    public float     Octagon_2;
    @SerializedName("Octagon_3")
    public float     Octagon_3;
    @SerializedName("Octagon_4")
    public float     Octagon_4;
    @SerializedName("Octagon_5")
    public float     Octagon_5;
    @SerializedName("Octagon_6")
    public float     Octagon_6;
    @SerializedName("Octagon_7")
    public float     Octagon_7;
    @SerializedName("Octagon_8")
    public float     Octagon_8;
    /**
     * An int, so it reads 0 both when the key is absent and when it is sent as 0 or null.
     */
    @SerializedName("Octagon_Flag")
    public int      Octagon_Flag;
}
