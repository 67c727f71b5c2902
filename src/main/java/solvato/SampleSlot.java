/*
 * Holds the playback settings of one numbered sample slot: the sample path, loop, direct play,
 * volume, fade-out and play-over flags, a length and an optional display name. The static alias
 * makes XStream write instances under the element name slot. Loop changes are mirrored into
 * FeatureFlags, keyed by the slot number.
 */
package solvato;

import com.thoughtworks.xstream.XStream;

import java.io.File;

public class SampleSlot
{
	private String sampleFile;
	private boolean loop = false;
	private int slotNr;
	private boolean directPlay = false;
	/**
	 * Defaults to 100, and setVolume stores any int without a range check.
	 */
	private int volume = 100;
	private boolean fadeOutOnStop = false;
	private boolean playOver = false;
        /**
         * Stays -1 until setLength is called.
         */
        private long length = -1;
        private String name;
	
	@Override
	public String toString()
	{
		return slotNr + ": " + sampleFile;
	}
	
	public SampleSlot( int slotNr )
	{
		this.slotNr = slotNr;
	}
	
	public String getSampleFile()
	{
		return sampleFile;
	}
	
	public void setSampleFile( String sampleFile )
	{
		this.sampleFile = sampleFile;
	}
	
	public boolean isLoop()
	{
		return loop;
	}
	
	public void setLoop( boolean loop )
	{
		this.loop = loop;
		// Keeps the FeatureFlags entry for this slot number equal to the field. The two stay in
		// step only while loop is changed through this setter.
		FeatureFlags.setSlotLoop(getSlotNr(), loop);
	}

	public int getSlotNr()
	{
		return slotNr;
	}

	public boolean isDirectPlay()
	{
		return directPlay;
	}

	public void setDirectPlay( boolean directPlay )
	{
		this.directPlay = directPlay;
	}
	
	public int getVolume()
	{
		return volume;
	}
	
	public void setVolume( int volume )
	{
		this.volume = volume;
	}

	public void setFadeOutOnStop( boolean fadeOutOnStop )
	{
		this.fadeOutOnStop = fadeOutOnStop;
	}

	public boolean isFadeOutOnStop()
	{
		return fadeOutOnStop;
	}
	
	public boolean isPlayOver()
	{
		return playOver;
	}
	
	public void setPlayOver( boolean playOver )
	{
		this.playOver = playOver;
	}

        public long getLength() {
            return length;
        }

        public void setLength(long length) {
            this.length = length;
        }

        public static void setXStreamAlias( XStream xstream )
	{
		xstream.alias( "slot", SampleSlot.class );
	}

        public void setName( String name )
        {
            this.name = name;
        }

        /**
         * Without an explicit name, returns the last path element of the sample file, so
         * /samples/kick.wav gives kick.wav. Returns null when neither a name nor a file is set.
         */
        public String getName() {
            if(name == null)
                return getSampleFile() == null ? null : new File(getSampleFile()).getName();
            return name;
        }
}
