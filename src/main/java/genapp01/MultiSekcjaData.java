package genapp01;

/***********************************************************************************************
 * klasa MultiSekcjaData - opis sekcji wielowierszowej (multi); id pola w wierszu i to
 * prefiks pola, ':' i i, np. "d1_r04:2"
 **********************************************************************************************/

public class MultiSekcjaData {

    private final String[] fieldIds;   // prefiksy id pól wiersza, według indeksu pola
    private final int minNumSekcji;    // najmniejsza liczba wierszy
    private final int dispNumSekcji;   // liczba wyświetlanych wierszy

    public MultiSekcjaData(String[] fieldIds, int minNumSekcji, int dispNumSekcji) {
        this.fieldIds = fieldIds;
        this.minNumSekcji = minNumSekcji;
        this.dispNumSekcji = dispNumSekcji;
    }

    public String getFieldId(int index) {
        return fieldIds[index];
    }

    public int getNumOfIds() {
        return fieldIds.length;
    }

    public int getMinNumSekcji() {
        return minNumSekcji;
    }

    public int getDispNumSekcji() {
        return dispNumSekcji;
    }
}
