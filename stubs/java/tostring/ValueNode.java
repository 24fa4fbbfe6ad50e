/*
 * Stand-in for Guava's ToStringHelper value holder (private in Guava): one printed value and the
 * next node of the chain.
 */
package tostring;

public final class ValueNode {
    public Object value;
    public ValueNode next;
}
