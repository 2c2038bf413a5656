/*
 * Builds the chain a-b-c and checks the costs of Paths made from two end nodes, from a node list
 * and from two joined paths.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;
import org.seltarix.datastructure.Network;
import org.seltarix.datastructure.Node;
import org.seltarix.feature.legacy.IntegerFeature;

public class PathTest {

	@Test
	public void costCountsLinksAndJoinedPathsCountInteriorVisits(){
		Network network = new Network();
		Node a = new Node( "a" ), b = new Node( "b" ), c = new Node( "c" );
		network.addInteraction( a, b );
		network.addInteraction( c, b );

		// Linked nodes cost 1 in either order, since interaction ids ignore order; the unlinked a
		// and c cost infinity.
		assertEquals( 1, new Path( network, b, a ).cost(), 0 );
		assertEquals( Double.POSITIVE_INFINITY, new Path( network, a, c ).cost(), 0 );
		assertEquals( 2, new Path( network, new Vector<Node>( Arrays.asList( a, b, c ))).cost(), 0 );

		Path joined = new Path( network, new Path( network, a, b ), new Path( network, b, c ));
		assertEquals( 2, joined.cost(), 0 );
		assertSame( a, joined.nodeA() );
		assertSame( c, joined.nodeB() );

		// Each call adds one to the named IntegerFeature of interior nodes only, so after two
		// calls b holds 2 and the end node a has none.
		joined.addNodeCount( "visits" );
		joined.addNodeCount( "visits" );
		assertEquals( 2, ((IntegerFeature) b.getFeature( "visits" )).getPrimary() );
		assertNull( a.getFeature( "visits" ));
	}
}
