/*
 * Models a path as an ordered node list with a cost summed over hops. Each hop costs 1 when the
 * network has an interaction between its nodes and infinity otherwise. Paths sharing an end node
 * can be joined, and addNodeCount tallies interior nodes in an integer feature.
 */
import java.util.Vector;

import org.seltarix.datastructure.Interaction;
import org.seltarix.datastructure.Network;
import org.seltarix.datastructure.Node;
import org.seltarix.feature.legacy.IntegerFeature;

public class Path {

    private Vector<Node> nodes;
    private double cost;

    public Path(Network network, Node a, Node b) {
        nodes = new Vector<Node>();
        nodes.add(a);
        nodes.add(b);
        cost = cost(network, a, b);
    }

    private static double cost(Network network, Node a, Node b) {
        Interaction edge = network.getInteraction(Network.getInteractionId(a.id, b.id));
        if (edge == null) {
            return Double.POSITIVE_INFINITY;
        } else {
            return 1;
        }
    }

    /**
     * A single-node path costs 0; for [a, b, c] with both interactions present the cost is 2, and
     * one missing hop makes it infinite.
     */
    private static double cost(Network network, Vector<Node> nodes) {
        double cost = 0;
        for (int i = 1; i < nodes.size(); i++) {
            cost += cost(network, nodes.get(i - 1), nodes.get(i));
        }
        return cost;
    }

    public Path(Network network, Vector<Node> nodes) {
        this.nodes = new Vector<Node>(nodes);
        this.cost = cost(network, nodes);
    }

    /**
     * b's first node is skipped because it repeats a's last. For example, [x, y] joined with [y,
     * z] gives [x, y, z] at cost 2. The assert runs only when assertions are enabled.
     */
    public Path(Network network, Path a, Path b) {
        assert a.nodeB() == b.nodeA();
        nodes = new Vector<Node>(a.nodes);
        for (int i = 1; i < b.nodes.size(); i++) {
            nodes.add(b.nodes.get(i));
        }
        this.cost = a.cost + b.cost;
    }

    public double cost() {
        return cost;
    }

    public Node nodeA() {
        return nodes.firstElement();
    }

    public Node nodeB() {
        return nodes.lastElement();
    }

    /**
     * Only interior nodes are counted, so a two-node path changes nothing. A node without the
     * feature gets a new one starting at 0, which becomes 1.
     */
    public void addNodeCount(String featureName) {
        for (int i = 1; i < nodes.size() - 1; i++) {
            Node node = nodes.get(i);
            IntegerFeature integerFeature = (IntegerFeature) node.getFeature(featureName);
            if (integerFeature == null) {
                integerFeature = new IntegerFeature();
                integerFeature.addNewValue();
                integerFeature.setValue(0, 0);
            }
            integerFeature.setValue(0, integerFeature.getPrimary() + 1);
            node.putFeature(featureName, integerFeature);
        }
    }
}
