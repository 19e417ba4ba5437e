import java.text.NumberFormat;

class SmartLong
{

	protected static NumberFormat FORMAT = NumberFormat.getInstance();
	
	static
	{
		FORMAT.setGroupingUsed(true);
	}

	public SmartLong(long value)
	{
		m_value = value;
	}
  
	/**
	 * Returns the value of this SmartLong.
	 * 
	 * @return The value.
	 */
	public long longValue()
	{
		return m_value;
	}
  
	/**
	 * Get the string representation of this object.
	 * 
	 * @return The string representation.
	 */
	public String toString()
	{
		return FORMAT.format(m_value);
	}

	/**
	 * Public and mutable, so longValue and toString reflect later writes.
	 */
	public long m_value;

}
