/*
 * Starts the form on the Swing event thread by building a GenApp01View, showing it and keeping it
 * in a static field for getApplicationView.
 */
package genapp01;

import javax.swing.SwingUtilities;

/***********************************************************************************************
 * klasa GenApp01App - start aplikacji: tworzy i pokazuje widok formularza
 **********************************************************************************************/

public class GenApp01App {

    private static GenApp01View applicationView = null;

    public static void main(String[] args) {
        // The view is built inside the queued task, so until that task runs the field is null and
        // getApplicationView returns null.
        SwingUtilities.invokeLater(() -> {
            applicationView = new GenApp01View();
            applicationView.setVisible(true);
        });
    }

    public static GenApp01View getApplicationView() {
        return applicationView;
    }
}
