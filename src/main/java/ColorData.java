/*
 * Pairs a value with a display color: fractions are black when non-negative and red when negative,
 * while integers are red at zero if zeroIsRed is set, blue at a nonzero maxValue, and otherwise
 * black.
 */
import java.awt.Color;

class ColorData {
    public Color m_color;
    public Object m_data;
    
    public static Color BLACK = Color.black;
    public static Color RED   = Color.red;
    public static Color BLUE  = Color.blue;

    public ColorData(Fraction data) {
	double num = data.doubleValue();
	m_color = (num >= 0 ? BLACK : RED);
	m_data = data;
    }

    public ColorData(Color color, Object data) {
	m_color = color;
	m_data = data;
    }

    
    public ColorData(Integer data, boolean zeroIsRed, int maxValue) {
	if (data.intValue() == 0 & zeroIsRed) {
	    m_color = RED;
	} else {
	    // Zero never turns blue, even when maxValue is 0; with zeroIsRed false it stays black.
	    if (data.intValue() == maxValue && data.intValue() != 0) {
		m_color = BLUE;
	    } else {
		m_color = BLACK;
	    }
	}
	m_data = data;
    }
	
    public String toString() {
	return m_data.toString();
    }
    
    public String getColor() {
	return m_color.toString();
    }
}
