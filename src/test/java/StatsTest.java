/*
 * Checks Stats on small inputs whose results can be worked by hand: means and spreads, t-tests,
 * rank correlations, Fisher and hypergeometric tails, the two-sample Kolmogorov-Smirnov test and
 * the gamma function. Calls that end the JVM run through Output.exitStatus, which reports status 1
 * for an empty min and for an impossible table.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class StatsTest {

	static final double NaN = Double.NaN;

	@Test
	public void descriptiveStatisticsSkipNaN(){
		Vector<Double> v = new Vector<Double>( Arrays.asList( 1.0, NaN, 2.0, 3.0, 4.0 ));
		// NaN is skipped, so the mean is 10 over 4 values, giving 2.5.
		assertEquals( 2.5, Stats.mean( v ), 1e-12 );
		assertEquals( 2.5f, Stats.mean( new float[] { 1, 2, 3, 4, Float.NaN } ), 1e-6 );
		// Variance divides by n-1: the squared distances from 2.5 sum to 5, and 5 over 3 gives
		// 5/3.
		assertEquals( 5 / 3.0, Stats.variance( new double[] { 1, 2, 3, 4 } ), 1e-12 );
		assertEquals( Math.sqrt( 5 / 3.0 ), Stats.sd( v, 2.5 ), 1e-12 );
		assertEquals( 1.0f, Stats.sd( new float[] { 1, 2, 3 }, 2 ), 1e-6 );
		assertTrue( Double.isNaN( Stats.variance( new double[] { 1, NaN } )));
		assertEquals( 2.5, Stats.median_sorted( new double[] { 1, 2, 3, 4 } ), 0 );
		assertEquals( 2, Stats.median_sorted( new double[] { 1, 2, 3 } ), 0 );
		// Each position gets its rank over n, here 1/4 up to 4/4, whatever the values.
		assertArrayEquals( new double[] { 0.25, 0.5, 0.75, 1 }, Stats.cumulative_sorted( new double[] { 9, 9, 9, 9 } ), 0 );
		assertEquals( 6f, Stats.sum( new Float[] { 1f, 2f, 3f } ), 0 );
		assertEquals( -2, Stats.min( new int[] { 3, -2, 5 } ));
		assertEquals( 1, Output.exitStatus( () -> Stats.min( new int[0] )));
		assertEquals( 2, Stats.min( 2, 7 ));
		Vector<Integer> ints = new Vector<Integer>( Arrays.asList( 4, 9, 1, 9 ));
		assertEquals( Integer.valueOf( 9 ), Stats.max( ints ));
		assertEquals( Integer.valueOf( 1 ), Stats.maxIndex( ints ));
		assertEquals( Integer.valueOf( -1 ), Stats.maxIndex( new Vector<Integer>() ));
	}

	@Test
	public void tTests(){
		// The differences 1, 2, 3 have mean 2 and variance 1, so t = 2 / sqrt(1/3).
		assertEquals( 2 / Math.sqrt( 1 / 3.0 ), Stats.pairedTTest( new float[] { 2, 3, 4 }, new float[] { 1, 1, 1 } ), 1e-5 );
		assertEquals( 2 / Math.sqrt( 1 / 3.0 ), Stats.pairedTTest( new Vector<Float>( Arrays.asList( 2f, 3f, 4f )),
				new Vector<Float>( Arrays.asList( 1f, 1f, 1f ))), 1e-5 );
		// Equal values have zero spread, and Float.MAX_VALUE comes back in place of a division by
		// zero.
		assertEquals( Float.MAX_VALUE, Stats.pairedTTest( new float[] { 2, 2 } ), 0 );
		// Means 2 and 5, each with variance 1 over 3 values: t = -3 / sqrt(1/3 + 1/3).
		double t = -3 / Math.sqrt( 2 / 3.0 );
		assertEquals( t, Stats.tTest( new double[] { 1, 2, 3 }, new double[] { 4, 5, 6 } ), 1e-12 );
		assertEquals( t, Stats.tTest( new Vector<Double>( Arrays.asList( 1.0, 2.0, 3.0 )),
				new Vector<Double>( Arrays.asList( 4.0, 5.0, 6.0 ))), 1e-12 );
		assertEquals( t, Stats.tTest( 2, 1, 3, 5, 1, 3 ), 1e-12 );
		// tTestInv solves the same relation back for the first mean, 2.
		assertEquals( 2, Stats.tTestInv( 1, 3, 1, 3, 5, t ), 1e-12 );
	}

	@Test
	public void rankCorrelations(){
		// Ranks are 0-based ascending positions, so 3, the largest, gets rank 2.
		assertArrayEquals( new int[] { 0, 2, 1 }, Stats.getRanks( new float[] { 3, 1, 2 } ));
		assertEquals( -1, Stats.spearman( new int[] { 0, 1, 2 }, new int[] { 2, 1, 0 }, 3 ), 1e-6 );
		assertEquals( 1, Stats.spearman( new float[] { 1, 5, 2 }, new float[] { 10, 50, 20 }, 3 ), 1e-6 );
		assertEquals( -1, Stats.spearman_skipMissing( new float[] { 1, Float.NaN, 2, 3 }, new float[] { 3, 0, 2, 1 }, 4 ), 1e-6 );
		// 0.5 · sqrt((10 - 2) / (1 - 0.25)) ≈ 1.633.
		assertEquals( 1.633, Stats.spearmanPValue( 0.5f, 10 ), 1e-3 );
		// The NaN pair is dropped, and the remaining pairs lie on y = 2x.
		assertEquals( 1, Stats.pearson( new double[] { 1, 2, 3, 4 }, new double[] { 2, 4, 6, NaN } ), 1e-12 );
	}

	@Test
	public void fishersTailsOnKnownTables(){
		double[] p = Stats.fishersP2( 1, 9, 11, 3 );
		assertEquals( 0.9999663480953022, p[0], 1e-9 );
		assertEquals( 0.0013797280926100416, p[1], 1e-9 );
		assertEquals( p[0], Stats.fishersP( 1, 9, 11, 3 ), 0 );
		// 26/252: with 5 of 10 drawn and 5 marked, the ways to get 4 or more marked are 5·5 + 1 =
		// 26, out of C(10,5) = 252.
		assertEquals( 26 / 252.0, Stats.hypergeometricP( 10, 5, 5, 4 )[0], 1e-9 );
		// a table one larger than the cache holds
		Stats.fishersP2( 100, 100, 50, 50 );
		p = Stats.fishersP2( 100, 100, 50, 51 );
		assertTrue( p[0] > 0 && p[1] > 0 );
		// more marked items than items in all
		assertEquals( 1, Output.exitStatus( () -> Stats.hypergeometricP( 4, 5, 2, 1 )));
	}

	@Test( timeout = 10000 )
	public void kolmogorovSmirnovOnKnownSamples(){
		double[] a = { 4, NaN, 2, 3, 1 }, b = { 8, 7, 6, 5 };
		// Every value of a lies below every value of b, so the statistic d[0] is 1; d[1] is its
		// probability.
		double[] d = Stats.kstwo( a, b );
		assertEquals( 1, d[0], 0 );
		assertEquals( 0.011065637015803861, d[1], 1e-9 );
		assertEquals( d[0], Stats.kstwoD( a, b ), 0 );
		assertEquals( d[1], Stats.kstwoP( a, b ), 0 );
		// no convergence within 100 terms
		assertEquals( 1.0, Stats.probks( 0 ), 0 );
		assertArrayEquals( new double[] { 10, 1 }, Stats.ksAdj( new double[] { 1, 2, 3, 4, 5 },
				new double[] { 11, 12, 13, 14, 15 }, 3, 13, 0.5 ), 1e-9 );
		// NaN is left out of the shifted search as in kstwo
		assertArrayEquals( new double[] { 1, 0.9999565148608345 }, Stats.ksAdj( new double[] { 1, 2, 3, 4, 5, 6, NaN, NaN },
				new double[] { 3, 4, 5, 6, 7, 8 }, 3, 4, 0.9 ), 1e-9 );
		assertTrue( Output.of( Stats::testKs ).startsWith( "ks2: 0.23333" ));
	}

	@Test
	public void gammaFunctions(){
		// gammln is the log of gamma: Γ(5) = 4! = 24.
		assertEquals( Math.log( 24 ), Stats.gammln( 5 ), 1e-9 );
		assertEquals( 24, Stats.gamma( 5 ), 1e-8 );
	}
}
