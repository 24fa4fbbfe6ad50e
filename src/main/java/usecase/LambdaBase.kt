/*
 * Base of a suspend use case: runWithContext runs compute with the caller's parameters. The
 * constructor's number is the arity its subclasses pass (the SNS link step passes 2).
 */
package usecase

abstract class LambdaBase<P, R>(val arity: Int) {
    abstract suspend fun compute(params: P): R

    suspend fun runWithContext(params: P): R = compute(params)
}
