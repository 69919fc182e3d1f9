/*
 * Keeps GUI fields and their data-model entries in step as keyboard focus moves, and reports the
 * focused field to the application view. A focus gain stores the source in a shared static and
 * passes the field id (the component name up to "=", or the first button's name for a button
 * group) to the view. A focus loss on a text field reads its shown value through the GUI map and
 * writes it to the data map entry with the same id. The static read and update helpers are also
 * called by the test and sort listeners, keyed by the same field ids.
 */
package genapp01;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

/***********************************************************************************************
 * klasa MyFocusListener - obsługa zdarzeń FocusEvent (pole GUI traciło i uzyskiwało focus)
 **********************************************************************************************/

public class MyFocusListener extends FocusAdapter {
    
    /**
     * Set before the gain handler runs and cleared only after the loss handler, so it is non-null
     * from a focus gain until the next focus loss.
     */
    public static Object currentFocusedObject = null;

    public void focusGained(FocusEvent evt) {
      currentFocusedObject = evt.getSource();
      myFocusGainedHandler(evt);
    };
    
    public void focusLost(FocusEvent evt) {
        myFocusLostHandler(evt);
        currentFocusedObject = null;
    };
    
    private void myFocusGainedHandler(FocusEvent evt) {
        Object obj = evt.getSource();
        if ( obj instanceof Component ) {
            Component c = (Component)obj;
            String id = c.getName();
            // The test is greater than zero, so a name with no "=" or starting with "=" is used
            // whole. For example, "abc=1" becomes "abc".
            if(id.indexOf("=")>0)
                id = id.substring(0, id.indexOf("="));
            GenApp01App.getApplicationView().setFocusValidationMessageDetails(id);
        }
        else if ( obj instanceof ButtonGroup ) {
            ButtonGroup buttons = (ButtonGroup)obj;
            Enumeration<AbstractButton> e = buttons.getElements();
            // A group's id comes from its first button's name, cut at "=". So a button named
            // "g1=2" reports "g1".
            String id = e.nextElement().getName();
            id = id.substring(0, id.indexOf("="));
            GenApp01App.getApplicationView().setFocusValidationMessageDetails(id);
        }
    };

    private void myFocusLostHandler(FocusEvent evt) {
        String fieldId = null;
        Hashtable guiMap = null;
        Hashtable dataMap = null;
        String wartoscPola = null;
        
        if ( evt.getSource() instanceof JTextField ) {
            guiMap = GenApp01View.getGUIFieldMap();
            dataMap = GenApp01View.getDataFieldMap();
            JTextField fieldCaller = (JTextField) evt.getSource();
            fieldId = fieldCaller.getName();
            wartoscPola = readGUIFieldValue(guiMap, fieldId);
            // The GUI and data maps share ids, so the value read by this id is written to the
            // matching data entry.
            updateDataField(dataMap, fieldId, wartoscPola); // rewrite value to Data Field
        }
        else if ( evt.getSource() instanceof JComboBox ) {
        } 
    };
    
    /**
     * Stores the value. Then, for a "PoleWybor" field whose group type is "default" or automatic,
     * it redraws the whole pane so the view shows the new choice.
     */
    public static void updateDataField(Hashtable map, String id, String value) {
        GenApp01DataField field;
        field = (GenApp01DataField)map.get(id);
        field.setValue(value);
        if ( field.getType().equals("PoleWybor") ) {
            if ( field.getButtonGroupType().equals("default") ||
                 field.isButtonGroupAuto()  ) 
                GenApp01View.refreshPane(); 
        }
    }

    public static void updateGUIField(Hashtable map, String id, String value) {
        Object o;
        o = map.get(id);
        if ( o instanceof JTextField ) {
            JTextField field;
            field = (JTextField)map.get(id);
            // An empty value skips the formatter and goes through setText. Text that does not
            // parse as a double is passed on as NaN rather than throwing.
            if ( field instanceof JFormattedTextField && !value.equals("")) {
                // value must be cast to Double in order to display properly in the formatter
                double val = Double.NaN;
                try {
                    val = Double.parseDouble(value);
                } 
                catch (NumberFormatException nfe) {
                }
                ( (JFormattedTextField) field).setValue(Double.valueOf(val));
            }
            else { // regular field - not formatted
                field.setText(value);
                if  (id.startsWith("d1_r0") || id.startsWith("d2_r0") || id.startsWith("d3_r0")) {
                    if (value.length()>0) {
                        // tooltip split into lines of at most 100 characters
                        String tip = "<HTML>";
                        // A 250-character value becomes "<HTML>", chars 0–99, "<BR>", chars
                        // 100–199, "<BR>", chars 200–249. Anything past 200 stays on the third
                        // line.
                        if (value.length()>100) {
                            tip = tip.concat(value.substring(0,100));
                            if (value.length()>200) {
                                tip = tip.concat("<BR>").concat(value.substring(100,200));
                                tip = tip.concat("<BR>").concat(value.substring(200,value.length()));
                            }
                            else
                                tip = tip.concat("<BR>").concat(value.substring(100,value.length()));
                        }    
                        else    
                            tip = tip.concat(value);
                        field.setToolTipText(tip);
                    }
                    else
                        field.setToolTipText(null);
                }
            }
            field.validate();
        }
        else if ( o instanceof JComboBox) {
            JComboBox combo;
            combo = (JComboBox)o;
            for (int m = 0; m < combo.getItemCount(); m++) {
                // Selects the first item whose text starts with the value, so "3" would also match
                // an earlier "31 ..." item. An empty value selects item 0, and no match leaves the
                // selection unchanged.
                if (((String)combo.getItemAt(m)).startsWith(value) ) {
                    combo.setSelectedIndex(m);
                    break;
                }
            }
        }
    }
    
    
    public static String readGUIFieldValue(Hashtable map, String id) {
        Object o;
        o = map.get(id);
        if ( o instanceof JTextField ) {
            JTextField field;
            field = (JTextField)map.get(id);
            if ( field instanceof JFormattedTextField ) {
                JFormattedTextField ftf;
                ftf = (JFormattedTextField)field;
                String obj = null;
                try {
                    // Commits only valid edits, so invalid typing falls back to the last committed
                    // value. That value is turned back into text by the formatter, and a
                    // ParseException or null result returns "".
                    if (ftf.isEditValid())
                        ftf.commitEdit();
                    obj = ftf.getFormatter().valueToString(ftf.getValue());
                } 
                catch (ParseException ex) {
                    obj = null;
                }
                if (obj == null)
                    return ("");
                else 
                    return (obj);
            }
            else // regular field - not formatted
                return (field.getText());
        }
        else if ( o instanceof JComboBox) {
            JComboBox combo;
            combo = (JComboBox)o;
            // Returns the code before the first space, so "12 name" yields "12". A non-empty item
            // must contain a space.
            String wartoscPola = (String)combo.getSelectedItem();
            String kodPoleWybor = "";
            if (!wartoscPola.equals("")) 
                kodPoleWybor = wartoscPola.substring(0, wartoscPola.indexOf(" "));
            return(kodPoleWybor);
        } else
            return ("");
    }
    
    
    public static String readDataFieldValue(Hashtable map, String id) {
        GenApp01DataField field;
        field = (GenApp01DataField)map.get(id);
        return field.getValue();
    }
    
    
 }
