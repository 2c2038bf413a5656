import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Runs a job and returns what it printed on System.out.
 */
public class Output {

	public static String of( Runnable job ){
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut( new PrintStream( bytes, true ));
		try {
			job.run();
		} finally {
			System.setOut( old );
		}
		return bytes.toString();
	}
}
