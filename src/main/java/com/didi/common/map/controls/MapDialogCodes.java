/*
 * Groups integer dialog-type constants with a factory for Android Dialogs and an availability
 * check. The constants run from 0 to 20 with no constant for 12, so a switch over them has no case
 * for that value. createDialog comes in two forms; the second also takes an OnCancelListener.
 * checkAvailability takes a Context and returns an int.
 */
package com.didi.common.map.controls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public interface MapDialogCodes {

    /**
     * Interface fields are implicitly public static final, so each value is a compile-time
     * constant usable as a switch label.
     */
    public static final int DIALOG_TYPE_ZERO = 0;
    public static final int DIALOG_TYPE_ONE = 1;
    public static final int DIALOG_TYPE_TWO = 2;
    public static final int DIALOG_TYPE_THREE = 3;
    public static final int DIALOG_TYPE_FOUR = 4;
    public static final int DIALOG_TYPE_FIVE = 5;
    public static final int DIALOG_TYPE_SIX = 6;
    public static final int DIALOG_TYPE_SEVEN = 7;
    public static final int DIALOG_TYPE_EIGHT = 8;
    public static final int DIALOG_TYPE_NINE = 9;
    public static final int DIALOG_TYPE_TEN = 10;
    public static final int DIALOG_TYPE_ELEVEN = 11;
    public static final int DIALOG_TYPE_THIRTEEN = 13;
    public static final int DIALOG_TYPE_FOURTEEN = 14;
    public static final int DIALOG_TYPE_FIFTEEN = 15;
    public static final int DIALOG_TYPE_SIXTEEN = 16;
    public static final int DIALOG_TYPE_SEVENTEEN = 17;
    public static final int DIALOG_TYPE_EIGHTEEN = 18;
    public static final int DIALOG_TYPE_NINETEEN = 19;
    public static final int DIALOG_TYPE_TWENTY = 20;

    Dialog createDialog(Activity activity, int dialogType, int code);

    Dialog createDialog(Activity activity, int dialogType, int code,
                                                  DialogInterface.OnCancelListener listener);

    int checkAvailability(Context context);
}
