/*
 * Holds four fixed int arrays, built once in the static initializer and exposed as public static
 * fields. Each array lists its values in ascending order, and the arrays overlap. Every entry of
 * textAttrIds also appears in editorAttrIds, and the single entry of singleAttrIds also appears in
 * extendedAttrIds.
 */
package app.listeners;

public final class StyleableIds {
    /**
     * One entry, which also sits at index 16 of extendedAttrIds.
     */
    public static final int[] singleAttrIds;
    /**
     * 14 entries; a value's position is its index, so inserting or removing one shifts the index
     * of every later entry.
     */
    public static final int[] textAttrIds;
    /**
     * 26 entries, a superset of textAttrIds with further values placed between them in ascending
     * order.
     */
    public static final int[] editorAttrIds;
    /**
     * 34 entries; it shares most values with editorAttrIds but lacks the ones at indexes 15 to 18
     * of editorAttrIds.
     */
    public static final int[] extendedAttrIds;

    static {
        // Each array is filled entry by entry; to keep the ascending order, a new value goes at
        // its sorted position, which moves every later index.
        int[] singleArray = new int[1];
        singleArray[0] = 2130969538;
        singleAttrIds = singleArray;
        int[] textArray = new int[14];
        textArray[0] = 2130968619;
        textArray[1] = 2130968620;
        textArray[2] = 2130968672;
        textArray[3] = 2130968673;
        textArray[4] = 2130968710;
        textArray[5] = 2130969492;
        textArray[6] = 2130969493;
        textArray[7] = 2130969551;
        textArray[8] = 2130969552;
        textArray[9] = 2130969553;
        textArray[10] = 2130969554;
        textArray[11] = 2130969555;
        textArray[12] = 2130969800;
        textArray[13] = 2130969823;
        textAttrIds = textArray;
        int[] editorArray = new int[26];
        editorArray[0] = 2130968619;
        editorArray[1] = 2130968620;
        editorArray[2] = 2130968637;
        editorArray[3] = 2130968672;
        editorArray[4] = 2130968673;
        editorArray[5] = 2130968710;
        editorArray[6] = 2130968879;
        editorArray[7] = 2130969492;
        editorArray[8] = 2130969493;
        editorArray[9] = 2130969537;
        editorArray[10] = 2130969551;
        editorArray[11] = 2130969552;
        editorArray[12] = 2130969553;
        editorArray[13] = 2130969554;
        editorArray[14] = 2130969555;
        editorArray[15] = 2130969583;
        editorArray[16] = 2130969584;
        editorArray[17] = 2130969585;
        editorArray[18] = 2130969586;
        editorArray[19] = 2130969587;
        editorArray[20] = 2130969588;
        editorArray[21] = 2130969589;
        editorArray[22] = 2130969590;
        editorArray[23] = 2130969771;
        editorArray[24] = 2130969800;
        editorArray[25] = 2130969823;
        editorAttrIds = editorArray;
        int[] extendedArray = new int[34];
        extendedArray[0] = 2130968619;
        extendedArray[1] = 2130968620;
        extendedArray[2] = 2130968637;
        extendedArray[3] = 2130968653;
        extendedArray[4] = 2130968672;
        extendedArray[5] = 2130968673;
        extendedArray[6] = 2130968710;
        extendedArray[7] = 2130968879;
        extendedArray[8] = 2130968961;
        extendedArray[9] = 2130969124;
        extendedArray[10] = 2130969125;
        extendedArray[11] = 2130969197;
        extendedArray[12] = 2130969492;
        extendedArray[13] = 2130969493;
        extendedArray[14] = 2130969494;
        extendedArray[15] = 2130969537;
        extendedArray[16] = 2130969538;
        extendedArray[17] = 2130969551;
        extendedArray[18] = 2130969552;
        extendedArray[19] = 2130969553;
        extendedArray[20] = 2130969554;
        extendedArray[21] = 2130969555;
        extendedArray[22] = 2130969582;
        extendedArray[23] = 2130969587;
        extendedArray[24] = 2130969588;
        extendedArray[25] = 2130969589;
        extendedArray[26] = 2130969590;
        extendedArray[27] = 2130969592;
        extendedArray[28] = 2130969649;
        extendedArray[29] = 2130969771;
        extendedArray[30] = 2130969800;
        extendedArray[31] = 2130969823;
        extendedArray[32] = 2130969828;
        extendedArray[33] = 2130969829;
        extendedAttrIds = extendedArray;
    }
}
