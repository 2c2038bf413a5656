/*
 * Static helpers that unbox a Vector of Double into an array and join strings with a delimiter.
 */
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

public class Other {

	public static double[] vecToArray( Vector<Double> vec ){
		double[] a = new double[vec.size()];
		for( int i = 0; i < vec.size(); i++ )
			a[i] = vec.get(i);
		return a;
	}
	
	/**
	 * Joins in the collection's iteration order with no trailing delimiter; an empty collection
	 * gives "".
	 */
	public static String toString( Collection<String> aCollection, String delim ){
		
		if( aCollection.size() == 0 ) return "";
		
		ArrayList<String> aList = new ArrayList<String>(aCollection);
		
		StringWriter out = new StringWriter();

		out.write( aList.get(0) );
		for( int i = 1; i < aList.size(); i++ ){
			out.write( delim + aList.get(i) );
		}
		
		return out.toString();
		
	}
}
