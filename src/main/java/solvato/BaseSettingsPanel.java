package solvato;

public final class BaseSettingsPanel extends Track {


}
