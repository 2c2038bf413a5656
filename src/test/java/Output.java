import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Runs a job and returns what it printed on System.out, or the status it ended the JVM with.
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

	/**
	 * Runs a job that ends the JVM and returns the status it asked for, or -1 if it did not.
	 */
	@SuppressWarnings( "removal" )
	public static int exitStatus( Runnable job ){
		int[] status = { -1 };
		System.setSecurityManager( new SecurityManager(){
			public void checkPermission( java.security.Permission p ){}
			public void checkExit( int s ){
				status[0] = s;
				throw new SecurityException();
			}
		});
		try {
			job.run();
		} catch( SecurityException e ){
		} finally {
			System.setSecurityManager( null );
		}
		return status[0];
	}
}
