/*
 * Holds field names used in Cloud DB queries and an add-or-modify edit mode.
 */
package com.selrovex.seer.hms_models;

public class QuestionEditFields {

    public static String QUESTION_ID = "id";
    public static String SHADOW_FLAG = "shadowflag";


    public enum EditMode {
        ADD, MODIFY
    }
}
