/*
 * Builds one expression tree from a flat list of tokenized nodes. parse lets checkTokens report an
 * unexpected operator. Then reducePrecedence folds binary operators into nodes made by createNode,
 * one priority level per pass from 5 down to 1, and resolveTernary folds the remaining '?' and ':'
 * entries from the right. Those two stages return null on a syntax problem and parse stops at the
 * first null, while checkTokens only reports. isTruthy separately turns an evaluated value into a
 * boolean.
 */
package com.bytedance.adsdk.zmn.fs.expr;

import com.applovin.impl.ia_2;
import com.bytedance.adsdk.expression.engine.token.OperatorChecker;
import com.bytedance.adsdk.expression.engine.token.TokenType;
import com.bytedance.adsdk.expression.engine.node.ExpressionNode;
import com.bytedance.adsdk.expression.engine.node.TernaryNode;
import com.bytedance.adsdk.expression.engine.node.impl.AddNode;
import com.bytedance.adsdk.expression.engine.node.impl.AndNode;
import com.bytedance.adsdk.expression.engine.node.impl.BinaryNode;
import com.bytedance.adsdk.expression.engine.node.impl.DivideNode;
import com.bytedance.adsdk.expression.engine.node.impl.EqualNode;
import com.bytedance.adsdk.expression.engine.node.impl.GreaterEqualNode;
import com.bytedance.adsdk.expression.engine.node.impl.GreaterThanNode;
import com.bytedance.adsdk.expression.engine.node.impl.LessEqualNode;
import com.bytedance.adsdk.expression.engine.node.impl.LessThanNode;
import com.bytedance.adsdk.expression.engine.node.impl.ModNode;
import com.bytedance.adsdk.expression.engine.node.impl.MultiplyNode;
import com.bytedance.adsdk.expression.engine.node.impl.NotEqualNode;
import com.bytedance.adsdk.expression.engine.node.impl.OrNode;
import com.bytedance.adsdk.expression.engine.node.impl.SubtractNode;
import com.bytedance.adsdk.expression.engine.node.impl.TernaryNodeImpl;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

import job.state.ImageLog;

public class ExpressionParser {
    /**
     * Each pass copies entries into nextNodes. When the entry copied last is an operator of the
     * pass's priority, it and its left operand are popped and joined with the current node. So
     * equal priorities group leftwards, and higher numbers, folded first, bind tighter. An
     * operator whose priority lies outside 1 to 5, or one that ends the list, is never merged
     * here.
     */
    private static Deque<ExpressionNode> reducePrecedence(
            List<ExpressionNode> nodes,
            String expression,
            int position) {
        Deque<ExpressionNode> currentNodes = new LinkedList<>(nodes);
        // reduce operators from priority 5 down to 1
        for (int maxPriority = 5; maxPriority > 0; maxPriority--) {
            LinkedList<ExpressionNode> nextNodes = new LinkedList<>();
            for (ExpressionNode node : currentNodes) {
                // For a - b - c at this priority: a and - are copied, b turns them into (a - b), -
                // is copied, and c yields ((a - b) - c).
                if (!nextNodes.isEmpty()
                        && TokenType.isOperator(nextNodes.peekLast().getType())
                        && ((TokenType) nextNodes.peekLast().getType()).getPriority() == maxPriority
                ) {
                    // merge
                    ExpressionNode operate = nextNodes.pollLast();
                    ExpressionNode left = nextNodes.pollLast();
                    // A null left means the operator came first; an operator on either side means
                    // two operators in a row, as in a + * b.
                    if (left == null || TokenType.isOperator(left.getType())
                            || TokenType.isOperator(node.getType())) {
                        // Position must lie between 0 and the expression's length or substring
                        // throws.
                        ImageLog.reportSyntaxError(expression.substring(0, position));
                        return null;
                    }
                    nextNodes.addLast(createNode(left, operate, node));
                } else {
                    nextNodes.addLast(node);
                }
            }
            currentNodes = nextNodes;
        }
        return currentNodes;
    }

    /**
     * Any operator type not listed throws UnsupportedOperationException instead of producing a
     * syntax error report.
     */
    private static ExpressionNode createNode(
            ExpressionNode left,
            ExpressionNode operateToken,
            ExpressionNode right
    ) {
        BinaryNode node = switch ((TokenType) operateToken.getType()) {
            case PLUS -> new AddNode();
            case MINUS -> new SubtractNode();
            case MULTI -> new MultiplyNode();
            case DIVISION -> new DivideNode();
            case MOD -> new ModNode();
            case LT -> new LessThanNode();
            case GT -> new GreaterThanNode();
            case LT_EQ -> new LessEqualNode();
            case GT_EQ -> new GreaterEqualNode();
            case DOUBLE_AMP -> new AndNode();
            case DOUBLE_BAR -> new OrNode();
            case EQ -> new EqualNode();
            case NOT_EQ -> new NotEqualNode();
            default -> {
                throw new UnsupportedOperationException(operateToken.getType().toString());
            }
        };
        node.setLeft(left);
        node.setRight(right);
        return node;
    }

    /**
     * The loop breaks after the first report and nothing is returned, so parse continues with the
     * same list.
     */
    private static void checkTokens(List<ExpressionNode> nodes, String expression, int position) {
        // check operator
        for (ExpressionNode node : nodes) {
            if (OperatorChecker.isUnexpected(node.getType())) {
                ImageLog.reportSyntaxError(expression.substring(0, position));
                break;
            }
        }
    }

    /**
     * Runs once, after all binary operators are folded, so each condition and branch is already a
     * single node. It takes the nodes off the right end, emptying nodes: a node followed by '?'
     * expects the entries after it to be true value, ':', false value. A chain a ? b : c ? d : e builds a ? b : (c ? d : e), and
     * a ? b ? c : d : e builds a ? (b ? c : d) : e.
     */
    private static Deque<ExpressionNode> resolveTernary(Deque<ExpressionNode> nodes) {
        LinkedList<ExpressionNode> nextNodes = new LinkedList<>();
        // Pushing each taken node onto the front keeps nextNodes in source order, so its first
        // entry is whatever followed the node just taken.
        for (ExpressionNode node; (node = nodes.pollLast()) != null; ) {
            if (!nextNodes.isEmpty()
                    && nextNodes.peekFirst().getType() == TokenType.QUESTION
            ) {

                nextNodes.pollFirst(); // 丢弃 '?'
                ExpressionNode left = nextNodes.pollFirst(); // left
                // The entry after the true value must be ':'. Otherwise ia_2.b() runs and the
                // whole resolution yields null.
                ExpressionNode colon = nextNodes.pollFirst();
                if (colon != null && colon.getType() == TokenType.COLON) {  // ':'
                    ExpressionNode right = nextNodes.pollFirst(); // right
                    TernaryNode ternaryNode = new TernaryNodeImpl();
                    ternaryNode.setCondition(node);
                    ternaryNode.setTrueNode(left);
                    ternaryNode.setFalseNode(right);
                    // Back at the front, the ternary can serve as the true or false value of a
                    // condition further left, giving the nesting described above.
                    nextNodes.addFirst(ternaryNode);
                } else {
                    ia_2.b();
                    return null;
                }
            } else {
                nextNodes.addFirst(node);
            }
        }
        return nextNodes;
    }

    public static ExpressionNode parse(List<ExpressionNode> nodes, String expression, int position) {
        checkTokens(nodes, expression, position);

        // 优先级计算
        Deque<ExpressionNode> result = reducePrecedence(nodes, expression, position);
        if (result == null) {
            return null;
        }

        // 处理三元表达式
        result = resolveTernary(result);
        if (result == null) {
            return null;
        }

        // One node means every entry was consumed; [a, b] with no operator between them leaves two
        // nodes and ends in null.
        if (result.size() == 1) {
            return result.getFirst();
        }
        ia_2.b();
        return null;
    }

    /**
     * Only null, Boolean false and numbers whose float value is below zero are false. 0, NaN, any
     * string and other objects are true, so -1 gives false and 0 gives true.
     */
    public static boolean isTruthy(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof Boolean) {
            if (!(Boolean) object) {
                return false;
            }
        }
        return !(object instanceof Number) || !(((Number) object).floatValue() < 0);
    }
}
