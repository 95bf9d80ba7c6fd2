// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.debug.holder.PrinterHolder.
package com.facebook.debug.holder;

public final class PrinterHolder {

    /**
     * The printer is null until one is set, and setPrinter(null) stores null in this stub; React
     * Native holds a no-op printer at the start and again after setPrinter(null).
     */
    private static Printer printer;

    private PrinterHolder() {
    }

    public static void setPrinter(Printer newPrinter) {
        printer = newPrinter;
    }

    public static Printer getPrinter() {
        return printer;
    }
}
