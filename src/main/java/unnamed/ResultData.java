/*
 * Abstract TaskNode whose input and output types are both ResultData.
 */
package unnamed;

public abstract class ResultData extends TaskNode<ResultData, ResultData> {
}
