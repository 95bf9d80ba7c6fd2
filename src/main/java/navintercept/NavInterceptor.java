/*
 * Holds only the listener interfaces of two pre-navigation dialogs; the private constructor keeps
 * the class from being instantiated.
 */
package navintercept;

/**
 * Listeners of the dialogs that may stand before a navigation: the "go online first" dialog and the
 * destination-name dialog.
 */
public final class NavInterceptor {

    private NavInterceptor() {
    }

    public interface NavInterceptDialogListener {
        void onShow();

        /** Go online, then navigate. */
        void onAccept();

        /** Navigate without going online. */
        void onRefuse();

        void onCancel();
    }

    public interface DestInterceptDialogListener {
        void onShow();

        void onAccept();
    }
}
