/*
 * Holds the options of the verify-code page's choice pop-up. Each option is a plain pair of an id
 * and a text, with public mutable fields.
 */
package com.didi.unifylogin.utils;

/**
 * The choice pop-up of the verify-code page ("didn't get the code?" options).
 */
public class LoginChoicePopUtil {

    /** One option of the pop-up: its id and text. */
    public static class ChoiceItem {
        public int id;
        public String text;

        public ChoiceItem(int id, String text) {
            this.id = id;
            this.text = text;
        }
    }
}
