/*
 * Attaches empty key typed, released and pressed handlers, so registering it changes nothing. The
 * private helper is never called from them.
 */
package genapp01;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

/*************************************************************************************************
 * MyKeyListener - listener obsługujący zdarzenia z klawiatury dotączące klawiszy
 ************************************************************************************************/

public class MyKeyListener extends KeyAdapter {

	@Override
	public void keyTyped(final KeyEvent evt) {
	}

	@Override
	public void keyReleased(final KeyEvent evt) {
	}

	@Override
	public void keyPressed(final KeyEvent evt) {
	}
	
	private void myKeyTypedHandler(final KeyEvent evt) {
        String fieldId = null;
        Hashtable guiMap = null;
        Hashtable dataMap = null;
        String wartoscPola = null;
        // Exact class-name match, so JTextField subclasses such as formatted fields would not
        // pass.
        String className = evt.getSource().getClass().getName();
        if ( className.equals("javax.swing.JTextField") ) {

        }
        
    }
}
