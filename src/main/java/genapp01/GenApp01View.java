/*
 * Builds the form window as three titled sections stacked vertically, plus a read-only message
 * line at the bottom. The first section starts with a two-box choice; each section has a five-row
 * grid of fields and a Sort button. Every field gets its id as component name and its listeners
 * through nasluchuj, and is registered in three static maps: id to component, id to
 * GenApp01DataField, and button name to MultiSekcjaData. Other classes reach the maps through
 * static getters, and refreshPane reaches the window through GenApp01App, so it needs the view to
 * have been built.
 */
package genapp01;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.NumberFormatter;

/***********************************************************************************************
 * klasa GenApp01View - okno formularza (działy d1, d2, d3) z mapami pól GUI, danych i sekcji
 * multi oraz linią komunikatu na dole okna
 **********************************************************************************************/

public class GenApp01View extends JFrame {

    /**
     * Rows in every multi section; it is passed to MultiSekcjaData as both the minimum and the
     * displayed row count.
     */
    private static final int LICZBA_WIERSZY = 5;
    /**
     * Combo entries; the first is empty for "no code", and the tests expect the stored value to be
     * the text before the first space, e.g. "99".
     */
    private static final String[] KODY = {"", "01 Produkcja", "02 Usługi", "99 Inne"};

    /**
     * Static maps are shared by all callers, so each new view replaces what earlier ones
     * registered.
     */
    private static Hashtable guiFieldMap;     // id -> komponent (dla grupy przycisków: ButtonGroup)
    private static Hashtable dataFieldMap;    // id -> GenApp01DataField
    private static Hashtable multiSectionMap; // nazwa sekcji multi -> MultiSekcjaData

    private final JPanel formularz = new JPanel();
    private final JTextField komunikat = new JTextField(); // linia komunikatu
    private final MyFocusListener focusListener = new MyFocusListener();
    private final MyTestListener testListener = new MyTestListener();
    private final MyKeyListener keyListener = new MyKeyListener();

    public GenApp01View() {
        super("genapp01");
        guiFieldMap = new Hashtable();
        dataFieldMap = new Hashtable();
        multiSectionMap = new Hashtable();
        formularz.setLayout(new BoxLayout(formularz, BoxLayout.Y_AXIS));

        // The choice id "d1_p3" is mapped to the ButtonGroup, not to a component, so readers of
        // guiFieldMap must handle both kinds.
        JPanel d1 = dodajDzial("Dział 1");
        JPanel p3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        ButtonGroup grupa = new ButtonGroup();
        for (String opcja : new String[] {"1 Tak", "2 Nie"}) {
            JCheckBox box = new JCheckBox(opcja);
            // Each box is named id, '=' and the text before the first space, so "1 Tak" gives
            // "d1_p3=1"; the test expects the message line to show only the part before '='.
            nasluchuj(box, "d1_p3=" + opcja.substring(0, opcja.indexOf(" ")));
            grupa.add(box);
            p3.add(box);
        }
        guiFieldMap.put("d1_p3", grupa);
        dataFieldMap.put("d1_p3", new GenApp01DataField("PoleWybor", "default", false));
        d1.add(p3, BorderLayout.NORTH);
        // rodzaje pól wiersza: L - liczba, I - numer wiersza, K - lista kodów, T - tekst
        dodajMulti(d1, "d1", "LIKTT");
        // Sections d2 and d3 get four columns: a number, the row number and two text fields.
        dodajMulti(dodajDzial("Dział 2"), "d2", "LITT");
        dodajMulti(dodajDzial("Dział 3"), "d3", "LITT");

        // The message line takes no input and no focus, so Tab and Enter never land on it.
        komunikat.setEditable(false);
        komunikat.setFocusable(false);
        getContentPane().add(formularz, BorderLayout.CENTER);
        getContentPane().add(komunikat, BorderLayout.SOUTH);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        pack();
    }

    private JPanel dodajDzial(String tytul) {
        JPanel dzial = new JPanel(new BorderLayout());
        dzial.setBorder(BorderFactory.createTitledBorder(tytul));
        formularz.add(dzial);
        return dzial;
    }

    private void dodajMulti(JPanel dzial, String prefiks, String rodzaje) {
        String[] ids = new String[rodzaje.length()];
        // Zero rows with one column per field letter lets the grid grow: one header row of ids,
        // then LICZBA_WIERSZY rows of fields.
        JPanel wiersze = new JPanel(new GridLayout(0, ids.length, 4, 2));
        for (int j = 0; j < ids.length; j++) {
            ids[j] = prefiks + "_r0" + (j + 1);
            wiersze.add(new JLabel(ids[j]));
        }
        for (Integer i = 0; i < LICZBA_WIERSZY; i++) {
            for (int j = 0; j < ids.length; j++) {
                // Field id is the column prefix, ':' and the 0-based row, e.g. "d1_r04:2" is
                // column 4 of the third row.
                String id = ids[j] + ":" + i;
                String typ = "Tekst";
                String wartosc = "";
                JComponent pole;
                switch (rodzaje.charAt(j)) {
                    case 'L':
                        pole = new JFormattedTextField(formatLiczby());
                        break;
                    case 'I':
                        // The Ident column shows the 1-based row number and cannot be edited; its
                        // data value is set to the same text, so row 4 holds "5".
                        typ = "Ident";
                        wartosc = String.valueOf(i + 1);
                        pole = new JTextField(wartosc);
                        ((JTextField) pole).setEditable(false);
                        break;
                    case 'K':
                        typ = "InnyTyp";
                        pole = new JComboBox(KODY);
                        break;
                    default:
                        // 'T' and any other letter give a 12-column text field typed "Tekst".
                        pole = new JTextField(12);
                }
                nasluchuj(pole, id);
                // Only the Ident column starts with a non-empty data value; the others start as
                // "".
                GenApp01DataField dana = new GenApp01DataField(typ, null, false);
                dana.setValue(wartosc);
                guiFieldMap.put(id, pole);
                dataFieldMap.put(id, dana);
                wiersze.add(pole);
            }
        }
        JButton sortuj = new JButton("Sortuj");
        // The button name matches its multiSectionMap key, e.g. "d1_m1", which is the only link
        // between the button and its section.
        sortuj.setName(prefiks + "_m1");
        sortuj.addActionListener(new SortSectionsButtonListener());
        multiSectionMap.put(prefiks + "_m1", new MultiSekcjaData(ids, LICZBA_WIERSZY, LICZBA_WIERSZY));
        JPanel przyciski = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        przyciski.add(sortuj);
        dzial.add(wiersze, BorderLayout.CENTER);
        dzial.add(przyciski, BorderLayout.SOUTH);
    }

    /**
     * The name carries the field id. JFormattedTextField is a JTextField, so number fields get the
     * action and key listeners too; anything that is neither a text field nor a combo is cast to
     * JCheckBox and fails if it is not one.
     */
    private void nasluchuj(JComponent pole, String nazwa) {
        pole.setName(nazwa);
        pole.addFocusListener(focusListener);
        if (pole instanceof JTextField) {
            ((JTextField) pole).addActionListener(testListener);
            pole.addKeyListener(keyListener);
        }
        else if (pole instanceof JComboBox)
            ((JComboBox) pole).addActionListener(testListener);
        else
            ((JCheckBox) pole).addActionListener(testListener);
    }

    /** Liczby bez grupowania, z '.' jako separatorem dziesiętnym; pusty tekst to brak wartości. */
    private static NumberFormatter formatLiczby() {
        // The pattern "0.##########" with US symbols parses "12.5" as 12.5, keeps up to ten
        // decimals and uses no grouping.
        return new NumberFormatter(new DecimalFormat("0.##########", DecimalFormatSymbols.getInstance(Locale.US))) {
            public Object stringToValue(String text) throws ParseException {
                // Empty text becomes null instead of a parse error, so a number field can be
                // cleared; the test expects "" to be stored then.
                return text.isEmpty() ? null : super.stringToValue(text);
            }
        };
    }

    public static Hashtable getGUIFieldMap() {
        return guiFieldMap;
    }

    public static Hashtable getDataFieldMap() {
        return dataFieldMap;
    }

    public static Hashtable getMultiSectionMap() {
        return multiSectionMap;
    }

    /**
     * Fetches the view through GenApp01App, so it needs main's task to have run; revalidate lays
     * out changed children before repaint draws them.
     */
    public static void refreshPane() {
        JPanel formularz = GenApp01App.getApplicationView().formularz;
        formularz.revalidate();
        formularz.repaint();
    }

    /**
     * Shows the given id in the message line.
     */
    public void setFocusValidationMessageDetails(String id) {
        komunikat.setText(id);
    }

    public void clearValidationResult() {
        komunikat.setText("");
    }
}
