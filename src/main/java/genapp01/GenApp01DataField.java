package genapp01;

/***********************************************************************************************
 * klasa GenApp01DataField - wartość jednego pola formularza (mapa danych widoku)
 **********************************************************************************************/

public class GenApp01DataField {

    private final String type;             // "PoleWybor", "Tekst", "Ident" lub "InnyTyp"
    private final String buttonGroupType;  // typ grupy przycisków (tylko PoleWybor)
    private final boolean buttonGroupAuto; // grupa przycisków automatyczna (tylko PoleWybor)
    private String value = "";

    public GenApp01DataField(String type, String buttonGroupType, boolean buttonGroupAuto) {
        this.type = type;
        this.buttonGroupType = buttonGroupType;
        this.buttonGroupAuto = buttonGroupAuto;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getButtonGroupType() {
        return buttonGroupType;
    }

    public boolean isButtonGroupAuto() {
        return buttonGroupAuto;
    }
}
