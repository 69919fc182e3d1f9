package genapp01;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/****************************************************************************************************
 *  MyTestListener - listener obsługujący zdarzenie TEST dla pól wyboru i innych pól w sekcji
 ***************************************************************************************************/
public class MyTestListener implements ActionListener {
    public void actionPerformed(final ActionEvent evt) {
    	myActionPerformed(evt);
    }
    
    private void myActionPerformed(final ActionEvent evt) {
        boolean checkedOK = true;
        Hashtable guiMap = null;
        Hashtable dataMap = null;
        String className = "";
        
        // Utworzenie poszczególnych pól importowanych ze zdarzenia evt
        String buttonGroupId = null;	// identyfikator grupy przycisków
        String checkBoxId = null;	// identyfikator przycisku (checkbox lub radiobutton)
        String comboBoxId = null;	// identyfikator pola kombo
        String wartoscPola = null;	// dotyczy wszystkich typów elementów formularza
        String idPoleWybor = null;	// dotyczy wszystkich typów elementów formularza
        String fieldId = null;	// identyfikator (pola tekstowego lub komponentu dowolnego typu)
        String kodPoleWybor = null; // dotycz wszystkich typów elementów formularza

        guiMap = GenApp01View.getGUIFieldMap(); // pobranie hashtable'a gui field map z widoku
        dataMap = GenApp01View.getDataFieldMap(); // pobranie hashtable'a data field map z widoku

        className = evt.getSource().getClass().getName();
        // The exact class name is compared, so a subclass of JCheckBox does not take this branch,
        // unlike the instanceof checks below.
        if ( className.equals("javax.swing.JCheckBox") ) {	
        	// Przypisanie pól dla przypadku, gdy zdarzenie wystąpiło dla pola typu PoleWybor 
            JCheckBox checkBoxCaller = (JCheckBox) evt.getSource();
            checkBoxId = checkBoxCaller.getName();
            checkedOK = true;
            // A checkbox name has the form "groupId=code"; the code after '=' is stored in the
            // group's data field, e.g. "d1_p3=2" writes "2" to "d1_p3".
            buttonGroupId = checkBoxId.substring(0, checkBoxId.indexOf("="));
            idPoleWybor = buttonGroupId;
            wartoscPola = checkBoxId.substring(checkBoxId.indexOf("=")+1, checkBoxId.length());
            kodPoleWybor = wartoscPola;
            MyFocusListener.updateDataField(dataMap, idPoleWybor, kodPoleWybor); // rewrite value to Data Field
        }
        else if ( evt.getSource() instanceof JTextField ) {
        	// Przypisanie pól dla przypadku, gdy zdarzenie wystąpiło dla pola typu Ident lub Tekst
            JTextField fieldCaller = (JTextField) evt.getSource();
            fieldId = fieldCaller.getName();            
            checkedOK = true;
            // checkedOK is always true here, so an action event on a text field moves focus to the
            // next component, and that focus change copies the value into the data map.
            if (checkedOK)
            	((JTextField) guiMap.get(fieldId)).transferFocus();
            else 
            	System.out.println("Error detected on field: " + fieldId);            
        }
        else if ( evt.getSource() instanceof JComboBox ) {
        	// Przypisanie pól dla przypadku, gdy zdarzenie wystąpiło dla pola typu InnyTyp
            JComboBox comboBoxCaller = (JComboBox) evt.getSource();
            comboBoxId = comboBoxCaller.getName();
            checkedOK = true;
            wartoscPola = (String)comboBoxCaller.getSelectedItem();
            // Same code extraction as readGUIFieldValue: the text before the first space of a
            // non-empty item.
            if (!wartoscPola.equals("")) 
                kodPoleWybor = wartoscPola.substring(0, wartoscPola.indexOf(" "));
            else
                kodPoleWybor = "";
            MyFocusListener.updateDataField(dataMap, comboBoxId, kodPoleWybor); // rewrite value to Data Field
        }
 
    };
}
