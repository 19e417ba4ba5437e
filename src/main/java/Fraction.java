/**
 * A fraction, shown as numerator/denominator.
 */
class Fraction {
	private long m_numerator;
	private long m_denominator;

	public Fraction(long numerator, long denominator) {
		m_numerator = numerator;
		m_denominator = denominator;
	}

	/**
	 * This is floating-point division, so a zero denominator gives Infinity or NaN instead of
	 * throwing, and 1/4 gives 0.25.
	 */
	public double doubleValue() {
		return (double) m_numerator / m_denominator;
	}

	public String toString() {
		return m_numerator + "/" + m_denominator;
	}
}
