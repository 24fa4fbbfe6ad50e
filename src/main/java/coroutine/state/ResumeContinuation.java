/*
 * Holds the suspended state of EntryProcessor.process so it can be resumed. The public fields keep
 * its working values across a suspension. On resume, the incoming result is stored and process is
 * re-entered with this object.
 */
package coroutine.state;

import continuations.ContinuationBase;

import java.util.Iterator;
import java.util.Map;

import loading.Loader;

public final class ResumeContinuation extends ContinuationBase{
  public final EntryProcessor owner;
  public EntryStore store;
  public Loader loader;
  public Object key;
  public Map cache;
  public Map entries;
  public Iterator iterator;
  public Object result;
  public int label;

  public ResumeContinuation(EntryProcessor owner, ContinuationBase continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object x) {
    this.result = x;
    // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
    // unchanged.
    this.label |= Integer.MIN_VALUE;
    return this.owner.process(this);
  }
}
