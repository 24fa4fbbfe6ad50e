/*
 * Unchecked exception for a failed tree lookup; the message combines a fixed prefix with nodeName.
 */
package app.tree;

public final class NodeNotFoundException extends RuntimeException {
    public NodeNotFoundException(String nodeName) {
        super("The tree does not contain the node specified: " + nodeName);
    }
}
