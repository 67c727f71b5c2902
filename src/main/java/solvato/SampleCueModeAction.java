/*
 * Flips the console preferences' sample cue mode when data2 is 0 and ignores any non-zero data2.
 * Mode 0 becomes 1, and any other mode becomes 0, so 1 gives 0 and 2 also gives 0.
 */
package solvato;

final class SampleCueModeAction extends IndexedAction2 {
    private HerculesConsoleController owner;

    SampleCueModeAction(HerculesConsoleController herculesConsoleController) {
        this.owner = herculesConsoleController;
    }

    @Override
    public final void actionPerformed(MidiStroke command, int value) {
        if (command.getData2() == 0) {
            int sampleCueMode = this.owner.consolePreferences.getSampleCueMode();
            if (sampleCueMode == 0) {
                this.owner.consolePreferences.setSampleCueMode(1);
            } else {
                this.owner.consolePreferences.setSampleCueMode(0);
            }
        }
    }
}
