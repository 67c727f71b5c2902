package solvato;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

/**
 * A sample bank of the sampler: a name, a description and its slots. It is saved as XStream XML
 * (the user's bank as user.usb).
 */
public class SampleBank
{
	private String name;
	private String description;
	private ArrayList<SampleSlot> samples = new ArrayList<SampleSlot>();

	public SampleBank( String name )
	{
		this.name = name;
	}

	@Override
	public String toString()
	{
		return name;
	}

	public String getName()
	{
		return name;
	}

	public void setName( String name )
	{
		this.name = name;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription( String description )
	{
		this.description = description;
	}

	public ArrayList<SampleSlot> getSamples()
	{
		return samples;
	}

	public void setSamples( ArrayList<SampleSlot> samples )
	{
		this.samples = samples;
	}

	public static void setXStreamAlias( XStream xstream )
	{
		xstream.alias( "samplebank", SampleBank.class );
	}
}
