/*
 * Drives the whole form through GenApp01App.main and the listeners wired by the view, so it needs
 * a display. The form is started once for all tests, so values written by one test stay for the
 * next. Every GUI action runs on the event thread through invokeAndWait. Focus changes are polled
 * until they take effect. Each check looks at both the data map and the GUI.
 */
package genapp01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.Collections;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** Runs the jobs of the form through GenApp01App's start and the real listeners; needs a display. */
public class GenApp01AppTest {

    private static GenApp01View view;

    @BeforeClass
    public static void start() throws Exception {
        GenApp01App.main(new String[0]);
        // Polls up to 200 × 25 ms = 5 s; the view is null until main's queued task runs, and focus
        // tests need the window to be focused first.
        for (int i = 0; i < 200 && (view == null || !view.isFocused()); i++) {
            Thread.sleep(25);
            view = GenApp01App.getApplicationView();
        }
        assertTrue(view.isShowing());
    }

    private static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    private static JComponent gui(String id) {
        return (JComponent) GenApp01View.getGUIFieldMap().get(id);
    }

    private static String dane(String id) {
        return MyFocusListener.readDataFieldValue(GenApp01View.getDataFieldMap(), id);
    }

    private static JTextField komunikat() {
        // Finds the message line as the SOUTH component of the content pane, where the view puts
        // it.
        return (JTextField) ((BorderLayout) view.getContentPane().getLayout()).getLayoutComponent(BorderLayout.SOUTH);
    }

    private static void fokus(Component c) throws Exception {
        // requestFocusInWindow only asks for focus, so maFokus waits for it.
        edt(() -> c.requestFocusInWindow());
        maFokus(c);
    }

    private static void maFokus(Component c) throws Exception {
        for (int i = 0; i < 200 && !c.isFocusOwner(); i++)
            Thread.sleep(10);
        // After up to 200 × 10 ms of polling, an empty invokeAndWait lets queued events, such as
        // focus listeners, run before the assertion.
        edt(() -> { });
        assertTrue(c.isFocusOwner());
    }

    private static void wpisz(String id, String value) throws Exception {
        edt(() -> {
            // Sets the data value first and then the GUI value, both in one event-thread task.
            MyFocusListener.updateDataField(GenApp01View.getDataFieldMap(), id, value);
            MyFocusListener.updateGUIField(GenApp01View.getGUIFieldMap(), id, value);
        });
    }

    private static void sortuj(String multi) throws Exception {
        // A field's parent is the grid panel and its parent is the section; "d1_m1".substring(0,
        // 2) gives "d1".
        Container dzial = gui(multi.substring(0, 2) + "_r01:0").getParent().getParent();
        // The section's SOUTH part is the button panel, and its first child is the Sort button.
        JButton sortuj = (JButton) ((Container) ((BorderLayout) dzial.getLayout()).getLayoutComponent(BorderLayout.SOUTH)).getComponent(0);
        assertEquals(multi, sortuj.getName());
        edt(sortuj::doClick);
    }

    private static AbstractButton nie() {
        // The group lists its boxes in the order they were added, so index 1 is "2 Nie".
        return Collections.list(((ButtonGroup) GenApp01View.getGUIFieldMap().get("d1_p3")).getElements()).get(1);
    }

    /** Checks each row of a field in data and GUI; GUI text of a combo is its code. */
    private static void kolumna(String prefix, String... values) {
        for (int i = 0; i < values.length; i++) {
            String id = prefix + ":" + i;
            assertEquals(id, values[i], dane(id));
            assertEquals(id, values[i], MyFocusListener.readGUIFieldValue(GenApp01View.getGUIFieldMap(), id));
        }
    }

    @Test
    public void startOpensThreeSectionsOfFiveRowsAndMessageLine() {
        for (String d : new String[] {"d1", "d2", "d3"}) {
            assertEquals(5, ((MultiSekcjaData) GenApp01View.getMultiSectionMap().get(d + "_m1")).getDispNumSekcji());
            assertTrue(gui(d + "_r03:4").isShowing());
            // Column r02 is the row-number column, so the last row shows "5".
            assertEquals("5", ((JTextField) gui(d + "_r02:4")).getText());
        }
        assertTrue(GenApp01View.getGUIFieldMap().get("d1_p3") instanceof ButtonGroup);
        assertTrue(komunikat().isShowing());
    }

    @Test
    public void focusShowsFieldIdCutAtEquals() throws Exception {
        fokus(gui("d1_r04:2"));
        assertEquals("d1_r04:2", komunikat().getText());
        // The box is named "d1_p3=2", but the message line is expected to show only "d1_p3".
        fokus(nie());
        assertEquals("d1_p3", komunikat().getText());
    }

    @Test
    public void leavingTextAndNumberFieldsStoresValue() throws Exception {
        JTextField tekst = (JTextField) gui("d3_r03:3"), liczba = (JTextField) gui("d3_r01:3");
        fokus(tekst);
        edt(() -> tekst.setText("Kowalski"));
        fokus(liczba);
        assertEquals("Kowalski", dane("d3_r03:3"));
        // Each pair is the text typed and the value expected after focus leaves: "abc" does not
        // parse, so the earlier 12.5 stays; "" becomes null and is stored as "".
        for (String[] wpis : new String[][] {{"12.5", "12.5"}, {"abc", "12.5"}, {"", ""}}) {
            edt(() -> liczba.setText(wpis[0]));
            fokus(tekst);
            assertEquals(wpis[0], wpis[1], dane("d3_r01:3"));
            fokus(liczba);
        }
    }

    @Test
    public void enterMovesFocusToNextFieldAndStoresValue() throws Exception {
        JTextField tekst = (JTextField) gui("d2_r04:3");
        fokus(tekst);
        edt(() -> {
            tekst.setText("Nowak");
            tekst.postActionEvent();
        });
        // The grid is row-major, so the field after the last column (r04) of row 3 is r01 of row
        // 4.
        maFokus(gui("d2_r01:4"));
        assertEquals("Nowak", dane("d2_r04:3"));
    }

    @Test
    public void checkboxStoresItsCode() throws Exception {
        edt(nie()::doClick);
        assertEquals("2", dane("d1_p3"));
    }

    @Test
    public void comboStoresCodeBeforeFirstSpace() throws Exception {
        JComboBox combo = (JComboBox) gui("d1_r03:4");
        // Index 3 is "99 Inne", so "99" is stored; index 0 is the empty entry, so "" is stored.
        edt(() -> combo.setSelectedIndex(3));
        assertEquals("99", dane("d1_r03:4"));
        edt(() -> combo.setSelectedIndex(0));
        assertEquals("", dane("d1_r03:4"));
    }

    @Test
    public void tooltipSplitsIntoLinesOfHundred() throws Exception {
        // Three hundred and two characters are expected to split into lines of 100, 100 and 2; 101
        // characters split into 100 and 1; an empty value leaves no tooltip.
        String a = String.join("", Collections.nCopies(100, "a")), b = a.replace('a', 'b');
        wpisz("d1_r05:1", a + b + "cc");
        assertEquals("<HTML>" + a + "<BR>" + b + "<BR>cc", gui("d1_r05:1").getToolTipText());
        wpisz("d1_r05:1", a + "b");
        assertEquals("<HTML>" + a + "<BR>b", gui("d1_r05:1").getToolTipText());
        wpisz("d1_r05:1", "");
        assertNull(gui("d1_r05:1").getToolTipText());
    }

    @Test
    public void sortD1OrdersByFields3Then4Then2WithEmptyRowsLast() throws Exception {
        // Values go to columns r01, r04, r05 and r03 in that order. Sorted on r04, then r05, then
        // r03, rows 3, 2, 1 and 0 are expected to come first, and the empty row last. For the tied
        // (A, 2) rows, "99" is expected before "02".
        String[][] wiersze = {{"1", "B", "1", "01"}, {"2", "A", "2", "02"}, {"3", "A", "2", "99"}, {"4", "A", "1", "01"}, {"", "", "", ""}};
        for (int i = 0; i < 5; i++)
            for (int j = 0; j < 4; j++)
                wpisz(new String[] {"d1_r01", "d1_r04", "d1_r05", "d1_r03"}[j] + ":" + i, wiersze[i][j]);
        // The message is set only so the test can check that sorting clears it.
        edt(() -> view.setFocusValidationMessageDetails("d1_r04:0"));
        sortuj("d1_m1");
        kolumna("d1_r04", "A", "A", "A", "B", "");
        kolumna("d1_r05", "1", "2", "2", "1", "");
        kolumna("d1_r03", "01", "99", "02", "01", "");
        kolumna("d1_r01", "4", "3", "2", "1", "");
        kolumna("d1_r02", "1", "2", "3", "4", "5");
        assertEquals("<HTML>A", gui("d1_r04:0").getToolTipText());
        assertEquals("", komunikat().getText());
        // Rows 0 and 1 now have equal keys; each keeps its own values.
        wpisz("d1_r05:1", "1");
        wpisz("d1_r03:1", "01");
        sortuj("d1_m1");
        kolumna("d1_r01", "4", "3", "2", "1", "");
    }

    @Test
    public void sortD2AndD3KeepsRowsWithEqualKeysWhole() throws Exception {
        for (String d : new String[] {"d2", "d3"}) {
            // The second value goes to r03. Rows with "X" are expected first, keeping their order
            // 1 then 2. The row with an empty r03 but number 7 is expected next, ahead of the
            // fully empty rows.
            String[][] wiersze = {{"7", ""}, {"1", "X"}, {"2", "X"}, {"", ""}, {"", ""}};
            for (int i = 0; i < 5; i++) {
                wpisz(d + "_r01:" + i, wiersze[i][0]);
                wpisz(d + "_r03:" + i, wiersze[i][1]);
            }
            sortuj(d + "_m1");
            kolumna(d + "_r03", "X", "X", "", "", "");
            kolumna(d + "_r01", "1", "2", "7", "", "");
        }
    }
}
