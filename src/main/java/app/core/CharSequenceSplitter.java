package app.core;

import java.util.Iterator;

public final class CharSequenceSplitter implements SplitStrategy {
  /**
   * The matcher is not stored; each split call returns a fresh SplitIterator.
   */
  public CharSequenceSplitter(SeparatorMatcher matcher) {
  }

  @Override
  public final Iterator split(TextSplitter splitter, CharSequence charSequence) {
    return new SplitIterator(this, splitter, charSequence);
  }
}
