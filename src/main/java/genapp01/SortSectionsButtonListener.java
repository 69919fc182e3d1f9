package genapp01;

import com.system2000.gus.reports.commons.SortedList;
import com.system2000.gus.reports.commons.StringComparator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JButton;

/**
 * Sorts the rows of a multi section by a key built from data field values, then writes every row
 * back in key order to both the data and the GUI maps.
 */
public class SortSectionsButtonListener implements ActionListener {
    public void actionPerformed(ActionEvent evt) {
        sortSectionsActionPerformed(evt);
    }
    
    private void sortSectionsActionPerformed(ActionEvent evt) {
        Hashtable multiMap = GenApp01View.getMultiSectionMap();
        // The sort button's name is the key of its section in the multi-section map.
        String multiName = ((JButton)evt.getSource()).getName(); // pobranie nazwy przycisku sortującego sekcję multi
        MultiSekcjaData multiSekcja = (MultiSekcjaData)multiMap.get(multiName); // pobranie klasy z mapy zawierającej wszystkie sekcje multi (multiSekcjaData)
        
        Integer liczbaSekcji = multiSekcja.getDispNumSekcji(); // pobranie liczby sekcji

        multiSekcja.getMinNumSekcji();

        Hashtable guiMap = GenApp01View.getGUIFieldMap(); // pobranie hashtable'a gui field map z widoku
        Hashtable dataMap = GenApp01View.getDataFieldMap(); // pobranie hashtable'a data field map z widoku

// +++ Ustalenie zmiennych potrzebnych do sortowania 
        String compFieldId = "";  // identyfikator pola w sekcji 
        String compFieldId2 = ""; // identyfikator drugiego pola w sekcji
        String compFieldId3 = ""; // identyfikator trzeciego pola w sekcji
        // The field at this index is never read or rewritten, so its value stays in its original
        // row.
        Integer exceptIndex = 1;  // jeśli występuje pole, które ma nie być przestawiane, podaj jego cyfrowy indeks
        Integer compIndex = 2;    // identyfikator indeksowy porównywanego pola w sekcji
        Integer compIndex2 = 3;    // identyfikator indeksowy drugiego porównywanego pola w sekcji
        Integer compIndex3 = 0;    // identyfikator indeksowy trzeciego porównywanego pola w sekcji
        
        String compFieldPref = multiSekcja.getFieldId(compIndex); // prefiks ID pola w sekcji do porownywania
        String compFieldPref2 = multiSekcja.getFieldId(compIndex2); // prefiks ID drugiego pola w sekcji do porownywania
        String compFieldPref3 = multiSekcja.getFieldId(compIndex3); // prefiks ID trzeciego pola w sekcji do porownywania
        
        String currentId = ""; // identyfikator rozważanej sekcji
        String d3s = ""; // d3s - data faza 3 jako indeks do sortowania
        String d2s = ""; // d2s - data faza 2 jako indeks do sortowania
        String ds = "";  // ds  - data faza 1 jako indeks do sortowania
        String gts = ""; // gts - wartość z GUI faza 1 jako indeks do sortowania
        String dts = ""; // dts - wartosć z DATA faza 1 jako indeks do sortowania 
        String key = ""; // key - klucz do hashtbli data

        String formatString = "";
        String fillPattern = "";
        String fillPattern2 = "";
        String fillPattern3 = "";
        Integer rowLength = multiSekcja.getNumOfIds(); // liczba pól w sekcji (dla walidacji)
        // One buffer per field position; each maps a row's sort key to that field's value in that
        // row.
        Hashtable[] buffData = new Hashtable[rowLength]; // bufor do trzymania uporządkowanych danych
        Hashtable[] buffGUI = new Hashtable[rowLength]; // bufor do trzymania uporządkowanych danych
// --- Ustalenie zmiennych potrzebnych do sortowania

        GenApp01App.getApplicationView().clearValidationResult();

        for ( int  i=0; i<rowLength ; i++) { // inicjalizacja bufora
        	buffData[i]= new Hashtable();
        	buffGUI[i]=  new Hashtable();
        }

// +++ sortowanie
        SortedList sortedList = new SortedList(new StringComparator() );
		
        // Only d1_m1, d2_m1 and d3_m1 have key rules; for any other name the list stays empty and
        // nothing is rewritten.
        if (multiName.equals("d1_m1") ) { // tylko dla pierwszego multi ...
            compIndex=3;
            compIndex2=4;
            compIndex3=2;
        	compFieldPref = multiSekcja.getFieldId(compIndex); // prefiks ID pola w sekcji do porownywania
            compFieldPref2 = multiSekcja.getFieldId(compIndex2); // prefiks ID drugiego pola w sekcji do porownywania
            compFieldPref3 = multiSekcja.getFieldId(compIndex3); // prefiks ID trzeciego pola w sekcji do porownywania
            // Fixed widths of 17, 3 and 2 characters make plain string order sort by the first
            // field, then the second, then the third. Example: "ABC", "7", "1" give "ABC" plus 14
            // spaces, "7  ", "1 ". Longer values are not cut, which shifts the following columns.
            formatString = "%1$-17s%2$-3s%3$-2s";
       		fillPattern = "zzzzzzzzzzzzzzzzz";
       		fillPattern2 = "zzz";
       		fillPattern3 = "zz";           
       		// Field ids are the field prefix, ':' and the row index, e.g. row 2 of prefix "p" is
       		// "p:2".
       		for (Integer i = 0; i < liczbaSekcji; i++) {
       			compFieldId = compFieldPref.concat(":").concat(i.toString()); 
       			compFieldId2 = compFieldPref2.concat(":").concat(i.toString()); 
       			compFieldId3 = compFieldPref3.concat(":").concat(i.toString()); 
            	ds = MyFocusListener.readDataFieldValue(dataMap, compFieldId); 
            	d2s = MyFocusListener.readDataFieldValue(dataMap, compFieldId2); 
            	d3s = MyFocusListener.readDataFieldValue(dataMap, compFieldId3); 
          		
            	// puste pola wypełniane są wzorcem, aby trafiały na koniec listy
            	if (ds.equals("")) ds = fillPattern;
            	if (d2s.equals("")) d2s = fillPattern2;
            	// A third-field value of "99" sorts as "00".
            	if (d3s.equals("99")) d3s = "00";
            	if (d3s.equals("")) 
            		d3s = fillPattern2;
            	
            	key=String.format(formatString, ds, d2s, d3s).concat(String.format("%03d", i));

            	// The zero-padded row index ends every key, so each row keeps its own buffer entry
            	// and rows with equal sort values keep their original order.
            	sortedList.add(key);

          		for (int j = 0; j < rowLength; j++) {
	                currentId = multiSekcja.getFieldId(j).concat(":").concat(i.toString());
	                if ( j!=exceptIndex.intValue() ) { // wszystkie poza except!!!
		                // GUI text and data value are buffered separately, because the two can
		                // differ.
		                gts = MyFocusListener.readGUIFieldValue(guiMap, currentId);
	                	dts = MyFocusListener.readDataFieldValue(dataMap, currentId);
	                	buffData[j].put(key, dts); 
	                	buffGUI[j].put(key, gts);
                }
            }        	
        }
       	}
        else if (multiName.equals("d2_m1") ) { // tylko dla drugiego multi ...
        	// porządek indeksów
            compIndex=2;
        	compFieldPref = multiSekcja.getFieldId(compIndex); // prefiks ID pola w sekcji do porownywania
            // Sections d2_m1 and d3_m1 sort on the single field at index 2, padded to 17
            // characters.
            formatString = "%1$-17s";
       		fillPattern = "zzzzzzzzzzzzzzzzz";
           		
       		for (Integer i = 0; i < liczbaSekcji; i++) {
       			compFieldId = compFieldPref.concat(":").concat(i.toString()); 
            	ds = MyFocusListener.readDataFieldValue(dataMap, compFieldId); 
          		
            	if (ds.equals("")) ds = fillPattern;
            	
            	key=String.format(formatString, ds).concat(String.format("%03d", i));
            	
            	sortedList.add(key);

          		for (int j = 0; j < rowLength; j++) {
	                currentId = multiSekcja.getFieldId(j).concat(":").concat(i.toString());
	                if ( j!=exceptIndex.intValue() ) { // wszystkie poza except!!!
		                gts = MyFocusListener.readGUIFieldValue(guiMap, currentId);
	                	dts = MyFocusListener.readDataFieldValue(dataMap, currentId);
	                	buffData[j].put(key, dts); 
	                	buffGUI[j].put(key, gts);
	                }
        		}
        	}
        }
        else if (multiName.equals("d3_m1") ) { // tylko dla trzeciego multi ...
        	// porządek indeksów
            compIndex=2;
        	compFieldPref = multiSekcja.getFieldId(compIndex); // prefiks ID pola w sekcji do porownywania
            formatString = "%1$-17s";
       		fillPattern = "zzzzzzzzzzzzzzzzz";
           		
       		for (Integer i = 0; i < liczbaSekcji; i++) {
       			compFieldId = compFieldPref.concat(":").concat(i.toString()); 
            	
            	ds = MyFocusListener.readDataFieldValue(dataMap, compFieldId); 
          		
            	if (ds.equals("")) ds = fillPattern;
            	
            	key=String.format(formatString, ds).concat(String.format("%03d", i));
            	
            	sortedList.add(key);

          		for (int j = 0; j < rowLength; j++) {
	                currentId = multiSekcja.getFieldId(j).concat(":").concat(i.toString());
	                if ( j!=exceptIndex.intValue() ) { // wszystkie poza except!!!
		                gts = MyFocusListener.readGUIFieldValue(guiMap, currentId);
	                	dts = MyFocusListener.readDataFieldValue(dataMap, currentId);
	                	buffData[j].put(key, dts); 
	                	buffGUI[j].put(key, gts);
	                }
        		}
        	}
        }
   
        // zapis wartości z bufora w kolejności posortowanych kluczy
        for (Integer i = 0; i < sortedList.size(); i++) {
            
            key = (String) sortedList.get(i);

            for (int j = 0; j < rowLength; j++) {
                // Row i is rewritten with the values of the i-th key in sorted order.
                currentId = multiSekcja.getFieldId(j).concat(":").concat(i.toString()); // nowe id
                if (j!=exceptIndex.intValue())  { // wszystkie poza except!!!
                	dts = (String) buffData[j].get(key);
                	gts = (String) buffGUI[j].get(key);
                	
                	// The data value is written before the GUI value; updateDataField may refresh
                	// the pane before the GUI field is set.
                	MyFocusListener.updateDataField(dataMap, currentId, dts);
                	MyFocusListener.updateGUIField(guiMap, currentId, gts);
                }
            }            
        }
 // --- sortowanie       
}; // end sortSectionsActionPerformed
}
