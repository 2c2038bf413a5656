import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

public class Stats {
	public static int numFactorials = 0;
	public static Vector<Double> logFactorials = new Vector<Double>(10);

	/**
	 * Return an array of the cumulative frequencies of the integers from 1 to a.length (assumed to
	 * be ALREADY IN SORTED ORDER)
	 * 
	 * @param a in SORTED ORDER
	 * @return an array of the cumulative frequencies of the integers from 1 to a.length
	 */
	public static double[] cumulative_sorted(double[] a) {
		// Uses only the length, not the values. For example, n = 4 gives 0.25, 0.5, 0.75, 1.0.
		int n = a.length;
		double[] dist = new double[n];
		for (int i = 0; i < n; i++)
			dist[i] = (double) (i + 1) / n;
		return dist;
	}

	/*
	 * Log-gamma function (Lanczos approximation)
	 */
	public static double gammln(double xx) {
		double[] cof = {76.18009172947146, -86.50532032941678, 24.01409824083091,
				-1.231739572450155, .1208650973866179e-2, -.5395239384953e-5};
		int j;
		double x, y, tmp, ser;
		x = xx;
		y = xx;
		tmp = x + 5.5;
		tmp -= (x + 0.5) * Math.log(tmp);
		ser = 1.000000000190015;
		for (j = 0; j <= 5; j++)
			ser += cof[j] / (++y);
		return -tmp + Math.log(2.5066282746310007 * ser / x);
	}

	/**
	 * The same series exponentiated, so it overflows to infinity for large xx where gammln does
	 * not.
	 */
	public static double gamma(double xx) {
		double[] cof = {76.18009172947146, -86.50532032941678, 24.01409824083091,
				-1.231739572450155, .1208650973866179e-2, -.5395239384953e-5};
		int j;
		double x, y, tmp, ser;
		x = xx;
		y = xx;
		tmp = x + 5.5;
		tmp -= (x + 0.5) * Math.log(tmp);
		ser = 1.000000000190015;
		for (j = 0; j <= 5; j++)
			ser += cof[j] / (++y);
		return Math.exp(-tmp) * (2.5066282746310007 * ser / x);
	}

	/**
	 * 
	 * @param diffs
	 * @return the paired t statistic for this case
	 */
	public static float pairedTTest(float[] diffs) {
		int n = diffs.length;
		float mean = mean(diffs);
		float variance = variance(diffs, mean);
		// A zero variance would divide by zero, so the largest float stands for an unbounded
		// statistic.
		if (variance == 0)
			return Float.MAX_VALUE;
		return mean / (float) Math.sqrt(variance / n);
	}

	public static float pairedTTest(float[] newA, float[] oldA) {
		int n = newA.length;
		float[] diffs = new float[n];
		for (int i = 0; i < n; i++)
			diffs[i] = newA[i] - oldA[i];
		return pairedTTest(diffs);
	}

	public static float pairedTTest(Vector<Float> newA, Vector<Float> oldA) {
		int n = newA.size();
		float[] diffs = new float[n];
		for (int i = 0; i < n; i++)
			diffs[i] = newA.elementAt(i) - oldA.elementAt(i);
		return pairedTTest(diffs);
	}

	/**
	 * 
	 * @param aVec
	 * @return mean of aVec, where aVec is assumed to contain Double elements
	 */
	public static double mean(Vector<Double> aVec) {
		double mean = 0;
		int n = 0;
		// NaN elements are skipped, and an empty or all-NaN input gives NaN. A null element throws
		// NullPointerException on unboxing.
		for (double v : aVec) {
			if (!Double.isNaN(v)) {
				mean += v;
				n++;
			}
		}
		if (n > 0)
			return mean / n;
		else
			return Double.NaN;
	}

	/**
	 * Return the median of the argument array, which is assumed to be in sorted order.
	 * 
	 * @param a must be sorted
	 * @return median of a
	 */
	public static double median_sorted(double[] a) {
		int n = a.length;
		if (a.length < 1)
			return Double.NaN;
		// For example, {1, 2, 3, 4} gives (2 + 3) / 2 = 2.5.
		if (n % 2 == 0)
			return (a[n / 2 - 1] + a[n / 2]) / 2.0;
		else
			return a[n / 2];
	}

	public static float mean(float[] anArray) {
		float mean = 0;
		int n = 0;
		for (float v : anArray) {
			if (!Float.isNaN(v)) {
				mean += v;
				n++;
			}
		}
		if (n > 0)
			return mean / n;
		else
			return Float.NaN;
	}

	public static double mean(double[] anArray) {
		double mean = 0;
		int n = 0;
		for (double v : anArray) {
			if (!Double.isNaN(v)) {
				mean += v;
				n++;
			}
		}
		if (n > 0)
			return mean / n;
		else
			return Double.NaN;
	}

	/**
	 * Compute sample variance, given data and mean
	 * 
	 * @param anArray
	 * @param mean
	 * @return sample variance of the input array
	 */
	public static float variance(float[] anArray, float mean) {
		float variance = 0;
		int n = 0;
		for (float v : anArray) {
			if (!Float.isNaN(v)) {
				float diff = mean - v;
				variance += (diff * diff);
				n++;
			}
		}
		// Sample variance divides by n-1, so fewer than two non-NaN values give NaN.
		if (n > 1)
			return variance / (n - 1);
		else
			return Float.NaN;
	}

	public static double variance(double[] a) {
		return variance(a, mean(a));
	}

	public static double variance(double[] anArray, double mean) {
		double variance = 0;
		int n = 0;
		for (double v : anArray) {
			if (!Double.isNaN(v)) {
				double diff = mean - v;
				variance += (diff * diff);
				n++;
			}
		}
		if (n > 1)
			return variance / (n - 1);
		else
			return Double.NaN;
	}

	public static double variance(Vector<Double> aVec, double mean) {
		double variance = 0;
		int n = 0;
		for (double v : aVec) {
			if (!Double.isNaN(v)) {
				double diff = mean - v;
				variance += (diff * diff);
				n++;
			}
		}
		if (n > 1)
			return variance / (n - 1);
		else
			return Double.NaN;
	}

	/**
	 * Compute SD, given data and mean
	 * 
	 * @param anArray
	 * @param mean
	 * @return SD of the input array
	 */
	public static float sd(float[] anArray, float mean) {
		return (float) Math.sqrt(variance(anArray, mean));
	}

	public static double sd(double[] anArray, double mean) {
		return Math.sqrt(variance(anArray, mean));
	}

	public static double sd(Vector<Double> aVec, double mean) {
		return Math.sqrt(variance(aVec, mean));
	}

	/*
	 * Comparator ordering float arrays by the value at sortIndex, largest first. Usage: float v[][] =
	 * new float[10][2]; for( i = 0; i < 10; i++){ v[i][0] = myfloat[i]; v[i][1] = i;}
	 * Arrays.sort( v, new ArraySorter(0));
	 */
	public static final class ArraySorter implements Comparator<float[]> {
		public int sortIndex = 0;

		ArraySorter(int index) {
			sortIndex = index;
		}

		/**
		 * Orders largest first. Equal keys return 0, so the stable Arrays.sort keeps ties in input
		 * order.
		 */
		public int compare(float[] a1, float[] a2) {
			if (a1[sortIndex] < a2[sortIndex])
				return 1;
			else if (a1[sortIndex] == a2[sortIndex])
				return 0;
			else
				return -1;
		}
	}

	/*
	 * Returns array ranks[] where ranks[i] is the rank of a[i] in a descending sort of a[]
	 */
	public static int[] getRanks(float[] a) {
		int n = a.length;
		int[] ranks = new int[n];
		float[][] a2d = new float[n][2];
		int i;
		for (i = 0; i < n; i++) {
			a2d[i][0] = a[i];
			a2d[i][1] = i;
		}
		Arrays.sort(a2d, new ArraySorter(0));
		for (i = 0; i < n; i++) {
			// Ranks are 0-based with 0 for the largest value, and ties get consecutive ranks. For
			// example, {3, 1, 2} gives {0, 2, 1}.
			ranks[(int) a2d[i][1]] = i;
		}
		return ranks;
	}

	/*
	 * t statistic for a Spearman r computed from n samples
	 */
	public static float spearmanPValue(float r, int n) {
		// Computes r * sqrt((n-2)/(1-r^2)). For example, r = 0.5 and n = 10 give 1.633.
		double t = r / Math.sqrt((1 - r * r) / (n - 2));
		return (float) t;
	}

	public static Float sum(Float[] a) {
		Float sum = (float) 0;
		for (Float element : a) {
			sum += element;
		}
		return sum;
	}

	public static float spearman(int[] ranks1, int[] ranks2, int n) {
		// d is the difference between the two ranks of an item
		float d, sumD2 = 0F, r;
		for (int i = 0; i < n; i++) {
			d = ranks1[i] - ranks2[i];
			sumD2 += d * d;
		}
		r = (1 - ((6 * sumD2 / (n)) / (n * n - 1)));
		return r;
	}

	// like spearman below, but skip any pair with missing values
	public static float spearman_skipMissing(float[] a1, float[] a2, int n) {
		int nPresent = 0;
		int i;
		for (i = 0; i < n; i++)
			if (!Float.isNaN(a1[i]) && !Float.isNaN(a2[i]))
				nPresent++;
		float[][] a1_2d = new float[nPresent][2], a2_2d = new float[nPresent][2];
		nPresent = 0;
		for (i = 0; i < n; i++)
			if (!Float.isNaN(a1[i]) && !Float.isNaN(a2[i])) {
				a1_2d[nPresent][0] = a1[i];
				// The index is the position in the compacted arrays, so the ranks line up
				// pairwise.
				a1_2d[nPresent][1] = nPresent;
				a2_2d[nPresent][0] = a2[i];
				a2_2d[nPresent][1] = nPresent;
				nPresent++;
			}
		Arrays.sort(a1_2d, new ArraySorter(0));
		Arrays.sort(a2_2d, new ArraySorter(0));
		int[] ranks1 = new int[nPresent], ranks2 = new int[nPresent];
		for (i = 0; i < nPresent; i++) {
			ranks1[(int) a1_2d[i][1]] = i;
			ranks2[(int) a2_2d[i][1]] = i;
		}
		return spearman(ranks1, ranks2, nPresent);
	}

	public static float spearman(float[] v1, float[] v2, int n) {

		return spearman(getRanks(v1), getRanks(v2), n);
	}

	/**
	 * Pairs with NaN in either value are skipped, and elements past the shorter length are
	 * ignored. A constant series gives 0/0, which is NaN.
	 */
	public static double pearson(double[] x, double[] y) {
		int maxN = Math.min(x.length, y.length);
		int n = 0;
		double sumx = 0, sumy = 0, sumxx = 0, sumyy = 0, sumxy = 0;
		for (int i = 0; i < maxN; i++)
			if (!Double.isNaN(x[i]) && !Double.isNaN(y[i])) {
				n++;
				double xi = x[i];
				double yi = y[i];
				sumx += xi;
				sumy += yi;
				sumxx += (xi * xi);
				sumyy += (yi * yi);
				sumxy += (xi * yi);
			}
		if (n == 0)
			return Double.NaN;
		else
			return (n * sumxy - sumx * sumy)
					/ (Math.sqrt(n * sumxx - sumx * sumx) * Math.sqrt(n * sumyy - sumy * sumy));
	}

	/**
	 * Given 4 counts for a 2x2 table, returns the Fisher's exact test p-value for that table.
	 * fishersP(int,int,int,int) tests whether the two rows are different, that is, if
	 * P(x0>y0)!=P(x1>y1). It does not test whether the two columns are different.
	 * 
	 * @param r0c0
	 * @param r0c1
	 * @param r1c0
	 * @param r1c1
	 * @return the p-value
	 */
	public static double fishersP(int r0c0, int r0c1, int r1c0, int r1c1) {
		return fishersP2(r0c0, r0c1, r1c0, r1c1)[0];
	}

	public static double[] hypergeometricP(int N, int M, int n, int m) {
		// This maps N, M, n, m to a table with r1c1 = m, row 1 total n, column 1 total M and grand
		// total N. Element [0] is then the upper tail P(X >= m).
		return fishersP2(N - M - (n - m), M - m, n - m, m);
	}

	/**
	 * Sums 2 * sum over j of (-1)^(j-1) exp(-2 j^2 alam^2). It stops when a term is tiny relative
	 * to the previous term or to the sum. If that does not happen within 100 terms, it returns
	 * 1.0.
	 */
	public static double probks(double alam) {
		double EPS1 = 0.001, EPS2 = 1.0e-8, sum = 0, a2, fac = 2.0, term, termbf = 0;

		a2 = -2.0 * alam * alam;
		for (int j = 1; j <= 100; j++) {
			term = fac * Math.exp(a2 * j * j);
			sum += term;
			if ((Math.abs(term) <= EPS1 * termbf) || (Math.abs(term) <= EPS2 * sum))
				return sum;
			fac = -fac;
			termbf = Math.abs(term);
		}
		return 1.0;
	}

	public static double testKs() {
		double[] a1 = new double[] {1.1, 2.1, 4.4, 2.1, 2.2, Double.NaN, 1.2};
		double[] a2 = new double[] {1.1, 2.1, 4.4, 2.1, 5.5};

		kstwo(a1, a2);
		System.out.println("ks2: " + kstwoD(a1, a2) + " ks2P: " + kstwoP(a1, a2));

		return 1.0;
	}

	/**
	 * Unlike kstwo, this does not sort, so the arrays must already be sorted. NaN values, which
	 * sorting puts at the end, are left out as in kstwo.
	 */
	private static double ks(double[] data1, double[] data2, double adj) {
		int j1 = 0, j2 = 0, n1 = data1.length, n2 = data2.length;
		double d1, d2, dt, en1, en2, fn1 = 0.0, fn2 = 0.0, d = 0.0;

		for (; n1 > 0 && Double.isNaN(data1[n1 - 1]); n1--)
			;
		for (; n2 > 0 && Double.isNaN(data2[n2 - 1]); n2--)
			;
		en1 = n1;
		en2 = n2;
		while (j1 < n1 && j2 < n2) {
			if ((d1 = data1[j1] + adj) <= (d2 = data2[j2]))
				fn1 = (++j1) / en1;
			if (d2 <= d1)
				fn2 = (++j2) / en2;
			if ((dt = Math.abs(fn2 - fn1)) > d)
				d = dt;
		}
		return d;
	}

	/**
	 * Searches for a shift adj of data1 that raises the KS p-value to at least minP, starting with
	 * step |m2 - m1|. The step halves when neither direction improves or the direction reverses.
	 * The search ends after 10 failed tries, 50 passes, or once step <= 1e-4. Returns {adj, p}.
	 */
	public static double[] ksAdj(double[] data1, double[] data2, double m1, double m2,
			double minP) {
		int n1 = data1.length, n2 = data2.length;
		// NaN values are not counted, as in kstwo.
		for (double v : data1)
			if (Double.isNaN(v))
				n1--;
		for (double v : data2)
			if (Double.isNaN(v))
				n2--;
		double en = Math.sqrt((double) n1 * n2 / (n1 + n2));
		double coeff = en + 0.12 + 0.11 / en;
		int oldDir, newDir;
		newDir = oldDir = 1;

		// kstwoP sorts both arrays in place, which ks below depends on.
		double p = kstwoP(data1, data2), adj = 0, step = Math.abs(m2 - m1), minStep = 1e-4,
				p1, p2;
		int triesSoFar = 0, maxTries = 10;
		for (int i = 0; triesSoFar < maxTries && p < minP && i < 50 && step > minStep; i++) {
			p1 = probks(coeff * ks(data1, data2, adj - step));
			p2 = probks(coeff * ks(data1, data2, adj + step));

			if (p1 < p && p2 < p) {
				triesSoFar++;
				step /= 2;
			} else {
				oldDir = newDir;
				if (p1 > p2) {
					p = p1;
					newDir = -1;
				} else {
					p = p2;
					newDir = 1;
				}
				if (newDir != oldDir)
					step /= 2;
				adj += newDir * step;

			}
		}
		double[] res = {adj, p};
		return res;
	}

	/*
	 * wrapping up the kstwo method so can return just D or just p
	 */
	public static double kstwoD(double[] d1, double[] d2) {
		return kstwo(d1, d2)[0];
	}

	public static double kstwoP(double[] d1, double[] d2) {
		return kstwo(d1, d2)[1];
	}

	/*
	 * Arrays.sort() places NaN values at the end of the array, so they are trimmed off after
	 * sorting.
	 */
	public static double[] kstwo(double[] data1, double[] data2) {
		int j1 = 0, j2 = 0, n1 = data1.length, n2 = data2.length;
		double d, d1, d2, dt, en1, en2, en, fn1 = 0.0, fn2 = 0.0;
		// Both caller arrays are reordered in place.
		Arrays.sort(data1);
		Arrays.sort(data2);
		for (n1 = data1.length; n1 > 0 && Double.isNaN(data1[n1 - 1]); n1--)
			;
		for (n2 = data2.length; n2 > 0 && Double.isNaN(data2[n2 - 1]); n2--)
			;
		en1 = n1;
		en2 = n2;
		d = 0.0;
		// On a tie both indices advance, so equal values step both empirical CDFs before the gap
		// is measured.
		while (j1 < n1 && j2 < n2) {
			if ((d1 = data1[j1]) <= (d2 = data2[j2]))
				fn1 = (++j1) / en1;
			if (d2 <= d1)
				fn2 = (++j2) / en2;
			if ((dt = Math.abs(fn2 - fn1)) > d) {
				d = dt;
			}
		}
		// Effective sample size with the small-sample correction. For example, n1 = n2 = 8 gives
		// en = 2 and a multiplier of 2.175.
		en = Math.sqrt(en1 * en2 / (en1 + en2));
		double prob = probks((en + 0.12 + 0.11 / en) * d);
		double[] res = {d, prob};

		return res;
	}

	public static int min(int a, int b) {
		if (a < b)
			return a;
		return b;
	}

	public static Integer max(Vector<Integer> a) {
		// An empty vector returns Integer.MIN_VALUE.
		Integer max = Integer.MIN_VALUE;
		for (Integer i : a)
			if (i > max)
				max = i;
		return max;
	}

	public static Integer maxIndex(Vector<Integer> a) {
		// Returns -1 when empty. The strict comparison keeps the first index of the maximum.
		Integer maxIndex = -1;
		Integer maxValue = Integer.MIN_VALUE;
		for (int i = 0; i < a.size(); i++)
			if (a.get(i) > maxValue) {
				maxIndex = i;
				maxValue = a.get(i);
			}
		return maxIndex;
	}

	public static int min(int[] a) {
		// An empty array ends the whole JVM with status 1.
		if (a.length == 0) {
			System.err.println("Problem in min: array has size 0");
			System.exit(1);
		}
		int min = a[0];
		for (int v : a)
			if (v < min)
				min = v;
		return min;
	}

	public static double[] fishersP2(int r0c0, int r0c1, int r1c0, int r1c1) {
		int[] e = new int[] {r0c0, r0c1, r1c0, r1c1};

		int[] ma = new int[] {r0c0 + r0c1, r1c0 + r1c1, r0c0 + r1c0, r0c1 + r1c1};
		int total = r0c0 + r0c1 + r1c0 + r1c1;
		// The log-factorial cache must reach index total, because every margin and cell lies
		// between 0 and total.
		if (Stats.numFactorials <= total)
			Stats.setLogFactorials(total);
		int minCount = Stats.min(ma);
		if (minCount < 0) {
			System.err.println("Bad input for Fisher's test");
			System.exit(1);
		}

		int tp;

		int maxTP = Stats.min(ma[1], ma[3]);

		double sumMarginals, pTP, epsilon, exactP, pValue, p1, p2;
		pTP = 1;
		epsilon = 0;
		// sumMarginals is log(row0! row1! col0! col1! / total!), so exactP is the hypergeometric
		// probability of the observed table.
		sumMarginals = logFactorials.get(ma[0]) + logFactorials.get(ma[1])
				+ logFactorials.get(ma[2]) + logFactorials.get(ma[3])
				- logFactorials.get(total);
		exactP = Math.exp(sumMarginals - logFactorials.get(e[0]) - logFactorials.get(e[1])
				- logFactorials.get(e[2]) - logFactorials.get(e[3]));
		pValue = exactP;
		// Each pass adds the next table with r1c1 one larger while keeping all four margins fixed.
		// It stops at maxTP because r1c1 cannot exceed row 1's total or column 1's total. epsilon
		// is 0 on the first pass and pValue/(100*total) after it, so the tail is cut once a term
		// becomes negligible.
		for (tp = r1c1 + 1; tp <= maxTP && pTP > epsilon; tp++, epsilon = pValue / (100 * total)) {
			// Fixing the margins determines the other three cells from tp: r0c1 = col1 - tp, r1c0
			// = row1 - tp, r0c0 = row0 - r0c1.
			e[1] = ma[3] - tp;
			e[2] = ma[1] - tp;
			e[0] = ma[0] - e[1];

			// work in log space to avoid overflow
			double log_pTP = sumMarginals - logFactorials.get(e[0]) - logFactorials.get(e[1])
					- logFactorials.get(e[2]) - logFactorials.get(tp);
			pTP = Math.exp(log_pTP);
			pValue += pTP;
		}
		p1 = pValue;
		// p1 is the tail toward larger r1c1. p2 is the opposite tail, which also includes the
		// observed table, so exactP is added back.
		p2 = 1 - pValue + exactP;
		double[] pValues = new double[] {p1, p2};
		return pValues;
	}

	/**
	 * Entries 0 and 1 are both 0, since log 0! = log 1! = 0. Entry k is log k plus entry k-1. The
	 * cache is static and only grows, and numFactorials always equals its size.
	 */
	public static void setLogFactorials(int n) {
		while (numFactorials < 2) {
			logFactorials.add(0.0);
			numFactorials++;
		}
		while (numFactorials <= n) {
			logFactorials
					.add(Math.log(numFactorials) + logFactorials.get(numFactorials - 1).doubleValue());
			numFactorials++;
		}
	}

	/**
	 * Unpooled two-sample t statistic. tTestInv solves this same formula for m1.
	 */
	public static double tTest(double m1, double v1, int n1, double m2, double v2, int n2) {
		return (m1 - m2) / Math.sqrt((v1 / n1) + (v2 / n2));
	}

	public static double tTest(Vector<Double> vec1, Vector<Double> vec2) {
		double m1 = mean(vec1);
		double v1 = variance(vec1, m1);
		int n1 = vec1.size();
		double m2 = mean(vec2);
		double v2 = variance(vec2, m2);
		int n2 = vec2.size();
		return (m1 - m2) / Math.sqrt((v1 / n1) + (v2 / n2));
	}

	public static double tTest(double[] a1, double[] a2) {
		double m1 = mean(a1);
		double v1 = variance(a1, m1);
		int n1 = a1.length;
		double m2 = mean(a2);
		double v2 = variance(a2, m2);
		int n2 = a2.length;
		return (m1 - m2) / Math.sqrt((v1 / n1) + (v2 / n2));
	}

	public static double tTestInv(double v1, int n1, double v2, int n2, double m2, double cv) {
		double m1 = cv * Math.sqrt((v1 / n1) + (v2 / n2)) + m2;
		return m1;
	}

}
