package fenronor.mobility.internal;

import fenronor.pd.service.accelerometerlabeling.Label;

public interface LabelFilter {

  
  /**
   * Tell if a label is accepted or not.
   * @param label Input label.
   * @return true iif the label is accepted.
   */
  boolean accepts(Label label);
}
