/*
 * Lists the supported controller models, each pairing the receiver class that handles its messages
 * with the name shown to the user. toString returns that name, so wherever a constant is rendered
 * as text the user sees it.
 */
package solvato;

import com.solvato.midi.denonhc4500.MidiReceiver_DenonHC4500;

public enum MidiReceiverType {
	MR_BCD2000(BCD2000Receiver.class, "Behringer BCD2000"), MR_BCD3000(BCD3000Receiver.class, "Behringer BCD3000"), MR_EXSXP10(
			EksXp10Controller.class, "EKS XP-10"), MR_HERCULES_DJ_CONSOLE(HerculesConsoleReceiver.class,
			HerculesConsoleReceiver.displayName), MR_HERCULES_DJ_CONSOLE_MK2(HerculesConsoleMk2Receiver.class, "Hercules DJ Console MK2"), MR_HERCULES_DJ_CONSOLE_RMX(
			MidiReceiver.class, "Hercules DJ Console Rmx"), MR_HERCULES_DJ_CONTROL_MP3(HerculesControlDjMp3Controller.class,
			"Hercules DJ Control MP3 "), MR_HERCULES_DJ_CONTROL_MP3_E2(HerculesControlReceiver.class, "Hercules DJ Control MP3 e2"), MR_XPONENT(
			MaudioXponentController.class, "M-AUDIO XPONENT"), MR_TOTAL_CONTROL(NumarkTotalControlController.class, "Numark Total Control"), MR_DENON_HC4500(
			MidiReceiver_DenonHC4500.class, "Denon DN-HC4500"), MR_AMERICAN_AUDIO_DP2(AaDp2Controller.class, "American Audio DP2"), MR_AMERICAN_AUDIO_RADIUS_1000(
			Radius1000Controller3.class, "American Audio Radius 1000/2000"), MR_RELOOP(RelooReceiver.class, "Reloop Digital Jockey");

	public static MidiReceiverType[] getAll() {
		// Returns a copy of the constants array, so a caller can reorder or change it without
		// affecting later calls.
		return (MidiReceiverType[]) values().clone();
	}

	MidiReceiverType(Class receiverClass, String displayName) {
		this.receiverClass = receiverClass;
		this.displayName = displayName;
	}

	/**
	 * Only the class is returned; creating a receiver instance from it is up to the caller.
	 */
	public final Class getReceiverClass() {
		return receiverClass;
	}

	private Class receiverClass;
	private String displayName;

	@Override
	public final String toString() {
		return displayName;
	}
}
