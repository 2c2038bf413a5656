import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Stack;
import java.util.Vector;

/**
 * A sorting utility for 2 dimensional arrays
 * 
 */
public class Sort2D {
	
	FloatComparator fc;

	public Sort2D(){
		
	}

	/**
	 * Comparator for sorting arrays of doubles by one column
	 */
	public class DoubleComparator implements Comparator<double[]> {

		// The array column (or coordinate) to sort on: 
		int i;

		DoubleComparator(int index) {
			i = index;
		}

		// Compare two arrays as double[]
		public int compare(double[] a1, double[] a2) {
			// Ascending by column i.
			if (a1[i] == a2[i])
				return 0;
			else if (a1[i] > a2[i]) {
				return 1;
			}
			else
				return -1;
		}
	}
	
	/**
	 * Ascending by column i, unlike IntComparator.
	 */
	public class FloatComparator implements Comparator<float[]> {

		// The array column (or coordinate) to sort on: 
		int i;

		FloatComparator(int index) {
			i = index;
		}

		// Compare two arrays as float[]
		public int compare(float[] a1, float[] a2) {
			if (a1[i] == a2[i])
				return 0;
			else if (a1[i] > a2[i]) {
				return 1;
			}
			else
				return -1;
		}
	}
	
	public class IntComparator implements Comparator<int[]> {

		// The array column (or coordinate) to sort on: 
		int i;

		IntComparator(int index) {
			i = index;
		}

		// Compare two arrays as int[], larger values first
		public int compare(int[] a1, int[] a2) {
			// Descending by column i.
			if (a1[i] == a2[i])
				return 0;
			else if (a1[i] < a2[i]) {
				return 1;
			}
			else
				return -1;
		}
	}


	/**
	* Sort by the given column, largest first
	* @param a the array of arrays to sort
	* @param index the column to sort on
	*/
	public void sortInts( int[][] a, int index ){
		// Reorders row references in place, so the rows themselves are not copied. Rows with equal
		// values keep their original order.
		Arrays.sort( a, new IntComparator(index) );
	}
	
	public void sortFloats( float[][] a, int index ){
		Arrays.sort( a, new FloatComparator(index) );
	}
	
	public void sortDoubles( double[][] a, int index ){
		Arrays.sort( a, new DoubleComparator(index) );
	}
	
	public void sortFloatVec( Vector<float[]> vec, int index ){
		// Ascending, and stable, so tied rows stay in their input order.
		Collections.sort( vec, new FloatComparator(index) );
	}
		
	public void sortFloatStack( Stack<float[]> vec, int index ){
		Collections.sort( vec, new FloatComparator(index) );
	}

	public void sortIntVec( Vector<int[]> vec, int index ){
		// Largest first. Ties keep their input order.
		Collections.sort( vec, new IntComparator(index) );
	}



}
