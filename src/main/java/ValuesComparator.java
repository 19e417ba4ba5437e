import java.util.Comparator;

/**
 * Values comparator, used for sorting 
 */
class ValuesComparator
    implements Comparator
{
    protected int m_sortCol;
    protected boolean m_sortAsc;
    
    /**
     * Build a ValuesComparator
     * @param sortCol column to sort.
     * @param sortAsc ascending order flag
     */
    public ValuesComparator (int sortCol, boolean sortAsc) {
        m_sortCol = sortCol;
        m_sortAsc = sortAsc;
    }
 
    /**
     * Comparator implementation. Compare TeamData data.
     * @param o1 TeamData object.
     * @param o2 TeamData object.
     * @return a negative value, 0 or a positive value, depending on whether o1 is less,
               equal or greater than o2 (inverted for descending order).
     */
    @Override
    public int compare(Object o1, Object o2) {
        // Objects that are not TeamData compare as equal to anything, so they never throw here.
        if (!(o1 instanceof TeamData)  || !(o2 instanceof TeamData))
            return 0;
        TeamData s1 = (TeamData)o1;
        TeamData s2 = (TeamData)o2;
        int result = 0;
        // Only columns 0 to 10 are handled. Any other value leaves result at 0, so every pair
        // compares equal.
        switch (m_sortCol) {
	        case 0:
	    	    int d1 = s1.teamNum;
	    	    int d2 = s2.teamNum;
	    	    // An explicit three-way test is used instead of d1 - d2, which can overflow when
	    	    // large values have opposite signs.
	    	    result = (d1 < d2 ? -1 : (d1 > d2 ? 1 : 0));
	    	    break;
        	case 1:
                result = s1.name1.toUpperCase().compareTo(s2.name1.toUpperCase()); // case-insensitive
                break;
            case 2:
                result = s1.name2.toUpperCase().compareTo(s2.name2.toUpperCase());
                break;
            case 3:
                d1 = s1.total;
        	    d2 = s2.total;
        	    result = (d1 < d2 ? -1 : (d1 > d2 ? 1 : 0));
                break;
            case 4:
                // m_data must hold an Integer. Another type throws ClassCastException, and null
                // throws NullPointerException on unboxing.
                d1 = (Integer)s1.game1.m_data;
                d2 = (Integer)s2.game1.m_data;
                result = (d1 < d2 ? -1: (d1 > d2 ? 1 : 0));
                break;
            case 5:
                d1 = (Integer)s1.game2.m_data;
                d2 = (Integer)s2.game2.m_data;
                result = (d1 < d2 ? -1: (d1 > d2 ? 1 : 0));
                break;
            case 6:
                d1 = (Integer)s1.game3.m_data;
                d2 = (Integer)s2.game3.m_data;
                result = (d1 < d2 ? -1: (d1 > d2 ? 1 : 0));
                break;
            case 7:
                d1 = (Integer)s1.game4.m_data;
                d2 = (Integer)s2.game4.m_data;
                result = (d1 < d2 ? -1: (d1 > d2 ? 1 : 0));
                break;
            case 8:
                d1 = (Integer)s1.game5.m_data;
                d2 = (Integer)s2.game5.m_data;
                result = (d1 < d2 ? -1: (d1 > d2 ? 1 : 0));
                break;
            case 9:
                d1 = (Integer)s1.game6.m_data;
                d2 = (Integer)s2.game6.m_data;
                result = (d1 < d2 ? -1: (d1 > d2 ? 1 : 0));
                break;
            case 10:
        	    d1 = s1.carpet;
        	    d2 = s2.carpet;
        	    result = (d1 < d2 ? -1 : (d1 > d2 ? 1 : 0));
        	    break;
        }
        // Descending order flips the sign of every result, including the string comparisons.
        if (!m_sortAsc)
            result = -result;
        return result;
    }
 }
