/*
 * Checks that Other turns a Double vector into a double array and joins strings with a separator,
 * with an empty list giving an empty string.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class OtherTest {

	@Test
	public void vectorsBecomeArraysAndJoinedStrings(){
		assertArrayEquals( new double[] { 1.5, -2 }, Other.vecToArray( new Vector<Double>( Arrays.asList( 1.5, -2.0 ))), 0 );
		assertEquals( "a;b", Other.toString( Arrays.asList( "a", "b" ), ";" ));
		assertEquals( "", Other.toString( new Vector<String>(), ";" ));
	}
}
