/*
 * Checks Sort2D's in-place sorts of rows by one column: int rows sort largest first, float and
 * double rows smallest first, on arrays, vectors and a stack.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Stack;
import java.util.Vector;

import org.junit.Test;

public class Sort2DTest {

	@Test
	public void intsSortLargestFirstAndFloatsAndDoublesSmallestFirst(){
		Sort2D sorter = new Sort2D();
		int[][] ints = { { 1, 0 }, { 3, 1 }, { 2, 2 } };
		sorter.sortInts( ints, 0 );
		assertArrayEquals( new int[][] { { 3, 1 }, { 2, 2 }, { 1, 0 } }, ints );
		float[][] floats = { { 0, 2 }, { 1, 1 }, { 2, 3 } };
		sorter.sortFloats( floats, 1 );
		assertArrayEquals( new float[][] { { 1, 1 }, { 0, 2 }, { 2, 3 } }, floats );
		double[][] doubles = { { 2.5 }, { -1 } };
		sorter.sortDoubles( doubles, 0 );
		assertArrayEquals( new double[][] { { -1 }, { 2.5 } }, doubles );

		float[] tieA = { 1, 0 }, tieB = { 1, 1 }, low = { 0, 2 };
		Vector<float[]> fv = new Vector<float[]>( Arrays.asList( tieA, tieB, low ));
		sorter.sortFloatVec( fv, 0 );
		// Equal keys keep their input order, tieA before tieB. The int vector sort likewise keeps
		// first ahead of second.
		assertEquals( Arrays.asList( low, tieA, tieB ), fv );
		Stack<float[]> fs = new Stack<float[]>();
		fs.addAll( Arrays.asList( tieA, low ));
		sorter.sortFloatStack( fs, 0 );
		assertEquals( Arrays.asList( low, tieA ), fs );
		int[] first = { 5 }, second = { 5 }, big = { 9 };
		Vector<int[]> iv = new Vector<int[]>( Arrays.asList( first, second, big ));
		sorter.sortIntVec( iv, 0 );
		assertEquals( Arrays.asList( big, first, second ), iv );
	}
}
